/*
 * Drives the login screens end to end through Robolectric against the test server held by
 * AccountTestBase, and checks both what the user sees and what ends up stored. Each test builds an
 * activity, fills it in with the base class's type and click helpers, then builds the next
 * activity from the intent the previous one started, so the screens are chained the way the app
 * chains them. Phone login runs from the login choice screen through the form to main. Forgot
 * password runs from the form to the reset screen, then asks the server which password now works.
 */
package com.soldalio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldalio.app.R;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.login.ForgetPasswordActivity;
import com.soldalio.app.view.login.LoginActivity;
import com.soldalio.app.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountTestBase {

    @Test
    public void phoneLoginStoresEncryptedTokenAndOpensMain() {
        // Kept so that the test can later check that a successful login also finishes the choice
        // screen, not only the login form.
        ChooseLoginActivity choose = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        click(choose, R.id.choose_login_phone);
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        type(login, R.id.login_et_phone, PHONE);
        type(login, R.id.login_et_pwd, PASSWORD);
        click(login, R.id.btn_login);

        // waitForStarted is needed here, unlike after the choice click, because main opens only
        // once the server has answered.
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertStoredTokenWorks();
        assertTrue(login.isFinishing());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNoToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short of the form's phone format, so the toast is read at once with no
        // waiting; "abc" is then refused for its password format the same way.
        type(login, R.id.login_et_phone, "1380000000");
        type(login, R.id.login_et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("手机号码格式不正确", toast());
        type(login, R.id.login_et_phone, PHONE);
        type(login, R.id.login_et_pwd, "abc");
        click(login, R.id.btn_login);
        assertEquals("密码格式不正确", toast());

        // This password passes the format check, so the request reaches the server and the
        // server's error message is shown.
        type(login, R.id.login_et_pwd, "Wrong-pass-1");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        // A failed login must store no token, hide the spinner again, start no screen and leave
        // the form open.
        assertNull(login.getSharedPreferences("Token", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(View.GONE, login.findViewById(R.id.login_progressbar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        String phone = newAccount("OldPass-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_forgerPwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();

        type(forget, R.id.forget_et_phone, phone);
        click(forget, R.id.forget_btn_code);
        waitForToast("验证码已发送");
        assertFalse(forget.findViewById(R.id.forget_btn_code).isEnabled());
        type(forget, R.id.forget_et_pwd, "NewPass-2");
        type(forget, R.id.forget_et_pwdagain, "NewPass-2");
        // Finishing without a code is refused locally with a toast before the real code from the
        // test server is typed in.
        click(forget, R.id.forget_btn_finish);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.forget_et_code, server.smsCode(phone));
        click(forget, R.id.forget_btn_finish);

        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());
        // loginCode asks the server directly: the new password gets "000000" and the old one now
        // gets a different code, so the reset replaced it.
        assertEquals("000000", loginCode(phone, "NewPass-2"));
        assertEquals("200005", loginCode(phone, "OldPass-1"));
    }
}
