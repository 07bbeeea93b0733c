/*
 * Sends register and phone-binding requests to the network layer and reports each result to the
 * presenter as a single message string. getContract builds an anonymous RegisterView.Model with
 * four methods, each pairing an RxUtils call with a BaseObserver: the success branch forwards the
 * reply's err_msg and the failure branch forwards the exception message through the same presenter
 * response. Both SMS requests and registration read replies as Login, while binding reads them as
 * Message.
 */
package com.soldalio.app.model.login;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Login;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.login.RegisterView;
import com.soldalio.app.presenter.login.RegisterPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class RegisterModel extends BaseModel<RegisterPresenter, RegisterView.Model> {

    public RegisterModel(RegisterPresenter registerPresenter) {
        super(registerPresenter);
    }

    @Override
    public RegisterView.Model getContract() {

        // Every call returns a fresh, stateless instance; only the inherited presenter field ties
        // it to its owner.
        return new RegisterView.Model() {

            @Override
            public void requestRegisterSMS(String phone) {

                // The registration code goes through getRegisterSMS, while the binding flow uses
                // the separate getBingPhoneSMS; both take only the phone number.
                RxUtils.getInstance().getRegisterSMS(phone, new BaseObserver<Login>() {
                    @Override
                    public void onSuccess(Login login) {

                        presenter.getContract().responseRegisterSMSResult(login.getErr_msg());

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // The failure text comes from the Throwable and may be null, so the
                        // presenter's response can receive null.
                        presenter.getContract().responseRegisterSMSResult(e.getMessage());

                    }
                });

            }

            /* 注册账号*/
            @Override
            public void requestRegister(Map map) {

                // Registration relays only err_msg; any token in the reply's data, which
                // LoginModel does read, is not passed on.
                RxUtils.getInstance().postRegister(map, new BaseObserver<Login>() {

                    @Override
                    public void onSuccess(Login login) {

                            presenter.getContract().responseRegisterResult(login.getErr_msg());

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        presenter.getContract().responseRegisterResult(e.getMessage());
                    }
                });

            }

            @Override
            public void requestBingPhoneSMS(String phone) {

                // Same message-only relay as the registration SMS, sent to
                // responseBingPhoneSMSResult instead.
                RxUtils.getInstance().getBingPhoneSMS(phone, new BaseObserver<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        presenter.getContract().responseBingPhoneSMSResult(login.getErr_msg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                        presenter.getContract().responseBingPhoneSMSResult(e.getMessage());

                    }
                });

            }

            // The first argument goes to putBindPhone as the token and the second as the login
            // type.
            @Override
            public void requestBingPhone(String token, String type, Map map) {

                // This method passes the map on as given, next to token and type, and reads the
                // reply as Message.
                RxUtils.getInstance().putBindPhone(token, type, map, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                        presenter.getContract().responseBingPhoneResult(message.getErr_msg());

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                        // A failed bind reaches the presenter through the same method as a
                        // success, carrying only the exception text.
                        presenter.getContract().responseBingPhoneResult(e.getMessage());

                    }
                });

            }

        };
    }
}
