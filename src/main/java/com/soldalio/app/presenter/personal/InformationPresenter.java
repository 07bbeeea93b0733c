/*
 * Routes three token-based user requests to the model: basic profile data, certification review
 * data and save. Each answer arrives as its own bean type (BasicsData, Certification or Save) and
 * is passed unchanged to the view's contract. The presenter does no checking, so the model
 * receives exactly the token the view supplies.
 */
package com.soldalio.app.presenter.personal;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Certification;
import com.soldalio.app.bean.Save;
import com.soldalio.app.interfaces.personal.InformationView;
import com.soldalio.app.model.personal.InformationModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.personal.InformationActivity;

public class InformationPresenter extends BasePresenter<InformationModel, InformationActivity, MainFragment, InformationView.Presenter> {
    @Override
    public InformationModel getModelInstance() {
        return new InformationModel(this);
    }

    @Override
    public InformationView.Presenter getContract() {
        return new InformationView.Presenter() {
            // All three requests take a token, and nothing here stores it, so the caller must pass
            // it each time.
            @Override
            public void requestBasicsData(String token) {
                //用户基础信息
                model.getContract().requestBasicsData(token);
            }

            @Override
            public void requestCertification(String token) {
                //用户审核信息
                model.getContract().requestCertification(token);
            }

            // requestSave takes only the user token. Its outcome comes back as a Save bean through
            // responseSaveResult.
            @Override
            public void requestSave(String token) {
                //保存
                model.getContract().requestSave(token);
            }

            @Override
            public void responseBasicsDataResult(BasicsData basicsData) {
                //请求结果
                view.getContract().responseBasicsDataResult(basicsData);
            }

            // Pairs with requestCertification and hands the Certification bean to the view as it
            // arrives.
            @Override
            public void responseCertificationResult(Certification certification) {
                //请求结果
                view.getContract().responseCertificationResult(certification);
            }

            @Override
            public void responseSaveResult(Save save) {
                //请求结果
                view.getContract().responseSaveResult(save);
            }
        };
    }
}
