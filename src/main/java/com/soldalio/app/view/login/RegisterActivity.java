/*
 * Either creates an account or binds a phone number to a WeChat login, depending on the "token"
 * extra: the literal "null" means registration, and any other value is the token to bind. In both
 * modes the SMS button requests a code, and on success this activity is started as a Runnable on a
 * new thread that counts down before re-enabling the button. When the phone field reaches 11
 * characters, an account check runs; in bind mode it shows or hides the password fields and sets
 * isIs_password. The submit button validates the input and sends requestRegister or
 * requestBingPhone to the presenter through getContract().
 */
package com.soldalio.app.view.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.bean.CheckAccount;
import com.soldalio.app.interfaces.login.RegisterView;
import com.soldalio.app.presenter.login.RegisterPresenter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyDialog;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class implements Runnable so that run() below can be handed to new Thread(this) as the SMS
 * countdown. The text-watcher and focus methods come from BaseAcitivity.
 */
public class RegisterActivity extends BaseAcitivity<RegisterPresenter, RegisterView.View> implements View.OnClickListener, Runnable {

    private TextView title;
    private ImageButton back;
    private Button register;
    private Button btn_phonenumber;
    private ClearEdittext et_phone, et_code, et_password, et_reenterPassword;

    private View linephone, linephonenumber, linepwd, linepwdagain;

    private String phone;
    private String code;
    private String password;
    private String reenterPassword;

    /**
     * This is the number of one-second ticks that run() loops over. The label arithmetic and the
     * re-enable check in run() use fixed 60 and 59 instead of this field, so all three must change
     * together.
     */
    private int total = 60;
    /**
     * The default is replaced in initView by the intent extra. onClick, onTextChanged and
     * responseBingPhoneResult compare it with "null", and a successful bind saves it as the
     * session token.
     */
    private String token = "null";
    /**
     * Only the bind-mode account check sets this flag, and it starts false. When it is true,
     * onClick requires the password pair and sends it along with the bind request.
     */
    private boolean isIs_password;

