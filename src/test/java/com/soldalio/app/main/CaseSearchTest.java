/*
 * Tests case search from the home screen and the search history that SearchActivity keeps per
 * mode. Search opens from main with the searchClass extra set to "case". A keyword opens
 * MainSearchShowActivity, whose rows are read with HomeTest.headlines and whose share dialog
 * copies a case link to the clipboard. History is checked both on screen and in the string values
 * SPUtil stores under a key for each mode. Both tests log in first through the AppTestBase helper.
 */
package com.soldalio.app.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.AppTestBase;
import com.soldalio.app.R;
import com.soldalio.app.utils.netconfig.SPUtil;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.main.MainSearchShowActivity;
import com.soldalio.app.view.visualization.SearchActivity;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CaseSearchTest extends AppTestBase {

    @Test
    public void caseSearchShowsResultsAndCopiesACaseLink() {
        logIn(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.main_fragment_banner);
        // Waiting for the banner makes sure the home page has loaded before its search entry is
        // tapped.
        waitFor(() -> banner.getRealCount() > 0);
        main.findViewById(R.id.main_fragment_search).performClick();
        Intent open = waitForStarted(main);
        assertEquals("case", open.getStringExtra("searchClass"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        // An empty keyword must assemble no request at all, show a toast and open nothing.
        assertEquals(0, HomeTest.requestsDuring(() -> search.findViewById(R.id.search_btn).performClick()));
        assertEquals("请输入搜索关键字", toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.search_et)).setText("城市");
        search.findViewById(R.id.search_btn).performClick();
        Intent results = waitForStarted(search);
        assertEquals(MainSearchShowActivity.class.getName(), results.getComponent().getClassName());
        MainSearchShowActivity show = Robolectric.buildActivity(MainSearchShowActivity.class, results).setup().get();
        RecyclerView list = show.findViewById(R.id.main_searchshow_recyclerview);
        // Six cases match the keyword, in server order. The second one is also the second entry of
        // HomeTest.CLASS_11.
        assertEquals(Arrays.asList("智慧城市运行监测大屏", "城市交通流量动态图", "城市应急指挥大屏", "城市环境质量监测",
                "城市人口热力分布", "城市照明节能管理"), HomeTest.headlines(list));

        // The share button sits on the row's view, so the test waits until position 1 has a bound
        // holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_sharecase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.visualization_sharecopyurl_dialog).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server base URL plus show/2.html for that second case. The home
        // list follows the same pattern, where its third case copies show/3.html.
        assertEquals(server.baseUrl() + "show/2.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndClearedPerMode() {
        logIn(PHONE, PASSWORD);
        // A project search is made first so the later clear can be shown to leave the project
        // history alone.
        SearchActivity projects = searchScreen("project");
        type(projects, "销售");
        SearchActivity cases = searchScreen("case");
        type(cases, "城市");
        // Searching the same keyword twice keeps one entry, newest first, so three case searches
        // leave two entries with "大屏" on top.
        type(cases, "大屏");
        type(cases, "大屏");
        RecyclerView history = cases.findViewById(R.id.search_history);
        assertEquals(Arrays.asList("大屏", "城市"), HomeTest.rows(history, R.id.search_item_text));
        assertEquals(View.VISIBLE, cases.findViewById(R.id.search_clear).getVisibility());

        cases.findViewById(R.id.search_clear).performClick();
        assertEquals(List.of(), HomeTest.rows(history, R.id.search_item_text));
        assertEquals(View.GONE, cases.findViewById(R.id.search_clear).getVisibility());
        // The project history still holds its single entry after the case history is cleared.
        assertArrayEquals(new String[]{"销售"}, SPUtil.getInstance(context()).getStringvalues("ProjectSearchHistory"));
    }

    private static SearchActivity searchScreen(String searchClass) {
        // The abbreviation extra is given as an empty array alongside the mode.
        Intent intent = new Intent(context(), SearchActivity.class).putExtra("searchClass", searchClass)
                .putExtra("abbreviation", new String[0]);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Sets the keyword and presses search, so each call makes one search in that screen's mode.
     */
    private static void type(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
    }
}
