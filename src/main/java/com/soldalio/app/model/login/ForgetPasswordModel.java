/*
 * Sends password-reset requests to the network layer and reports each outcome to the presenter
 * that owns this model. getContract builds an anonymous ForgetPasswordView.Model whose two methods
 * each hand a request to the RxUtils singleton with a BaseObserver. The success branch forwards
 * the reply's err_msg and the failure branch forwards the exception message, both through the same
 * presenter response method.
 */
package com.soldalio.app.model.login;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Login;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.login.ForgetPasswordView;
import com.soldalio.app.presenter.login.ForgetPasswordPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class ForgetPasswordModel extends BaseModel<ForgetPasswordPresenter, ForgetPasswordView.Model> {

    public ForgetPasswordModel(ForgetPasswordPresenter forgetPasswordPresenter) {
        super(forgetPasswordPresenter);
    }

    @Override
    public ForgetPasswordView.Model getContract() {

        // A new anonymous instance is built on every call; it keeps no state of its own and
        // reaches the presenter through the presenter field inherited from BaseModel.
        return new ForgetPasswordView.Model() {


            @Override
            public void requestPasswordSMS(String phone) {

                // The SMS reply is read as a Login bean, though only its err_msg is used.
                RxUtils.getInstance().getPasswordSMS(phone, new BaseObserver<Login>() {

                    @Override
                    public void onSuccess(Login login) {

                            presenter.getContract().responsePasswordSMSResult(login.getErr_msg());

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // Failures reuse the success callback with the exception's message, so the
                        // presenter gets one String either way, and that message is null for a
                        // Throwable created without one.
                        presenter.getContract().responsePasswordSMSResult(e.getMessage());

                    }
                });

            }

            @Override
            public void requestForgetPassword(Map map) {

                RxUtils.getInstance().postForgetPassword(map, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                        // Reset replies are typed as Message rather than Login, and only err_msg
                        // is passed on.
                        presenter.getContract().responseForgetPasswordResult(message.getErr_msg());

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                        presenter.getContract().responseForgetPasswordResult(e.getMessage());

                    }
                });

            }
        };


    }
}
