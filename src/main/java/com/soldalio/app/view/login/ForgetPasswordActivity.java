/*
 * Resets a phone account's password in two steps. The code button checks the phone number and asks
 * the presenter to send an SMS; the finish button then validates all four fields and sends them as
 * one map. Requests go through the contract returned by getContract to the presenter's contract.
 * Its response methods toast the server message and act only on the success code. Text edits
 * recolour each field's underline, and a background thread counts down the resend delay.
 */
package com.soldalio.app.view.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.login.ForgetPasswordView;
import com.soldalio.app.presenter.login.ForgetPasswordPresenter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Resets the password of a phone account with an SMS code. Runnable drives the SMS resend
 * countdown, as in RegisterActivity. A successful reset returns to the login screen.
 */
public class ForgetPasswordActivity extends BaseAcitivity<ForgetPasswordPresenter, ForgetPasswordView.View> implements View.OnClickListener, Runnable {

    private TextView title;
    private ImageButton back;
    private Button btn_finish;
    private Button btn_code;
    private ClearEdittext et_phone, et_code, et_password, et_reenterPassword;

    private View linephone, linecode, linepwd, linepwdagain;

    /**
     * Shared by onClick and onTextChanged. Every keystroke and every click overwrites them with
     * the current trimmed text, so they reflect the fields only as of the last edit or click.
     */
    private String phone;
    private String code;
    private String password;
    private String reenterPassword;

    /**
     * Countdown length in seconds, as in RegisterActivity.
     */
    private int total = 60;

