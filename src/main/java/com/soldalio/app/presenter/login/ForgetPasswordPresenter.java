/*
 * Routes the forgotten-password flow between the screen and the model. requestPasswordSMS and
 * requestForgetPassword pass the phone number or form map straight to the model's contract. The
 * two response methods pass the model's result string straight to the view's contract. Nothing is
 * checked or changed here; the presenter only routes calls, using the model and view references it
 * inherits.
 */
package com.soldalio.app.presenter.login;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.login.ForgetPasswordView;
import com.soldalio.app.model.login.ForgetPasswordModel;
import com.soldalio.app.view.login.ForgetPasswordActivity;
import com.soldalio.app.view.main.MainFragment;

import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordModel, ForgetPasswordActivity, MainFragment, ForgetPasswordView.Presenter> {
    @Override
    public ForgetPasswordModel getModelInstance() {
        return new ForgetPasswordModel(this);
    }

    @Override
    public ForgetPasswordView.Presenter getContract() {
        // Each call builds a new anonymous contract that holds no state, so every instance routes
        // through the same inherited model and view fields.
        return new ForgetPasswordView.Presenter() {
            @Override
            public void requestPasswordSMS(String iphoneNumber) {
                //获取更改密码短信验证码
                model.getContract().requestPasswordSMS(iphoneNumber);
            }

            @Override
            public void requestForgetPassword(Map map) {
                //忘记密码
                model.getContract().requestForgetPassword(map);
            }

            @Override
            public void responseForgetPasswordResult(String result) {
                //请求结果
                view.getContract().responseForgetPasswordResult(result);
            }

            @Override
            public void responsePasswordSMSResult(String result) {
                //获取动态密码
                view.getContract().responsePasswordSMSResult(result);
            }
        };
    }
}
