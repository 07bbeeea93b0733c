/*
 * Performs account login and wx callback login through the network layer and returns a message
 * plus a token to the presenter. getContract builds an anonymous LoginView.Model; each method
 * starts an RxUtils call with a BaseObserver whose success branch reads err_msg and data.token
 * from the Login bean, and whose failure branch sends the exception message with a null token.
 */
package com.soldalio.app.model.login;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Login;
import com.soldalio.app.interfaces.login.LoginView;
import com.soldalio.app.presenter.login.LoginPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class LoginModel extends BaseModel<LoginPresenter, LoginView.Model> {

    public LoginModel(LoginPresenter loginPresenter) {
        super(loginPresenter);
    }

    @Override
    public LoginView.Model getContract() {

        return new LoginView.Model() {

            @Override
            public void requsetLogin(Map map) {

                RxUtils.getInstance().postAccountLogin(map, new BaseObserver<Login>() {
                    @Override
                    public void onSuccess(Login login) {

                        // The token is taken from login.getData(), so this branch relies on every
                        // successful reply carrying a data object.
                        String token = login.getData().getToken();
                        String err_msg = login.getErr_msg();

                        presenter.getContract().responseLoginResult(err_msg, token);

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // On failure the token is always null, and the message is the Throwable's,
                        // which may itself be null.
                        presenter.getContract().responseLoginResult(e.getMessage(), null);
                    }
                });

            }


            @Override
            public void requsetwxCallbackLogin(String code, String state, String app) {

                RxUtils.getInstance().getWxCallback(code, state, app, new BaseObserver<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        // Same shape as account login: err_msg plus data.token on success and the
                        // exception message plus null on failure, sent to the wx callback response
                        // instead.
                        presenter.getContract().responsewxCallbackLoginResult(login.getErr_msg(), login.getData().getToken());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                        presenter.getContract().responsewxCallbackLoginResult(e.getMessage(), null);

                    }
                });

            }

        };
    }
}
