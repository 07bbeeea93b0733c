/*
 * Sends edited basic user data to the server and forwards the server's Message reply to the
 * presenter. Although it shares its name with the read request in InformationModel,
 * requestBasicsData here calls putBasicsData with a token and a raw Map body.
 */
package com.soldalio.app.model.personal;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.personal.ModifyInformationView;
import com.soldalio.app.presenter.personal.ModifyInformationPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class ModifyInformationModel extends BaseModel<ModifyInformationPresenter, ModifyInformationView.Model> {

    public ModifyInformationModel(ModifyInformationPresenter presenter) {
        super(presenter);
    }

    @Override
    public ModifyInformationView.Model getContract() {
        return new ModifyInformationView.Model() {
            @Override
            public void requestBasicsData(String token, Map body) {
                // The Map is passed through untouched, so its keys and values must already match
                // what the server takes. A failed call produces no presenter callback.
                RxUtils.getInstance().putBasicsData(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        presenter.getContract().responseBasicsDataResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }
        };
    }


}
