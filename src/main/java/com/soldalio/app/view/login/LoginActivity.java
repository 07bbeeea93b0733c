/*
 * Signs a user in with phone and password, and can also start a WeChat sign-in, then handles the
 * result of either. onClick checks the trimmed inputs, shows the progress bar and passes a
 * phone/password/type map through getContract() to LoginPresenter. The response methods on the
 * same adapter handle the results. When a token comes back, TokenUtils.encryption is applied and
 * the result is saved under "token" in the private "Token" preferences; then the choose-login
 * screen and this one close and MainActivity opens. The WeChat API object sits in a static field
 * of ChooseLoginActivity, which initView replaces and onClick reads.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.bean.Login;
import com.soldalio.app.interfaces.login.LoginView;
import com.soldalio.app.presenter.login.LoginPresenter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.main.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Only View.OnClickListener is declared here, so the text-watcher callbacks and the focus listener
 * passed in initEditText must come from BaseAcitivity.
 */
public class LoginActivity extends BaseAcitivity<LoginPresenter, LoginView.View> implements View.OnClickListener {

    private ClearEdittext et_phone;
    private ClearEdittext et_pwd;

    private Button login;
    private Button register;
    private Button forgerPwd;

    private View linePhone;
    private View linePwd;

    private ImageButton iv_elseLogin;
    private TextView tv_elseLogin;

    private ProgressBar progressBar;
    /**
     * Both onClick and onTextChanged overwrite these with freshly trimmed field text, so they hold
     * the latest input rather than any saved state.
     */
    private String phone;
    private String password;

