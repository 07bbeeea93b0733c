/*
 * Sends a token and a map to the model and passes the model's Message reply to the view. Both
 * steps are direct one-call forwards with nothing checked or altered.
 */
package com.soldalio.app.presenter.personal;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.personal.ModifyInformationView;
import com.soldalio.app.model.personal.ModifyInformationModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.personal.ModifyInformationActivity;

import java.util.Map;

public class ModifyInformationPresenter extends BasePresenter<ModifyInformationModel, ModifyInformationActivity, MainFragment, ModifyInformationView.Presenter> {
    @Override
    public ModifyInformationModel getModelInstance() {
        return new ModifyInformationModel(this);
    }

    @Override
    public ModifyInformationView.Presenter getContract() {
        return new ModifyInformationView.Presenter() {
            // token and the Object-valued map go to the model unchanged. This map may carry
            // non-string values, unlike the login maps.
            @Override
            public void requestBasicsData(String token, Map map) {
                //用户基础信息
                model.getContract().requestBasicsData(token, map);
            }

            // The reply is a Message bean, not the BasicsData that InformationPresenter's
            // requestBasicsData yields, even though the request method has the same name.
            @Override
            public void responseBasicsDataResult(Message message) {
                //用户基础信息
                view.getContract().responseBasicsDataResult(message);
            }
        };
    }
}
