/*
 * End-to-end checks of the projects tab: each test registers and logs in a new account through
 * openProjectsTab, builds MainActivity under Robolectric, creates projects through RenameActivity
 * and then drives row menus, search and the web view, comparing what the list shows with what
 * server() reads back from the API. open() takes the intent a screen just started and builds that
 * activity by hand, pausing main when main started it; finish() closes the rename screen and
 * resumes main, so later waits see the list MainActivity shows after it returns. main and token
 * are set per test by openProjectsTab, which must run before any other helper.
 */
package com.soldalio.app.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.AppTestBase;
import com.soldalio.app.R;
import com.soldalio.app.bean.Project;
import com.soldalio.app.utils.Apadter.VisualizationLinearRecyclerViewApadter;
import com.soldalio.app.utils.netconfig.LoginRetrofit;
import com.soldalio.app.utils.netconfig.MainRetrofit;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.visualization.RenameActivity;
import com.soldalio.app.view.visualization.SearchActivity;
import com.soldalio.app.view.visualization.VisualizationFragment;
import com.soldalio.app.view.visualization.VisualizationSearchShowActivity;
import com.soldalio.app.view.visualization.VisualizationWebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProjectsTest extends AppTestBase {
    /**
     * Null until openProjectsTab runs; every helper that calls main.get() depends on it.
     */
    private ActivityController<MainActivity> main;
    /**
     * The session token from logIn, used for direct API calls and expected inside the web view
     * URLs.
     */
    private String token;

    @Test
    public void createdProjectsAppearInTheListAndAnEmptyNameIsRefused() {
        openProjectsTab();
        // A new account starts with no projects.
        assertEquals(List.of(), names(list(main.get())));
        main.get().findViewById(R.id.fragment_visualization_addproject).performClick();
        RenameActivity rename = open(main.get(), RenameActivity.class);
        assertEquals("新建可视化", text(rename, R.id.rename_title));
        // With the name field empty, finish shows an error toast and the screen stays open
        // (checked on the next lines).
        rename.findViewById(R.id.rename_finish).performClick();
        assertEquals("项目名称不能为空", toast());
        assertFalse(rename.isFinishing());
        finish(rename, "Harbor North", "创建成功");
        // Polled, because the create goes through a network call and the list fills in later.
        waitFor(() -> names(list(main.get())).equals(List.of("Harbor North")));
        create("Valley");
        // New projects are appended, so the list keeps creation order.
        waitFor(() -> names(list(main.get())).equals(List.of("Harbor North", "Valley")));

        // the session ended elsewhere: the failed create still reports and closes
        main.get().findViewById(R.id.fragment_visualization_addproject).performClick();
        RenameActivity lost = open(main.get(), RenameActivity.class);
        // Logging out through the API while the screen is open makes the server refuse the next
        // create.
        LoginRetrofit.getInstance().getApi().postLogout(token, "app", new HashMap<>()).blockingFirst();
        ((EditText) lost.findViewById(R.id.rename_edittext)).setText("Lost");
        lost.findViewById(R.id.rename_finish).performClick();
        waitFor(lost::isFinishing);
        // The screen still closes, but the toast is not the success message.
        assertNotEquals("创建成功", toast());
    }

    @Test
    public void renameFromTheRowMenuShowsTheNewName() {
        openProjectsTab();
        create("Harbor North");
        create("Valley");
        // Row 1 is "Valley"; menu() also checks that the dialog title matches that row.
        menu(main.get(), list(main.get()), 1, "重命名");
        RenameActivity rename = open(main.get(), RenameActivity.class);
        assertEquals("重命名可视化", text(rename, R.id.rename_title));
        finish(rename, "Valley East", "重命名成功");
        waitFor(() -> names(list(main.get())).equals(List.of("Harbor North", "Valley East")));
    }

    @Test
    public void deleteFromTheRowMenuRemovesTheProject() {
        openProjectsTab();
        create("Harbor North");
        create("Valley");
        menu(main.get(), list(main.get()), 0, "删除");
        waitForToast("删除成功");
        waitFor(() -> names(list(main.get())).equals(List.of("Valley")));
        // Confirms the delete reached the server, not only the shown list.
        assertEquals(List.of("Valley"), server(false));

        // Deleting the only remaining project behind the app's back makes the next menu delete hit
        // a missing id; the app reports it and still drops the row.
        deleteOnServer(server(true).get(0));
        menu(main.get(), list(main.get()), 0, "删除");
        waitForToast("项目不存在");
        waitFor(() -> names(list(main.get())).isEmpty());
    }

    @Test
    public void shareCopiesTheProjectLink() {
        openProjectsTab();
        create("Harbor North");
        create("Valley");
        menu(main.get(), list(main.get()), 0, "分享");
        // The link carries row 0's server id and its name with the space encoded as %20.
        assertEquals(link(server(true).get(0), "Harbor%20North"), copyLink());
    }

    /** Taps the share sheet's copy entry and returns the copied link. */
    private static String copyLink() {
        // The latest dialog is the share sheet opened by the menu entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.visualization_sharecopyurl_dialog).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item, which the copy tap just set.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String link(String id, String encodedName) {
        // The share link fixes preview=true and carries no token, unlike the web view URL in
        // rowOpensTheProjectInTheWebView.
        return "http://m.visual-project.example/project?projectId=" + id + "&name=" + encodedName + "&preview=true";
    }

    @Test
    public void searchShowsMatchesAndDeletesOneOfThem() {
        openProjectsTab();
        create("Harbor North");
        create("Valley");
        create("Harbor South");
        main.get().findViewById(R.id.fragment_visualization_searchproject).performClick();
        // The search button only starts an intent; the test reads it and builds SearchActivity
        // from it.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("project", intent.getStringExtra("searchClass"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.findViewById(R.id.search_btn).performClick();
        // An empty keyword is refused with a toast and nothing is searched.
        assertEquals("请输入搜索关键字", toast());
        ((EditText) search.findViewById(R.id.search_et)).setText("harbor");
        search.findViewById(R.id.search_btn).performClick();
        waitForToast("共2个项目");
        VisualizationSearchShowActivity show = open(search, VisualizationSearchShowActivity.class);
        RecyclerView found = show.findViewById(R.id.visualization_searchshow_recyclerview);
        // Results keep the server's creation order.
        assertEquals(List.of("Harbor North", "Harbor South"), names(found));
        menu(show, found, 1, "分享");
        // Result row 1 is Harbor South, the third project on the server, hence index 2.
        assertEquals(link(server(true).get(2), "Harbor%20South"), copyLink());
        deleteOnServer(server(true).get(0));
        // Same missing-project path as on the main list, now inside the results.
        menu(show, found, 0, "删除");
        waitForToast("项目不存在");
        waitFor(() -> names(found).equals(List.of("Harbor South")));
        // Only Harbor North is gone; the other two remain in creation order.
        assertEquals(List.of("Valley", "Harbor South"), server(false));

        // A second SearchActivity from the same intent lists the earlier keyword as history;
        // tapping it reruns the search, which now finds one project.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        row(again.findViewById(R.id.search_history), 0).performClick();
        waitForToast("共1个项目");
        VisualizationSearchShowActivity fromHistory = open(again, VisualizationSearchShowActivity.class);
        RecyclerView left = fromHistory.findViewById(R.id.visualization_searchshow_recyclerview);
        menu(fromHistory, left, 0, "删除");
        // A project that still exists deletes normally from results reached through history.
        waitForToast("删除成功");
        waitFor(() -> names(left).isEmpty());
    }

    @Test
    public void rowOpensTheProjectInTheWebView() {
        openProjectsTab();
        create("Harbor North");
        create("Valley");
        List<String> ids = server(true);
        row(list(main.get()), 1).performClick();
        // A row tap opens the app host with the token and an empty preview value; "Valley" needs
        // no encoding.
        assertEquals("https://m.app.example/project?projectId=" + ids.get(1) + "&token=" + token + "&name=Valley&preview=",
                loadedUrl(open(main.get(), VisualizationWebviewActivity.class)));
        // The preview entry sets preview=true and encodes the space in "Harbor North".
        menu(main.get(), list(main.get()), 0, "预览");
        assertEquals("https://m.app.example/project?projectId=" + ids.get(0) + "&token=" + token + "&name=Harbor%20North&preview=true",
                loadedUrl(open(main.get(), VisualizationWebviewActivity.class)));
    }

    @Test
    public void isBase64ImgAcceptsOnlyPngJpgAndStarDataUris() {
        Map<String, Boolean> cases = new HashMap<>();
        // Only lower-case data URIs with a comma after "base64" pass; a plain URL, a missing
        // comma, an upper-case prefix, empty and null all fail.
        cases.put("data:image/png;base64,iVBORw0KGgo=", true);
        cases.put("data:image/jpg;base64,/9j/4AAQ", true);
        cases.put("data:image/*;base64,R0lGOD", true);
        cases.put("http://127.0.0.1/img/project-1.png", false);
        cases.put("data:image/png;base64", false);
        cases.put("DATA:IMAGE/PNG;BASE64,iVBOR", false);
        cases.put("", false);
        // HashMap accepts a null key, so the null case runs through the same loop.
        cases.put(null, false);
        for (Map.Entry<String, Boolean> c : cases.entrySet()) {
            // The input is the assertion message, naming the failing case; the fragment and
            // adapter checks must agree on every case.
            assertEquals(c.getKey(), c.getValue(), VisualizationFragment.isBase64Img(c.getKey()));
            assertEquals(c.getKey(), c.getValue(), VisualizationLinearRecyclerViewApadter.isBase64Img(c.getKey()));
        }
    }

    @Test
    public void base64ScreenshotStaysWholeWhenItsRowIsBoundAgain() {
        String[] screenShots = {"data:image/png;base64,iVBORw0KGgo="};
        // Both callbacks ignore taps; only binding is exercised.
        VisualizationLinearRecyclerViewApadter adapter = new VisualizationLinearRecyclerViewApadter(context(), pos -> { }, pos -> { });
        adapter.setData(1, new String[]{"Harbor"}, new String[]{"0001"}, screenShots);
        RecyclerView parent = new RecyclerView(context());
        parent.setLayoutManager(new LinearLayoutManager(context()));
        // Binds row 0 twice on fresh holders, as when a row is recycled and shown again.
        for (int bind = 0; bind < 2; bind++) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 0);
        }
        // The caller's array must still hold the whole data URI after both binds.
        assertEquals("data:image/png;base64,iVBORw0KGgo=", screenShots[0]);
    }

    /** Registers a fresh account through the app's API, logs it in and shows the projects tab. */
    private void openProjectsTab() {
        // Each test gets its own account, so earlier tests leave no projects behind.
        String phone = newAccount("Proj2024x");
        token = logIn(phone, "Proj2024x");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.fragment_visualization).performClick();
        // The list and its adapter appear only after the fragment loads, so both are polled.
        waitFor(() -> list(main.get()) != null && list(main.get()).getAdapter() != null);
    }

    private void create(String name) {
        main.get().findViewById(R.id.fragment_visualization_addproject).performClick();
        finish(open(main.get(), RenameActivity.class), name, "创建成功");
        // contains rather than equals, since earlier projects are already listed.
        waitFor(() -> names(list(main.get())).contains(name));
    }

    /** Types the name, taps finish, and returns to the main screen once the screen closes. */
    private void finish(RenameActivity rename, String name, String message) {
        ((EditText) rename.findViewById(R.id.rename_edittext)).setText(name);
        rename.findViewById(R.id.rename_finish).performClick();
        // Waits until the screen is finishing, then reads the toast it left.
        waitFor(rename::isFinishing);
        assertEquals(message, toast());
        // Balances the pause in open(), so MainActivity goes through the same resume it would on
        // return.
        main.resume();
    }

    /** Builds the activity the given one started, as the system would, pausing the caller. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        // Fails at once if the last start targeted a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Only main is paused; other callers, such as the search screens, are left as they are.
        if (from == main.get()) main.pause();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.fragment_keshihua_recyclerview);
    }

    /** Opens a row's menu (WorkspaceDialog) and taps the entry with the given label. */
    private static void menu(Activity activity, RecyclerView rv, int pos, String label) {
        // Tapping this view inside the row opens the row menu dialog.
        row(rv, pos).findViewById(R.id.keshihua_linearrecyclerview_yuan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title must equal the tapped row's name, proving the menu belongs to that row.
        assertEquals(names(rv).get(pos), ((TextView) dialog.findViewById(R.id.visualization_workspace_title)).getText().toString());
        RecyclerView items = dialog.findViewById(R.id.visualization_workspace_lrecyclerview);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = row(items, i);
            if (label.equals(((TextView) item.findViewById(R.id.visualization_workspace_recyclerview_tv)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // No entry with that label fails the test.
        throw new AssertionError("no menu entry " + label);
    }

    private static View row(RecyclerView rv, int pos) {
        // Forces a measure and layout pass so the holder for pos exists; the 4000-pixel height
        // keeps the few rows these tests create on screen, since a row outside it would have no
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // A list without an adapter counts as empty, so polling before the first load returns an
        // empty list.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i).findViewById(R.id.keshihua_linearrecyclerview_title)).getText().toString());
        }
        return names;
    }

    /** The server's project list: names, or ids when ids is true. */
    private List<String> server(boolean ids) {
        List<String> out = new ArrayList<>();
        // blockingFirst waits for the response; the order is the server's.
        for (Project.DataBean p : MainRetrofit.getInstance().getApi().getProject(token, "app").blockingFirst().getData()) {
            out.add(ids ? p.getId() : p.getName());
        }
        return out;
    }

    /**
     * Deletes straight through the API, so the app's shown list goes stale until the app acts on
     * it.
     */
    private void deleteOnServer(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "father");
        MainRetrofit.getInstance().getApi().deleteProject(token, "app", map).blockingFirst();
    }

    private static String loadedUrl(VisualizationWebviewActivity web) {
        // The last URL the activity's WebView was asked to load.
        return shadowOf((WebView) web.findViewById(R.id.visualizationwebview)).getLastLoadedUrl();
    }
}
