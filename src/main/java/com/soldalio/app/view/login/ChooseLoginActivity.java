/*
 * Offers the two login routes to a user who is not logged in: phone login starts LoginActivity,
 * and WeChat login sends an authorisation request through the WeChat SDK. onCreate registers the
 * app id with WeChat before any click can use mWxApi. It also publishes the instance in a static
 * field so later screens can close it.
 */
package com.soldalio.app.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.R;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Where a user who is not logged in is sent: phone login (LoginActivity) or WeChat login. The
 * login screens finish this one through ActivityChooseLogin once a login succeeds.
 */
public class ChooseLoginActivity extends AppCompatActivity implements CustomAdapt, View.OnClickListener {

    /**
     * Set in onCreate to the most recent instance. The field is static so another screen can call
     * finish on it without a reference of its own.
     */
    public static Activity ActivityChooseLogin;
    /**
     * Static, and null until onCreate has run once, which the WeChat branch checks before sending.
     */
    public static IWXAPI mWxApi;
    public static String WX_APPID = "YOUR_WECHAT_APP_ID";

    private ImageButton back;
    private TextView title;
    private Button phoneLogin;
    private Button wxLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login);
        ActivityChooseLogin = this;

        back = findViewById(R.id.choose_login_back);
        title = findViewById(R.id.choose_login_title);
        phoneLogin = findViewById(R.id.choose_login_phone);
        wxLogin = findViewById(R.id.choose_login_wx);

        title.setTypeface(MyTextStyle.Medium(this));
        phoneLogin.setTypeface(MyTextStyle.Regular(this));
        wxLogin.setTypeface(MyTextStyle.Regular(this));

        back.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        wxLogin.setOnClickListener(this);

        //将应用的appId注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APPID, true);
        mWxApi.registerApp(WX_APPID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_login_phone:
                startActivity(new Intent(ChooseLoginActivity.this, LoginActivity.class));
                break;
            case R.id.choose_login_wx:
                // Same authorisation request as LoginActivity's WeChat button.
                if (mWxApi == null || !mWxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "您还没有安装微信");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks the user to grant access to profile info, not only the
                    // login identity. The state is returned unchanged in WeChat's response.
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    mWxApi.sendReq(req);
                }
                break;
            case R.id.choose_login_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * AutoSize scales this screen by its width. Returning 0 from getSizeInDp leaves the design
     * size to the global setting.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }
}
