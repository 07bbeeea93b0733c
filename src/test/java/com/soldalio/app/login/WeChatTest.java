/*
 * Covers the WeChat sign-in paths by building WXEntryActivity from an auth intent for a chosen
 * union id, as if WeChat had answered. A union id already bound to an account logs straight in. A
 * new one leads to RegisterActivity in bind mode, carrying a bind token instead of "null". There a
 * phone is bound with an SMS code, and the same token becomes the stored login token. The bind
 * form also changes with the phone typed: already bound, has an account with a password, or has no
 * account. A ChooseLoginActivity is built first in the login flows so the test can check that a
 * finished login also finishes it.
 */
package com.soldalio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.soldalio.app.R;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.login.RegisterActivity;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.wxapi.WXEntryActivity;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatTest extends AccountTestBase {

    /**
     * Each call builds a fresh entry activity from wxAuthIntent; that helper may throw, hence the
     * throws clause.
     */
    private static WXEntryActivity answerFromWeChat(String unionId) throws Exception {
        return Robolectric.buildActivity(WXEntryActivity.class, wxAuthIntent(unionId)).setup().get();
    }

    private static boolean visible(RegisterActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void boundIdentityLogsIn() throws Exception {
        ChooseLoginActivity choose = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        WXEntryActivity wx = answerFromWeChat(WX_BOUND);
        assertEquals(MainActivity.class.getName(), waitForStarted(wx).getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertStoredTokenWorks();
        assertTrue(choose.isFinishing());
    }

    @Test
    public void newIdentityBindsPhoneThenLogsIn() throws Exception {
        // A random union id is unknown to the server, so the answer must lead to binding rather
        // than login.
        String unionId = "wx-" + UUID.randomUUID();
        ChooseLoginActivity choose = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        Intent bind = waitForStarted(answerFromWeChat(unionId));
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("请绑定手机号", toast());
        String bindToken = bind.getStringExtra("token");
        assertNotEquals("null", bindToken);
        // Nothing is stored and the choice screen stays open, because the bind step is not yet a
        // login.
        assertNull(storedToken());
        assertFalse(choose.isFinishing());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        // The register screen switches its title and button text to the bind wording when it gets
        // a real token.
        assertEquals("绑定手机", text(register, R.id.register_title));
        assertEquals("绑定", text(register, R.id.btn_register));
        String phone = freshPhone();
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.register_btn_phonenumber);
        waitForToast("验证码已发送");
        assertFalse(register.findViewById(R.id.register_btn_phonenumber).isEnabled());
        // For a phone without an account, bind mode keeps the password fields hidden and binds
        // with the code alone.
        assertFalse(visible(register, R.id.register_et_pwd));
        type(register, R.id.register_et_phonenumber, server.smsCode(phone));
        click(register, R.id.btn_register);

        waitForShown("绑定成功");
        assertEquals(MainActivity.class.getName(), waitForStarted(register).getComponent().getClassName());
        // The token stored after binding is the very bind token the entry screen passed along, and
        // it works.
        assertEquals(bindToken, assertStoredTokenWorks());
        assertTrue(choose.isFinishing());
        assertTrue(register.isFinishing());

        // A second WeChat answer for the same union id now goes straight to main, which shows the
        // binding was kept.
        ChooseLoginActivity again = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStarted(answerFromWeChat(unionId)).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void bindFormFollowsAccountCheck() {
        // Gets a bind token by calling the callback API directly with a code from the test server,
        // without going through the entry screen.
        String bindToken = api().getWxCallback("app", "24e", server.wxCode("wx-" + UUID.randomUUID())).blockingFirst().getData().getToken();
        Intent intent = new Intent(context(), RegisterActivity.class).putExtra("token", bindToken);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.register_et_phonenumber, "123456");
        type(register, R.id.register_et_phone, PHONE);
        // A phone already bound to WeChat is refused with a toast as soon as it is typed.
        waitForToast("该手机号已经绑定微信");

        String withPassword = newAccount("Secret-55");
        type(register, R.id.register_et_phone, withPassword);
        // A phone whose account has a password makes both password fields appear, and binding
        // without a password is then refused.
        waitFor(() -> visible(register, R.id.register_et_pwd) && visible(register, R.id.register_et_pwdagain));
        click(register, R.id.btn_register);
        assertEquals("请输入密码", toast());

        // another phone without an account: the password fields go away and are no longer required
        String phone = freshPhone();
        type(register, R.id.register_et_phone, phone);
        waitFor(() -> !visible(register, R.id.register_et_pwd));
        click(register, R.id.register_btn_phonenumber);
        waitForToast("验证码已发送");
        type(register, R.id.register_et_phonenumber, server.smsCode(phone));
        click(register, R.id.btn_register);
        waitForShown("绑定成功");
    }
}
