/*
 * Tests the splash screen's handling of a stored token and the home tab of MainActivity: banner,
 * category grid, class tabs, the paged case list of the first tab, and what a logged-out user may
 * tap. caseList finds the first tab's list through the pager adapter and waits until its first
 * page is bound. headlines and rows read every row by binding it into a fresh holder, so rows off
 * screen count too. requestsDuring hooks RxJava assembly around an action to show that the action
 * starts no request. CLASS_11 holds the server's case order, and CaseSearchTest reuses these
 * helpers.
 */
package com.soldalio.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldalio.app.AppTestBase;
import com.soldalio.app.R;
import com.soldalio.app.StarActivity;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.main.ShowCaseActivity;
import com.soldalio.app.view.main.ShowCaseWebviewOrientationctivity;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {
    /** Class 11's cases in server order: 12 cases, 3 pages of 5. */
    static final List<String> CLASS_11 = Arrays.asList("智慧城市运行监测大屏", "城市交通流量动态图", "社区网格治理看板",
            "城市应急指挥大屏", "智慧园区综合态势", "城市环境质量监测", "政务服务效能分析", "智慧水务管网监测",
            "城市人口热力分布", "智慧停车运营大屏", "城市照明节能管理", "智慧校园安全看板");

    @Test
    public void splashKeepsTheTokenWhileOfflineAndDropsARejectedOne() {
        logIn(PHONE, PASSWORD);
        String stored = storedToken();
        // While the server is offline, the splash logs the failure under the tag "onError" and
        // still opens main.
        server.offline();
        try {
            StarActivity offline = Robolectric.buildActivity(StarActivity.class).setup().get();
            waitFor(() -> !ShadowLog.getLogsForTag("onError").isEmpty());
            assertEquals(MainActivity.class.getName(), waitForStarted(offline).getComponent().getClassName());
        } finally {
            // Restored in finally so that a failed assertion cannot leave the server offline for
            // later tests.
            server.online();
        }
        // A network failure must not cost the user the stored token.
        assertEquals(stored, storedToken());

        // The token is encrypted the way the app stores it but is unknown to the server. commit
        // writes it before the splash is built, and the splash then deletes it and still opens
        // main.
        context().getSharedPreferences("Token", Context.MODE_PRIVATE).edit()
                .putString("token", TokenUtils.encryption("bogus-token")).commit();
        StarActivity splash = Robolectric.buildActivity(StarActivity.class).setup().get();
        waitFor(() -> storedToken() == null);
        assertEquals(MainActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void homeShowsSlideshowHotCasesAndClassTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.main_fragment_banner);
        ViewPager pager = main.findViewById(R.id.fragment_main_viewpager);
        waitFor(() -> banner.getRealCount() > 0 && pager.getAdapter() != null);
        assertEquals(3, banner.getRealCount());
        RecyclerView grid = main.findViewById(R.id.main_fragment_gridrecyclerview);
        // Eight labels in server order, repeats included.
        assertEquals(Arrays.asList("SD", "SD", "GZ", "GZ", "NY", "NY", "WL", "SD"), rows(grid, R.id.gridrecyclerview_text));
        // Keeps waiting until each of the eight cells is laid out and its image has a drawable.
        // One missing cell or image is enough to wait on.
        waitFor(() -> {
            for (int i = 0; i < 8; i++) {
                View cell = grid.getLayoutManager().findViewByPosition(i);
                if (cell == null || ((ImageView) cell.findViewById(R.id.gridrecyclerview_image)).getDrawable() == null) return false;
            }
            return true;
        });
        List<String> titles = new ArrayList<>();
        // One title per class tab, taken from the pager adapter.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("智慧城市", "工业制造", "能源电力", "交通物流"), titles);
    }

    @Test
    public void recreatedMainShowsOneHomeTabWithItsCases() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first page is loaded before recreating. After recreate, exactly one MainFragment
        // must exist, and its list shows the first five cases again.
        caseList(controller.get());
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).count());
        assertEquals(CLASS_11.subList(0, 5), headlines(caseList(controller.get())));
    }

    @Test
    public void caseListLoadsMorePagesAndStopsPastTheLast() {
        RecyclerView list = caseList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(CLASS_11.subList(0, 5), headlines(list));
        // Row 5 is the last of page one, and scrolling to it loads page two, so 5 rows become 10;
        // row 10 then loads the last two, giving 12.
        list.scrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(CLASS_11.subList(0, 10), headlines(list));
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(CLASS_11, headlines(list));
        // At the twelfth row there is no further page: a toast shows, no request is assembled and
        // the count stays 12.
        assertEquals(0, requestsDuring(() -> {
            list.scrollToPosition(11);
            waitForToast("没有更多数据了");
        }));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void caseRowCopiesItsLinkAndOpensDetailAndItsWebView() {
        logIn(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = caseList(main);
        // The third row is CLASS_11's third case, whose link and image both carry the number 3.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.main_sharecase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.visualization_sharecopyurl_dialog).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "show/3.html", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping the row itself, not its share button, opens the detail screen with the image URL
        // extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = waitForStarted(main);
        assertEquals(server.baseUrl() + "img/case-03.png", detail.getStringExtra("imageurl"));
        ShowCaseActivity show = Robolectric.buildActivity(ShowCaseActivity.class, detail).setup().get();
        assertEquals(Arrays.asList("社区网格治理看板", "网格事件上报与处置", "1502", "2023-02-02"),
                Arrays.asList(text(show, R.id.showcase_headline), text(show, R.id.showcase_describe),
                        text(show, R.id.showcase_watch), text(show, R.id.showcase_time)));
        show.findViewById(R.id.showcase_open).performClick();
        ShowCaseWebviewOrientationctivity web = Robolectric.buildActivity(ShowCaseWebviewOrientationctivity.class,
                waitForStarted(show)).setup().get();
        WebView webView = web.findViewById(R.id.showcase_webview);
        // The web screen loads the same link the share dialog copied and asks for landscape.
        assertEquals(server.baseUrl() + "show/3.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
    }

    @Test
    public void loggedOutTabsAndCaseRowsLeadToLoginChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = caseList(main);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View[] taps = {main.findViewById(R.id.fragment_visualization), main.findViewById(R.id.fragment_my),
                list.findViewHolderForAdapterPosition(0).itemView};
        // Each of the three taps must add exactly one toast and start ChooseLoginActivity.
        // getNextStartedActivity removes each intent it returns, so after the loop none is left.
        for (View tap : taps) {
            int shown = ShadowToast.shownToastCount();
            tap.performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("账号未登录,即将跳转登录页面", toast());
            assertEquals(ChooseLoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The home tab button stays disabled while the home tab is the one shown.
        assertFalse(main.findViewById(R.id.fragment_main).isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The first class tab's case list, once its first page is shown. */
    private static RecyclerView caseList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.fragment_main_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The list is read from the fragment's view, which exists only once the fragment is
        // attached, hence the wait below.
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> first.getView() != null);
        RecyclerView list = first.getView().findViewById(R.id.fragment_first_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static List<String> headlines(RecyclerView list) {
        // Headline text of every case row, in adapter order.
        return rows(list, R.id.main_first_linearrecyclerview_text);
    }

    /** The text each row of the list shows in textId, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so every item is read whether
            // or not it is on screen. These holders are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** How many requests (Rx chains assembled by RxUtils) the action starts. */
    static int requestsDuring(Runnable action) {
        AtomicInteger count = new AtomicInteger();
        // The hook runs for every Observable assembled during the action, and each operator in a
        // chain is assembled separately. A chain may therefore count more than once; the tests
        // compare the count only with zero.
        RxJavaPlugins.setOnObservableAssembly(o -> {
            count.incrementAndGet();
            return o;
        });
        try {
            action.run();
        } finally {
            // Cleared in finally so the hook cannot count later code, even when the action throws.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        return count.get();
    }
}
