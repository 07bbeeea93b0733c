/*
 * Routes two phone-number flows to the model: plain registration, and binding a phone to a WeChat
 * login. Each flow has two steps: first request an SMS code for the number, then submit the form
 * map. Results for all four requests come back as plain strings. Each is passed straight to the
 * view's contract, one response method per request.
 */
package com.soldalio.app.presenter.login;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.login.RegisterView;
import com.soldalio.app.model.login.RegisterModel;
import com.soldalio.app.view.login.RegisterActivity;
import com.soldalio.app.view.main.MainFragment;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterModel, RegisterActivity, MainFragment, RegisterView.Presenter> {
    @Override
    public RegisterModel getModelInstance() {
        return new RegisterModel(this);
    }

    @Override
    public RegisterView.Presenter getContract() {
        return new RegisterView.Presenter() {
            @Override
            public void requestRegisterSMS(String iphoneNumber) {
                //获取验证码
                model.getContract().requestRegisterSMS(iphoneNumber);
            }

            @Override
            public void requestRegister(Map map) {
                //注册
                model.getContract().requestRegister(map);
            }

            // Binding uses its own SMS request on the model rather than requestRegisterSMS, so the
            // two code requests stay separate calls even for the same number.
            @Override
            public void requestBingPhoneSMS(String iphoneNumber) {
                //微信绑定获取短信验证码
                model.getContract().requestBingPhoneSMS(iphoneNumber);
            }

            // token and type are forwarded to the model in this order. Both are String, so
            // swapping them would still compile.
            @Override
            public void requestBingPhone(String token,String type, Map map) {
                //微信绑定手机
                model.getContract().requestBingPhone(token,type, map);
            }

            @Override
            public void responseRegisterSMSResult(String result) {
                //注册获取短信回调
                view.getContract().responseRegisterSMSResult(result);
            }

            @Override
            public void responseRegisterResult(String result) {
                //注册回调
                view.getContract().responseRegisterResult(result);
            }

            // This answers requestBingPhoneSMS, not requestRegisterSMS; the view tells the two SMS
            // outcomes apart only by which method is called.
            @Override
            public void responseBingPhoneSMSResult(String result) {
                //微信绑定获取短信验证码
                view.getContract().responseBingPhoneSMSResult(result);
            }

            @Override
            public void responseBingPhoneResult(String result) {
                //微信绑定手机结果
                view.getContract().responseBingPhoneResult(result);
            }
        };
    }
}