    /**
     * Returns a new stateless adapter on every call. Its four request methods forward to
     * RegisterPresenter's contract.
     */
    @Override
    public RegisterView.View getContract() {
        return new RegisterView.View() {
            @Override
            public void requestRegisterSMS(String phone) {
                presenter.getContract().requestRegisterSMS(phone);
            }

            @Override
            public void requestRegister(Map map) {
                presenter.getContract().requestRegister(map);
            }

            @Override
            public void requestBingPhoneSMS(String phone) {
                presenter.getContract().requestBingPhoneSMS(phone);
            }

            @Override
            public void requestBingPhone(String token,String type, Map map) {
                presenter.getContract().requestBingPhone(token,type, map);
            }

            // On 000000 the SMS button is disabled and a countdown starts. On 200014 a dialog
            // appears instead of a toast. Any other code only shows the message.
            @Override
            public void responseRegisterSMSResult(String result) {
                String msg = MyMessage.setMsg(result);
                String code = MyMessage.setCode(result);
                if (code.equals("000000")) {
                    btn_phonenumber.setEnabled(false);
                    // The button is disabled before the thread starts, so no second tap can start
                    // an overlapping countdown until run() enables it again at the last tick.
                    new Thread(RegisterActivity.this).start();
                    ToastUtils.showToast(RegisterActivity.this, msg);
                } else if (code.equals("200014")) {
                    // The dialog gets only a confirm handler. That handler closes the dialog and
                    // empties the phone field, so the user has to type a different number.
                    MyDialog myDialog = new MyDialog(RegisterActivity.this);
                    myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            myDialog.dismiss();
                            et_phone.setText("");
                        }
                    });
                    myDialog.show();
                } else {
                    ToastUtils.showToast(RegisterActivity.this, msg);
                }
            }

            // The toast appears for every code. Only 000000 returns to LoginActivity and closes
            // this screen.
            @Override
            public void responseRegisterResult(String result) {
                ToastUtils.showToast(RegisterActivity.this, MyMessage.setMsg(result));
                if (MyMessage.setCode(result).equals("000000")) {
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            // Works like the registration SMS response but has no dialog case, and the message is
            // shown on both success and failure.
            @Override
            public void responseBingPhoneSMSResult(String result) {
                if (MyMessage.setCode(result).equals("000000")) {
                    btn_phonenumber.setEnabled(false);
                    new Thread(RegisterActivity.this).start();
                }
                ToastUtils.showToast(RegisterActivity.this, MyMessage.setMsg(result));
            }

            // On 000000 the bound token from the intent is encrypted and written to the same
            // "Token" preferences key that LoginActivity uses. It is also copied into the static
            // Url.token; then MainActivity opens and both login screens close.
            @Override
            public void responseBingPhoneResult(String result) {
                ToastUtils.showToast(RegisterActivity.this, MyMessage.setMsg(result));
                if (MyMessage.setCode(result).equals("000000")) {
                    SharedPreferences sp = RegisterActivity.this.getSharedPreferences("Token", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", TokenUtils.encryption(token));
                    editor.commit();
                    Url.token = token;
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    ChooseLoginActivity.ActivityChooseLogin.finish();//关闭登录选择页面
                    RegisterActivity.this.finish();
                }
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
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
        title = findViewById(R.id.register_title);
        back = findViewById(R.id.register_back);
        register = findViewById(R.id.btn_register);
        btn_phonenumber = findViewById(R.id.register_btn_phonenumber);

        et_phone = findViewById(R.id.register_et_phone);
        et_code = findViewById(R.id.register_et_phonenumber);
        et_password = findViewById(R.id.register_et_pwd);
        et_reenterPassword = findViewById(R.id.register_et_pwdagain);

        linephone = findViewById(R.id.register_line_phone);
        linephonenumber = findViewById(R.id.register_line_phonenumber);
        linepwd = findViewById(R.id.register_line_pwd);
        linepwdagain = findViewById(R.id.register_line_pwdagain);

        //字体设置
        title.setTypeface(MyTextStyle.Regular(this));
        register.setTypeface(MyTextStyle.Regular(this));
        et_phone.setTypeface(MyTextStyle.Regular(this));
        et_code.setTypeface(MyTextStyle.Regular(this));
        et_password.setTypeface(MyTextStyle.Regular(this));
        et_reenterPassword.setTypeface(MyTextStyle.Regular(this));
        btn_phonenumber.setTypeface(MyTextStyle.Regular(this));

        //token为"null"时是注册，否则是绑定手机号
        token = getIntent().getStringExtra("token");
        if (!token.equals("null")) {
            // Bind mode starts with the password fields and their underlines hidden. The account
            // check in onTextChanged can show them again.
            et_password.setVisibility(View.GONE);
            et_reenterPassword.setVisibility(View.GONE);
            linepwd.setVisibility(View.GONE);
            linepwdagain.setVisibility(View.GONE);
            title.setText("绑定手机");
            register.setText("绑定");
        }
    }

    @Override
    public void initListener() {
        register.setOnClickListener(this);
        back.setOnClickListener(this);
        btn_phonenumber.setOnClickListener(this);
    }

    /**
     * In both modes the phone (non-empty and at least 11 characters after trim) and the code
     * (non-empty) are checked first. The password checks run in this order: empty, shorter than 6,
     * empty confirmation, mismatch. For example, "abc123" against "abc124" stops at the mismatch
     * toast. Registration always applies them; binding applies them only when isIs_password is
     * set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                phone = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                password = et_password.getText().toString().trim();
                reenterPassword = et_reenterPassword.getText().toString().trim();
                if (phone.length() == 0) {
                    ToastUtils.showToast(this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtils.showToast(this, "手机号码格式不正确");
                } else if (code.length() == 0) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    if (!token.equals("null")) {
                        map.put("phone", phone);
                        map.put("code", code);
                        if (isIs_password) {
                            if (password.length() == 0) {
                                ToastUtils.showToast(this, "请输入密码");
                                // These break statements leave the whole switch case, so
                                // requestBingPhone is skipped when any password check fails.
                                break;
                            } else if (password.length() < 6) {
                                ToastUtils.showToast(this, "密码格式不正确");
                                break;
                            } else if (reenterPassword.length() == 0) {
                                ToastUtils.showToast(this, "请确认密码");
                                break;
                            } else if (!TextUtils.equals(reenterPassword, password)) {
                                ToastUtils.showToast(this, "两次输入密码不一致");
                                break;
                            }
                            map.put("password", password);
                            map.put("reenterPassword", reenterPassword);
                        }
                        // Phone and code are always sent. Both passwords are added only when
                        // isIs_password was set. "app" is the same type literal that LoginActivity
                        // sends.
                        getContract().requestBingPhone(token,"app", map);
                    } else {
                        if (password.length() == 0) {
                            ToastUtils.showToast(this, "请输入密码");
                        } else if (password.length() < 6) {
                            ToastUtils.showToast(this, "密码格式不正确");
                        } else if (reenterPassword.length() == 0) {
                            ToastUtils.showToast(this, "请确认密码");
                        } else if (!TextUtils.equals(reenterPassword, password)) {
                            ToastUtils.showToast(this, "两次输入密码不一致");
                        } else {
                            map.put("phone", phone);
                            map.put("password", password);
                            map.put("reenterPassword", reenterPassword);
                            map.put("code", code);
                            getContract().requestRegister(map);
                        }
                    }
                }
                break;
            case R.id.register_back:
                initDestroy();
                break;
            case R.id.register_btn_phonenumber:
                phone = et_phone.getText().toString().trim();
                if (TextUtils.equals(phone, "")) {
                    ToastUtils.showToast(this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtils.showToast(this, "手机号码格式不正确");
                } else {
                    // Any held token other than "null" requests the bind SMS. Both a null token
                    // and the string "null" fall through to the registration SMS.
                    if (token != null && !token.equals("null")) {
                        getContract().requestBingPhoneSMS(phone);
                    } else {
                        getContract().requestRegisterSMS(phone);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The SMS button also gets the focus listener. All four edit texts feed onTextChanged.
     */
    @Override
    public void initEditText() {
        et_phone.setOnFocusChangeListener(this);
        et_code.setOnFocusChangeListener(this);
        et_password.setOnFocusChangeListener(this);
        et_reenterPassword.setOnFocusChangeListener(this);
        btn_phonenumber.setOnFocusChangeListener(this);
        et_code.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        et_reenterPassword.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);

    }

    @Override
    public RegisterPresenter getPresenterInstance() {
        return new RegisterPresenter();
    }

    @Override
    public void initDestroy() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * This runs on edits to any of the four fields and re-reads all of them. So while the phone
     * holds exactly 11 characters, typing in the code or password fields also starts a new account
     * check each time.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        password = et_password.getText().toString().trim();
        reenterPassword = et_reenterPassword.getText().toString().trim();
        // Only exactly 11 characters starts the check. With 10 or 12 characters in bind mode, the
        // else branch hides the password fields.
        if (phone.length() == 11) {
            RxUtils.getInstance().getCheckAccount(phone, new BaseObserver<CheckAccount>() {
                @Override
                public void onSuccess(CheckAccount checkAccount) {

                    // Registration only looks at isCheck_phone, and a false value brings the
                    // already-registered toast. In bind mode, a false isWx_union_id shows the
                    // already-bound toast and leaves the fields and isIs_password unchanged;
                    // otherwise isIs_password from the response decides whether the password pair
                    // is shown and required.
                    if (token.equals("null")) {
                        if (!checkAccount.getData().isCheck_phone()) {
                            ToastUtils.showToast(RegisterActivity.this, "该手机号已经注册");
                        }
                    } else {
                        if (!checkAccount.getData().isWx_union_id()) {
                            ToastUtils.showToast(RegisterActivity.this, "该手机号已经绑定微信");
                        } else {
                            if (checkAccount.getData().isIs_password()) {
                                isIs_password = true;
                                et_password.setVisibility(View.VISIBLE);
                                et_reenterPassword.setVisibility(View.VISIBLE);
                                linepwd.setVisibility(View.VISIBLE);
                                linepwdagain.setVisibility(View.VISIBLE);
                            } else {
                                isIs_password = false;
                                et_password.setVisibility(View.GONE);
                                et_reenterPassword.setVisibility(View.GONE);
                                linepwd.setVisibility(View.GONE);
                                linepwdagain.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, boolean isNetWorkError) {
                    ToastUtils.showToast(RegisterActivity.this, e.getMessage());
                }
            });
        } else {
            //token不为"null"且手机号码不是11位时，是绑定微信的时候
            if (!token.equals("null")) {
                et_password.setVisibility(View.GONE);
                et_reenterPassword.setVisibility(View.GONE);
                linepwd.setVisibility(View.GONE);
                linepwdagain.setVisibility(View.GONE);
            }
        }

        // Each underline follows only its own field: the edittextchange drawable when trimmed text
        // is present, solid #3a4769 when it is empty.
        if (!TextUtils.equals(phone, "")) {
            linephone.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linephone.setBackgroundColor(Color.parseColor("#3a4769"));
        }

        if (!TextUtils.equals(code, "")) {
            linephonenumber.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linephonenumber.setBackgroundColor(Color.parseColor("#3a4769"));
        }

        if (!TextUtils.equals(password, "")) {
            linepwd.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linepwd.setBackgroundColor(Color.parseColor("#3a4769"));
        }

        if (!TextUtils.equals(reenterPassword, "")) {
            linepwdagain.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linepwdagain.setBackgroundColor(Color.parseColor("#3a4769"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void run() {
        // This runs on the background thread from new Thread(this). Each tick sleeps 1 s and then
        // updates the label. For example, after 1 s (i = 0) it shows 60, and after 60 s (i = 59)
        // the button is re-enabled. An interrupt only logs the error, and the loop continues. The
        // countdown ends early once the screen is destroyed.
        for (int i = 0; i < total && !isDestroyed(); i++) {
            try {
                Thread.sleep(1000);
                final int finalI = i;
                // Views may only be changed on the main thread, so each tick posts its label
                // update there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label counts 60 - finalI, so after 11 s (finalI 10) it reads 50. At
                        // finalI 59 it is set to 1 and then replaced at once by the resend text.
                        btn_phonenumber.setText(60 - finalI + "秒后重新发送");
                        if (finalI == 59) {
                            btn_phonenumber.setEnabled(true);
                            btn_phonenumber.setText("重新发送");
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
