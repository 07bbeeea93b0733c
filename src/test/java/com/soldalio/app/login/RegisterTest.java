/*
 * Covers registration with an SMS code and the refusal of a phone that already has an account,
 * both driven through RegisterActivity. The login form opens the register screen with its token
 * extra set to the text "null", the same extra the WeChat bind flow fills with a real token. The
 * screen is then built from that intent. Codes are read back from the test server with smsCode
 * once the screen has asked for one.
 */
package com.soldalio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.soldalio.app.R;
import com.soldalio.app.utils.myui.MyDialog;
import com.soldalio.app.view.login.LoginActivity;
import com.soldalio.app.view.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AccountTestBase {

    @Test
    public void registersWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The literal string "null", not a missing extra, marks a plain registration rather than a
        // WeChat bind.
        assertEquals("null", next.getStringExtra("token"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        String phone = freshPhone();
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.register_btn_phonenumber);
        waitForToast("验证码已发送");
        assertFalse(register.findViewById(R.id.register_btn_phonenumber).isEnabled());
        assertNotNull(server.smsCode(phone));
        type(register, R.id.register_et_phonenumber, server.smsCode(phone));
        type(register, R.id.register_et_pwd, "Secret-77");
        // The two passwords differ by one digit, so the mismatch toast shows before any request is
        // made. The second field is then corrected.
        type(register, R.id.register_et_pwdagain, "Secret-78");
        click(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());
        type(register, R.id.register_et_pwdagain, "Secret-77");
        click(register, R.id.btn_register);

        waitForShown("注册成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        // The new account can log in with the password chosen during registration.
        assertEquals("000000", loginCode(phone, "Secret-77"));
    }

    @Test
    public void registeredPhoneIsRefused() {
        Intent intent = new Intent(context(), RegisterActivity.class).putExtra("token", "null");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // Only typing the known phone is needed to trigger the server check and its toast; no
        // button is pressed first.
        type(register, R.id.register_et_phone, PHONE);
        waitForToast("该手机号已经注册");
        // Asking for a code for that phone shows a MyDialog instead. The code button stays enabled
        // because no code was sent.
        click(register, R.id.register_btn_phonenumber);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(register.findViewById(R.id.register_btn_phonenumber).isEnabled());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog closes it and clears the phone field, and the user stays on the
        // register screen.
        dialog.findViewById(R.id.mydialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", text(register, R.id.register_et_phone));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
