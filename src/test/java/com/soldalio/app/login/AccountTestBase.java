/*
 * Gives login-screen tests short helpers over the app's own login API and views. freshPhone draws
 * random numbers in one range until the server accepts one that this JVM has not handed out
 * before. map builds request maps from alternating keys and values. wxAuthIntent builds the intent
 * WXEntryActivity receives after a WeChat authorisation, using a code taken from the stub server
 * for a given unionId. The network helpers block on the first answer from each call.
 */
package com.soldalio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.soldalio.app.AppTestBase;
import com.soldalio.app.R;
import com.soldalio.app.utils.netconfig.APi;
import com.soldalio.app.utils.netconfig.LoginRetrofit;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.robolectric.shadows.ShadowToast;

/** Helpers for the login screens: fresh phones, accounts made through the API, WeChat's answer. */
public abstract class AccountTestBase extends AppTestBase {
    private static final Random RANDOM = new Random();
    /**
     * Phones that freshPhone has already returned, so two tests cannot get the same number before
     * either one registers it.
     */
    private static final Set<String> HANDED_OUT = new HashSet<>();

    protected static APi api() {
        return LoginRetrofit.getInstance().getApi();
    }

    /** A 1390000xxxx phone the server does not know yet, never handed out twice in this JVM. */
    protected static String freshPhone() {
        while (true) {
            String phone = String.format("1390000%04d", RANDOM.nextInt(10000));
            // The set is updated only after the server check passes, so a number the server turns
            // down is not recorded and can be drawn again.
            if (api().getCheckAccount("app", phone).blockingFirst().getData().isCheck_phone() && HANDED_OUT.add(phone)) {
                return phone;
            }
        }
    }

    protected static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Pairs are read two at a time: map("phone", p, "type", "app") gives phone=p and type=app.
        // An odd number of arguments throws at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    protected static String loginCode(String phone, String password) {
        // Only the server's code is returned, so tests can compare it with "000000" or with an
        // expected error code.
        return api().postAccountLogin("app", map("phone", phone, "password", password, "type", "app")).blockingFirst().getCode();
    }

    /** The "Token" prefs hold the token encrypted, and the decrypted one is accepted by the server. */
    protected static String assertStoredTokenWorks() {
        String stored = storedToken();
        String token = TokenUtils.decrypt(stored);
        // The stored string must differ from the decrypted one, which shows the token was
        // encrypted before it was saved.
        assertNotEquals(token, stored);
        assertEquals("000000", api().getTokenSwitch(token, "app").blockingFirst().getCode());
        return token;
    }

    /** The toast was shown, though a late account-check answer may have replaced it since. */
    protected static void waitForShown(String text) {
        // showedCustomToast looks through all toasts shown so far for one whose toast_msg view
        // holds the text, not only the latest.
        waitFor(() -> ShadowToast.showedCustomToast(text, R.id.toast_msg));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener at once on the test thread; anything the listener posts
        // still needs waitFor.
        activity.findViewById(id).performClick();
    }

    /** What WeChat hands WXEntryActivity after the user authorises the app as unionId. */
    protected static Intent wxAuthIntent(String unionId) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks the authorisation as successful, so WXEntryActivity takes the path that
        // uses the code.
        resp.errCode = 0;
        // The code is issued by the stub server for unionId, so the login the app makes with it
        // runs as that identity.
        resp.code = server.wxCode(unionId);
        resp.state = "none";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the extras that WXEntryActivity reads.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + ChooseLoginActivity.WX_APPID;
        int sdkVersion = 0x27000D00;
        String appPackage = "com.tencent.mm";
        // The checksum is built from the same content, sdkVersion and appPackage that are sent
        // below, so all four must change together.
        String s = (content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two lowercase hex digits (0x0a gives "0a"), so the 16-byte digest
            // turns into 32 characters.
            hex.append(String.format("%02x", b));
        }
        // The checksum extra is the UTF-8 bytes of the hex string, not the raw digest bytes.
        return new Intent(context(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", hex.toString().getBytes(StandardCharsets.UTF_8));
    }
}
