/*
 * Runs three token-based requests for the personal information screen: basic data, certification
 * status and a save call. Each ends in its own presenter callback with the decoded bean. The calls
 * share no state and can be issued in any order or together, because each reply is routed by the
 * observer it was sent with, not by timing. The failure handlers are empty, so the presenter gets
 * no callback when a request fails.
 */
package com.soldalio.app.model.personal;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Certification;
import com.soldalio.app.bean.Save;
import com.soldalio.app.interfaces.personal.InformationView;
import com.soldalio.app.presenter.personal.InformationPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

public class InformationModel extends BaseModel<InformationPresenter, InformationView.Model> {

    public InformationModel(InformationPresenter presenter) {
        super(presenter);
    }

    @Override
    public InformationView.Model getContract() {
        return new InformationView.Model() {
            @Override
            public void requestBasicsData(String token) {
                // The token goes straight to RxUtils; this method neither checks nor stores it.
                RxUtils.getInstance().getBasicsData(token, new BaseObserver<BasicsData>() {
                    @Override
                    public void onSuccess(BasicsData result) {
                        presenter.getContract().responseBasicsDataResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }

            @Override
            public void requestCertification(String token) {
                RxUtils.getInstance().getCertification(token, new BaseObserver<Certification>() {
                    @Override
                    public void onSuccess(Certification result) {
                        presenter.getContract().responseCertificationResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }

            @Override
            public void requestSave(String token) {
                // Only the token is passed, with no body, and the reply is decoded as a Save bean
                // for responseSaveResult.
                RxUtils.getInstance().getSave(token, new BaseObserver<Save>() {
                    @Override
                    public void onSuccess(Save result) {
                        presenter.getContract().responseSaveResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }
        };
    }
}