    /**
     * Returns a new anonymous adapter on every call and holds no state. Its request methods
     * forward straight to the presenter's contract, which is how getContract().requestLogin(map)
     * in onClick reaches LoginPresenter.
     */
    @Override
    public LoginView.View getContract() {
        return new LoginView.View() {
            @Override
            public void requestLogin(Map map) {
                presenter.getContract().requestLogin(map);
            }

            @Override
            public void requestwxCallbackLogin(String code, String appId, String appSecret) {
                presenter.getContract().requestwxCallbackLogin(code, appId, appSecret);
            }

            // A non-null token is the only case that stores the token and leaves the screen. With
            // a null token the screen stays open. In both cases the progress bar is hidden and the
            // message taken from result is shown.
            @Override
            public void responseLoginResult(String result, String token) {
                if (token != null) {
                    SharedPreferences sp = LoginActivity.this.getSharedPreferences("Token", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", TokenUtils.encryption(token));
                    editor.commit();
                    ChooseLoginActivity.ActivityChooseLogin.finish();//关闭登录选择页面
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                }
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToast(LoginActivity.this, MyMessage.setMsg(result));
            }

            // The toast is shown first, whatever the code. On code 200010 the token goes to
            // RegisterActivity, where any value other than "null" switches that screen into
            // phone-binding mode. On 000000 the token is exchanged through getTokenSwitch. Any
            // other code ends after the toast.
            @Override
            public void responsewxCallbackLoginResult(String result, String token) {
                ToastUtils.showToast(LoginActivity.this, MyMessage.setMsg(result));

                if (MyMessage.setCode(result).equals("200010")) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("token", token);
                    startActivity(intent);
                } else if (MyMessage.setCode(result).equals("000000")) {
                    // The token that gets saved comes from the returned Login body, not from the
                    // token argument. "app" is the same type literal that the password login
                    // sends.
                    RxUtils.getInstance().getTokenSwitch(token,"app", new BaseObserver<Login>() {
                        @Override
                        public void onSuccess(Login login) {
                            SharedPreferences sp = LoginActivity.this.getSharedPreferences("Token", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("token", TokenUtils.encryption(login.getData().getToken()));//加密token
                            editor.commit();//提交，进行保存
                            ChooseLoginActivity.ActivityChooseLogin.finish();//关闭登录选择页面
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        }

                        // Shown as the raw exception message, as the account check does.
                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) {
                            ToastUtils.showToast(LoginActivity.this, e.getMessage());
                        }
                    });
                }

            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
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
        et_phone = findViewById(R.id.login_et_phone);
        et_pwd = findViewById(R.id.login_et_pwd);
        login = findViewById(R.id.btn_login);
        register = findViewById(R.id.btn_register);
        forgerPwd = findViewById(R.id.btn_forgerPwd);
        linePhone = findViewById(R.id.login_line_phone);
        linePwd = findViewById(R.id.login_line_pwd);
        iv_elseLogin = findViewById(R.id.ibtn_elseLogin);

        tv_elseLogin = findViewById(R.id.tv_elseLogin);
        progressBar = findViewById(R.id.login_progressbar);

        //自定义字体
        et_phone.setTypeface(MyTextStyle.Regular(this));
        et_pwd.setTypeface(MyTextStyle.Regular(this));

        login.setTypeface(MyTextStyle.Regular(this));
        register.setTypeface(MyTextStyle.Regular(this));
        forgerPwd.setTypeface(MyTextStyle.Regular(this));

        tv_elseLogin.setTypeface(MyTextStyle.Regular(this));

        // Replaces the static ChooseLoginActivity.mWxApi with an instance bound to this activity.
        // The third argument is the SDK's signature-check flag.
        ChooseLoginActivity.mWxApi = WXAPIFactory.createWXAPI(this, ChooseLoginActivity.WX_APPID, true);
        //将应用的appId注册到微信
        ChooseLoginActivity.mWxApi.registerApp(ChooseLoginActivity.WX_APPID);

    }

    @Override
    public void initListener() {
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgerPwd.setOnClickListener(this);
        iv_elseLogin.setOnClickListener(this);
    }

    /**
     * The login checks run in this order: empty phone, phone shorter than 11, empty password,
     * password shorter than 6. The first failing check shows its toast and nothing is sent. Only
     * lower bounds are checked after trimming, so a 12-character phone passes, while a 5-character
     * password stops at the format toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                phone = et_phone.getText().toString().trim();
                password = et_pwd.getText().toString().trim();
                if (phone.length() == 0) {
                    ToastUtils.showToast(LoginActivity.this, "手机号码不能为空");
                } else if (phone.length() < 11) {
                    ToastUtils.showToast(LoginActivity.this, "手机号码格式不正确");
                } else {
                    if (password.length() == 0) {
                        ToastUtils.showToast(LoginActivity.this, "密码不能为空");
                    } else if (password.length() < 6) {
                        ToastUtils.showToast(LoginActivity.this, "密码格式不正确");
                    } else {
                        // The bar stays visible until responseLoginResult hides it.
                        progressBar.setVisibility(View.VISIBLE);
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("password", password);
                        map.put("type","app");
                        getContract().requestLogin(map);
                    }
                }
                break;
            case R.id.btn_forgerPwd:
                // The highlight color is not reset anywhere in this class, so it stays after the
                // user returns.
                forgerPwd.setTextColor(Color.parseColor("#28b3fc"));
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_register:
                register.setTextColor(Color.parseColor("#28b3fc"));
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // RegisterActivity compares against the literal string "null", not a null
                // reference, to choose registration over phone binding.
                intent.putExtra("token", "null");
                startActivity(intent);
                break;
            case R.id.ibtn_elseLogin:
                // A missing API object and an uninstalled WeChat app give the same toast.
                if (ChooseLoginActivity.mWxApi == null || !ChooseLoginActivity.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "您还没有安装微信");
                } else {
                    // The snsapi_userinfo scope asks WeChat for user-info authorization. The state
                    // value is fixed, and the boolean that sendReq returns is ignored.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    ChooseLoginActivity.mWxApi.sendReq(req);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initEditText() {
        et_phone.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);
        et_pwd.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
    }

    @Override
    public LoginPresenter getPresenterInstance() {
        return new LoginPresenter();
    }

    @Override
    public void initDestroy() {
        LoginActivity.this.finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * This runs for edits to either field, so it re-reads both and sets each underline on its own:
     * non-empty gets the edittextchange drawable and empty gets solid #3a4769. Because of the
     * trim, a field holding only spaces counts as empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        password = et_pwd.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        if (!TextUtils.equals(phone, "")) {
            linePhone.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linePhone.setBackgroundColor(Color.parseColor("#3a4769"));
        }
        if (!TextUtils.equals(password, "")) {
            linePwd.setBackgroundResource(R.drawable.edittextchange);
        } else {
            linePwd.setBackgroundColor(Color.parseColor("#3a4769"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
