/*
 * Receives the WeChat Open SDK's callbacks for login and share requests. It passes each incoming
 * intent to ChooseLoginActivity.mWxApi, so that API object must be set before this activity
 * starts. For a login response, the auth code goes to the backend. Depending on the reply, the
 * user is sent to registration or the token is stored and the main screen opens. Share responses
 * only show a toast. The activity finishes at the end of every response.
 */
package com.soldalio.app.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.bean.Login;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.login.RegisterActivity;
import com.soldalio.app.view.main.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sits inside the try, so any exception, such as an unset mWxApi, closes
        // the activity at once.
        try {
            super.onCreate(savedInstanceState);
            ChooseLoginActivity.mWxApi.handleIntent(getIntent(), this);
        } catch (Exception e){
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity instance gets new callbacks here, since onCreate does not run again.
        ChooseLoginActivity.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response type other than send-message is treated as a login and is cast to
        // SendAuth.Resp below.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    RxUtils.getInstance().getWxCallback("app", "24e", ((SendAuth.Resp) resp).code, new BaseObserver<Login>() {
                        @Override
                        public void onSuccess(Login login) {
                            // Code "200010" opens registration with the returned token, and
                            // "000000" completes login. Any other code only shows the toast below.
                            if (MyMessage.setCode(login.getErr_msg()).equals("200010")) {
                                Intent intent = new Intent(WXEntryActivity.this, RegisterActivity.class);
                                intent.putExtra("token", login.getData().getToken());
                                startActivity(intent);
                            } else if (MyMessage.setCode(login.getErr_msg()).equals("000000")) {
                                SharedPreferences sharedPreferences = getSharedPreferences("Token", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("token", TokenUtils.encryption(login.getData().getToken()));
                                // commit() writes synchronously, so the encrypted token is on disk
                                // before MainActivity starts.
                                editor.commit();
                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                startActivity(intent);
                                // This goes through a static reference to the login-choice screen,
                                // so that screen is closed along with this one.
                                ChooseLoginActivity.ActivityChooseLogin.finish();//微信登录成功后结束选择登录页面和微信界面
                            }
                            // The toast runs for every reply code, including the two handled
                            // above.
                            ToastUtils.showToast(WXEntryActivity.this, MyMessage.setMsg(login.getErr_msg()));
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) {
                            ToastUtils.showToast(WXEntryActivity.this, MyMessage.setMsg(e.getMessage()));
                        }
                    });
                    break;
                // Error codes other than OK, cancel and denied fall through with no message.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast(this,"用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showToast(this,"发送请求被拒绝");
                    break;
            }
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showToast(this,"分享成功");
                    break;
                default:
                    ToastUtils.showToast(this,"分享失败");
                    break;
            }
        }
        // finish() runs for every response, whether login or share.
        finish();
    }

    /**
     * Requests started from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
