/*
 * Routes the two login flows from the screen to the model. The phone login sends a form map, and
 * the WeChat callback login sends a code, state and type. Each flow's result string and token go
 * back to the view. Every method is a single pass-through call with no checks or changes.
 */
package com.soldalio.app.presenter.login;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.login.LoginView;
import com.soldalio.app.model.login.LoginModel;
import com.soldalio.app.view.login.LoginActivity;
import com.soldalio.app.view.main.MainFragment;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginModel, LoginActivity, MainFragment, LoginView.Presenter> {
    @Override
    public LoginModel getModelInstance() {
        return new LoginModel(this);
    }

    @Override
    public LoginView.Presenter getContract() {
        return new LoginView.Presenter() {
            @Override
            public void requestLogin(Map map) {
                //手机号登录
                model.getContract().requsetLogin(map);
            }

            // code, state and type are all Strings and go to the model in this exact order, so
            // swapped arguments would still compile.
            @Override
            public void requestwxCallbackLogin(String code, String state, String type) {
                //微信登录
                model.getContract().requsetwxCallbackLogin(code, state, type);
            }

            @Override
            public void responseLoginResult(String result, String token) {
                //手机号登录结果回调
                view.getContract().responseLoginResult(result, token);
            }

            // token is handed to the view untouched, alongside the result.
            @Override
            public void responsewxCallbackLoginResult(String result, String token) {
                //微信登录结果回调
                view.getContract().responsewxCallbackLoginResult(result,token);
            }
        };
    }
}
