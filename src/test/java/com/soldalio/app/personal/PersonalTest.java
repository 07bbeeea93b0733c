/*
 * Tests the my tab of MainActivity and the pages it opens: profile, basic data editing, security
 * settings, real-name and firm verification, about us, contact us and password strength. myTab
 * opens main and switches to the my tab, then waits for the nickname. tap clicks a view and
 * returns the intent it started. rows reads the "title=value" pair of each row on screen. Several
 * tests use a fresh account from newAccount, whose profile starts with default values, and others
 * log in to the shared demo account. Activities are built from the intents the app starts, and
 * paused, stopped or restarted by hand where a test relies on the app refreshing on resume.
 */
package com.soldalio.app.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.AppTestBase;
import com.soldalio.app.R;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.utils.myui.ContactusDialog;
import com.soldalio.app.utils.netconfig.LoginRetrofit;
import com.soldalio.app.utils.netconfig.MainRetrofit;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.personal.AboutUsWebActivity;
import com.soldalio.app.view.personal.InformationActivity;
import com.soldalio.app.view.personal.ModifyInformationActivity;
import com.soldalio.app.view.personal.UserFragment;
import com.soldalio.app.view.personal.VerifiedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.HttpException;

public class PersonalTest extends AppTestBase {

    /** MainActivity with its my tab shown, once the profile has arrived. */
    private static ActivityController<MainActivity> myTab() {
        // The controller is returned rather than the activity, so callers can pause and restart
        // main around other screens.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.fragment_my).performClick();
        // The nickname view exists only after the my tab is inflated, so the wait checks for it
        // before reading its text.
        waitFor(() -> main.findViewById(R.id.user_nickname) != null
                && text(main, R.id.user_nickname).length() > 0);
        return controller;
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click starts nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** "title=value" of each row shown in the list, once the list shows as many rows as minRows. */
    private static List<String> rows(Activity activity, int listId, int minRows) {
        // Unlike HomeTest.rows, only attached child views are read, so the result holds the rows
        // actually laid out, at least minRows of them once the wait ends.
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getChildCount() >= minRows);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.linearitem_title)).getText() + "="
                    + ((TextView) row.findViewById(R.id.linearitem_text)).getText());
        }
        return rows;
    }

    @Test
    public void myTabShowsProfileAndLogoutEndsTheSession() {
        String phone = newAccount("abc12345");
        String token = logIn(phone, "abc12345");
        Map<String, String> basics = new HashMap<>();
        basics.put("nickName", "退出测试");
        basics.put("country", "中国");
        basics.put("city", "杭州");
        // Sets nickname, country and city on the server before the tab opens. The location shows
        // country followed by city with no separator.
        MainRetrofit.getInstance().getApi().putBasicsData(token, "app", basics).blockingFirst();

        MainActivity main = myTab().get();
        assertEquals("退出测试", text(main, R.id.user_nickname));
        assertEquals("个人用户", text(main, R.id.user_type));
        assertEquals("中国杭州", text(main, R.id.user_location));

        main.findViewById(R.id.user_logout).performClick();
        waitForToast("退出成功");
        assertNull(main.getSharedPreferences("Token", Context.MODE_PRIVATE).getString("token", null));
        // Logout clears both static token copies as well as the stored one.
        assertNull(Url.token);
        assertNull(MainActivity.token);
        // The home fragment is shown again and the user fragment is hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) assertFalse(f.isHidden());
            if (f instanceof UserFragment) assertTrue(f.isHidden());
        }
        assertFalse(main.findViewById(R.id.fragment_main).isEnabled());
        // The server now refuses the old token with HTTP 401, so logout ended the session on the
        // server too.
        HttpException e = assertThrows(HttpException.class,
                () -> LoginRetrofit.getInstance().getApi().getTokenSwitch(token, "app").blockingFirst());
        assertEquals(401, e.code());
    }

    @Test
    public void basicProfileShowsValuesAndSavesOneField() {
        String phone = newAccount("abc12345");
        logIn(phone, "abc12345");
        ActivityController<MainActivity> main = myTab();
        Intent open = tap(main.get(), R.id.user_basics);
        // Main is paused and stopped as if the info page covered it, so resuming it later is what
        // refreshes its nickname.
        main.pause().stop();
        ActivityController<InformationActivity> info = Robolectric.buildActivity(InformationActivity.class, open).setup();
        InformationActivity page = info.get();
        assertEquals("基本资料", text(page, R.id.information_title));
        // The default nickname is "用户" plus the phone from index 7 on; for 13812345678 that gives
        // 用户5678.
        String nick = "用户" + phone.substring(7);
        // Empty fields show "无", and the phone row shows the account's own phone.
        assertEquals(List.of("用户昵称=" + nick, "公司名称=无", "公司行业=无", "公司子行业=无", "主营业务=无"),
                rows(page, R.id.information_recycler1, 5));
        assertEquals(List.of("国家/地区=无", "所在省份=无", "所在城市=无", "详细地址=无", "联系电话=" + phone, "联系邮箱=无"),
                rows(page, R.id.information_recycler2, 6));

        ((RecyclerView) page.findViewById(R.id.information_recycler1)).getChildAt(0).performClick();
        // Tapping the nickname row opens the editor with the page title, the row title and the
        // parcelled basic data as extras.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(ModifyInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("基本资料", edit.getCharSequenceExtra("class").toString());
        assertEquals("用户昵称", edit.getStringExtra("title"));
        assertEquals(nick, edit.<BasicsData.Data>getParcelableExtra("basicsData").getNickName());
        info.pause().stop();

        ModifyInformationActivity modify = Robolectric.buildActivity(ModifyInformationActivity.class, edit).setup().get();
        EditText field = modify.findViewById(R.id.modify_edittext);
        assertEquals(nick, field.getText().toString());
        // Whitespace alone counts as empty: a toast shows and the editor stays open.
        field.setText("  ");
        modify.findViewById(R.id.modify_save).performClick();
        assertEquals("内容不能为空", toast());
        assertFalse(modify.isFinishing());
        field.setText("新昵称");
        modify.findViewById(R.id.modify_save).performClick();
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());

        // Restarting and resuming the info page makes it reload, so it shows the saved nickname;
        // main is checked the same way below.
        info.restart().resume();
        waitFor(() -> rows(page, R.id.information_recycler1, 5).get(0).equals("用户昵称=新昵称"));
        info.pause().stop().destroy();
        main.restart().resume();
        waitFor(() -> text(main.get(), R.id.user_nickname).equals("新昵称"));

        // no profile: the placeholder rows open no editor
        InformationActivity empty = Robolectric.buildActivity(InformationActivity.class, open).setup().get();
        // Waits for the page's own load to show its rows before a null result is fed straight
        // through its contract.
        rows(empty, R.id.information_recycler2, 6);
        empty.getContract().responseBasicsDataResult(null);
        // With no data, the nickname row shows the placeholder 昵称, and taps on rows of either list
        // start nothing.
        waitFor(() -> rows(empty, R.id.information_recycler1, 5).get(0).equals("用户昵称=昵称"));
        ((RecyclerView) empty.findViewById(R.id.information_recycler1)).getChildAt(0).performClick();
        ((RecyclerView) empty.findViewById(R.id.information_recycler2)).getChildAt(0).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void securitySettingsAndRealNamePagesShowTheirRows() {
        logIn(PHONE, PASSWORD);
        MainActivity main = myTab().get();
        InformationActivity save = Robolectric.buildActivity(InformationActivity.class, tap(main, R.id.user_save)).setup().get();
        assertEquals("安全设置", text(save, R.id.information_title));
        // The demo account's security rows show high strength, a masked phone and a bound WeChat.
        assertEquals(List.of("密码强度=高", "登录密码=已设置", "支付密码=未设置"), rows(save, R.id.information_recycler1, 3));
        assertEquals(List.of("绑定手机=138****0001", "绑定邮箱=demo@soldalio.example", "绑定微信=已绑定"),
                rows(save, R.id.information_recycler2, 3));
        ((RecyclerView) save.findViewById(R.id.information_recycler2)).getChildAt(0).performClick();
        // The bound phone row only shows a "not yet open" toast and starts no screen.
        assertEquals("功能暂未开放", toast());
        assertNull(shadowOf(save).getNextStartedActivity());

        InformationActivity real = Robolectric.buildActivity(InformationActivity.class, tap(main, R.id.user_certification)).setup().get();
        assertEquals("实名认证", text(real, R.id.information_title));
        assertEquals(List.of("真实姓名=张演示", "身份证号=3101**********1234", "通讯地址=上海市浦东新区世纪大道100号"),
                rows(real, R.id.information_recycler1, 3));
        // The charter row shows the image URL on the server rather than an image.
        assertEquals(List.of("公司名称=索达数据科技有限公司", "营业执照号=91310000MA1K000001",
                        "营业执照=" + server.baseUrl() + "img/charter-1.png", "企业行业=信息技术", "企业子行业=数据可视化",
                        "详细地址=浦东新区世纪大道100号"),
                rows(real, R.id.information_recycler2, 6));
    }

    @Test
    public void verifiedPageShowsFirmDataFromBasics() {
        logIn(PHONE, PASSWORD);
        Intent open = tap(myTab().get(), R.id.user_verified);
        assertEquals(VerifiedActivity.class.getName(), open.getComponent().getClassName());
        VerifiedActivity page = Robolectric.buildActivity(VerifiedActivity.class, open).setup().get();
        assertEquals("企业认证", text(page, R.id.information_title));
        assertEquals(List.of("公司名称=索达数据科技有限公司", "企业行业=信息技术", "企业子行业=数据可视化", "详细地址=浦东新区世纪大道100号"),
                rows(page, R.id.information_recycler1, 4));
        // The firm page fills only the first list and hides the second.
        assertEquals(View.GONE, page.findViewById(R.id.information_recycler2).getVisibility());
        ((RecyclerView) page.findViewById(R.id.information_recycler1)).getChildAt(1).performClick();
        assertEquals("功能暂未开放", toast());
    }

    @Test
    public void aboutUsLoadsItsPageAndContactUsSavesTheQrImageOnceStorageIsGranted() {
        logIn(PHONE, PASSWORD);
        MainActivity main = myTab().get();
        Intent about = tap(main, R.id.user_aboutus);
        // The about entry passes its title and page URL as extras, and the web screen loads that
        // URL.
        assertEquals("关于我们", about.getStringExtra("NavigationTitle"));
        assertEquals(server.baseUrl() + "about.html", about.getStringExtra("webUrl"));
        AboutUsWebActivity web = Robolectric.buildActivity(AboutUsWebActivity.class, about).setup().get();
        assertEquals("关于我们", text(web, R.id.NavigationAbout_title));
        assertEquals(server.baseUrl() + "about.html", shadowOf((WebView) web.findViewById(R.id.aboutUsWeb)).getLastLoadedUrl());

        main.findViewById(R.id.user_contactus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContactusDialog && dialog.isShowing());
        File pictures = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Files already in the pictures folder are counted first so that only the difference is
        // checked; a missing folder counts as zero.
        int before = pictures.exists() ? pictures.list().length : 0;

        // Without storage permission, saving shows a toast, requests read and write storage and
        // writes no file.
        dialog.findViewById(R.id.dialog_contactus_btn_save).performClick();
        assertEquals("储存权限未开启", toast());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        assertEquals(before, pictures.exists() ? pictures.list().length : 0);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both permissions are granted, the same button saves exactly one more non-empty PNG
        // named soldalio_*.png.
        dialog.findViewById(R.id.dialog_contactus_btn_save).performClick();
        assertEquals("图片保存成功，请前往图库查看", toast());
        File[] saved = pictures.listFiles((d, name) -> name.startsWith("soldalio_") && name.endsWith(".png"));
        assertEquals(before + 1, saved.length);
        for (File f : saved) assertTrue(f.length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passwordStrengthRowShowsLowMediumHigh() {
        // Letters only, then letters with digits, then mixed case with digits, expected as low,
        // medium and high. Each password gets its own new account.
        String[][] cases = {{"abcdefgh", "低"}, {"abc12345", "中"}, {"Abc12345", "高"}};
        // Kept from the last loop pass for the recycling check after the loop.
        RecyclerView list = null;
        for (String[] c : cases) {
            logIn(newAccount(c[0]), c[0]);
            // The title extra alone selects the security settings page.
            Intent open = new Intent(context(), InformationActivity.class).putExtra("title", "安全设置");
            InformationActivity page = Robolectric.buildActivity(InformationActivity.class, open).setup().get();
            assertEquals("密码强度=" + c[1], rows(page, R.id.information_recycler1, 3).get(0));
            list = page.findViewById(R.id.information_recycler1);
            // Only the strength row hides its more icon; the next row shows it.
            assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.linearitem_more).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.linearitem_more).getVisibility());
        }
        // the strength row's holder, recycled for another row, shows its icon again
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Binding position 0 hides the icon in this holder, so the check shows that binding
        // position 1 sets it visible again rather than leaving it hidden.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linearitem_more).getVisibility());
    }
}