    @Override
    public ForgetPasswordView.View getContract() {
        // A new contract object is built on every call, and onClick calls getContract() per click.
        // Each request method simply forwards to the presenter's own contract.
        return new ForgetPasswordView.View() {
            @Override
            public void requestPasswordSMS(String phone) {
                presenter.getContract().requestPasswordSMS(phone);
            }

            @Override
            public void responsePasswordSMSResult(String result) {
                // On success the SMS button is disabled until the countdown thread re-enables it.
                if (MyMessage.setCode(result).equals("000000")) {
                    btn_code.setEnabled(false);
                    // The activity is the Runnable, so run() below executes on this new thread.
                    new Thread(ForgetPasswordActivity.this).start();
                }
                ToastUtils.showToast(ForgetPasswordActivity.this, MyMessage.setMsg(result));
            }

            @Override
            public void requestForgetPassword(Map map) {
                presenter.getContract().requestForgetPassword(map);
            }

            @Override
            public void responseForgetPasswordResult(String result) {
                // The message is toasted on success and failure alike; only the success code
                // closes the screen.
                ToastUtils.showToast(ForgetPasswordActivity.this, MyMessage.setMsg(result));
                // Back to the login screen, which opened this one.
                if (MyMessage.setCode(result).equals("000000")) {
                    initDestroy();
                }
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.forget_title);
        back = findViewById(R.id.forget_back);
        btn_finish = findViewById(R.id.forget_btn_finish);
        btn_code = findViewById(R.id.forget_btn_code);

        et_phone = findViewById(R.id.forget_et_phone);
        et_code = findViewById(R.id.forget_et_code);
        et_password = findViewById(R.id.forget_et_pwd);
        et_reenterPassword = findViewById(R.id.forget_et_pwdagain);

        linephone = findViewById(R.id.forget_line_phone);
        linecode = findViewById(R.id.forget_line_code);
        linepwd = findViewById(R.id.forget_line_pwd);
        linepwdagain = findViewById(R.id.forget_line_pwdagain);

        //字体设置
        title.setTypeface(MyTextStyle.Regular(this));
        btn_finish.setTypeface(MyTextStyle.Regular(this));
        btn_code.setTypeface(MyTextStyle.Regular(this));
        et_phone.setTypeface(MyTextStyle.Regular(this));
        et_code.setTypeface(MyTextStyle.Regular(this));
        et_password.setTypeface(MyTextStyle.Regular(this));
        et_reenterPassword.setTypeface(MyTextStyle.Regular(this));
    }

    @Override
    public void initListener() {
        btn_finish.setOnClickListener(this);
        back.setOnClickListener(this);
        btn_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_btn_finish:
                // Trimming makes a field of only spaces count as empty.
                phone = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                password = et_password.getText().toString().trim();
                reenterPassword = et_reenterPassword.getText().toString().trim();
                // RegisterActivity's checks, in its order; only the first failing one is toasted.
                if (phone.length() == 0) {
                    ToastUtils.showToast(this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtils.showToast(this, "手机号码格式不正确");
                } else if (code.length() == 0) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else if (password.length() == 0) {
                    ToastUtils.showToast(this, "请输入密码");
                } else if (password.length() < 6) {
                    ToastUtils.showToast(this, "密码格式不正确");
                } else if (reenterPassword.length() == 0) {
                    ToastUtils.showToast(this, "请确认密码");
                } else if (!TextUtils.equals(reenterPassword, password)) {
                    ToastUtils.showToast(this, "两次输入密码不一致");
                } else {
                    // The keys are the names the presenter sends on. Both password fields go along
                    // even though they already match.
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phone);
                    map.put("code", code);
                    map.put("password", password);
                    map.put("reenterPassword", reenterPassword);
                    getContract().requestForgetPassword(map);
                }
                break;
            case R.id.forget_back:
                initDestroy();
                break;
            case R.id.forget_btn_code:
                phone = et_phone.getText().toString().trim();
                // Same test as the empty-length check above, since phone is already trimmed. The
                // SMS request needs only the two phone checks.
                if (TextUtils.equals(phone, "")) {
                    ToastUtils.showToast(this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtils.showToast(this, "手机号码格式不正确");
                } else {
                    getContract().requestPasswordSMS(phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers the activity as focus listener and text watcher of all four fields, so every edit
     * in any of them reaches onTextChanged.
     */
    @Override
    public void initEditText() {
        et_phone.setOnFocusChangeListener(this);
        et_code.setOnFocusChangeListener(this);
        et_password.setOnFocusChangeListener(this);
        et_reenterPassword.setOnFocusChangeListener(this);
        et_phone.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        et_reenterPassword.addTextChangedListener(this);
    }

    @Override
    public ForgetPasswordPresenter getPresenterInstance() {
        return new ForgetPasswordPresenter();
    }

    /**
     * Shared by the back button and a successful reset. It only finishes, with no result set.
     */
    @Override
    public void initDestroy() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each underline is highlighted while its trimmed field is non-empty.
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        password = et_password.getText().toString().trim();
        reenterPassword = et_reenterPassword.getText().toString().trim();
        // All four lines are refreshed on any edit, because one watcher serves every field and the
        // callback does not say which field changed.
        setLine(linephone, phone);
        setLine(linecode, code);
        setLine(linepwd, password);
        setLine(linepwdagain, reenterPassword);
    }

    /**
     * The highlight is a drawable while the empty state is a plain colour, so each call replaces
     * the background outright.
     */
    private void setLine(View line, String text) {
        if (!TextUtils.equals(text, "")) {
            line.setBackgroundResource(R.drawable.edittextchange);
        } else {
            line.setBackgroundColor(Color.parseColor("#3a4769"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
        // Same countdown as RegisterActivity: one tick a second on this thread, the label updated
        // on the UI thread, the button re-enabled after 60 s, or ended early once the screen is
        // destroyed.
        for (int i = 0; i < total && !isDestroyed(); i++) {
            try {
                Thread.sleep(1000);
                // A final copy is needed because the anonymous Runnable cannot capture the
                // changing loop variable.
                final int finalI = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: after 1 s, i=0 shows 60; after 2 s, it shows 59; after 60 s, i=59
                        // shows 1, which is at once replaced by the resend label. The literals 60
                        // and 59 must match total.
                        btn_code.setText(60 - finalI + "秒后重新发送");
                        if (finalI == 59) {
                            btn_code.setEnabled(true);
                            btn_code.setText("重新发送");
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
