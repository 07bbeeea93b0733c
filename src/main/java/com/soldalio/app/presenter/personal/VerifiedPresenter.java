/*
 * Fetches the user's basic data for the verification screen. The token goes to the model, and the
 * BasicsData bean that comes back is passed unchanged to the view's contract.
 */
package com.soldalio.app.presenter.personal;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.interfaces.personal.VerifiedView;
import com.soldalio.app.model.personal.VerifiedModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.personal.VerifiedActivity;

public class VerifiedPresenter extends BasePresenter<VerifiedModel, VerifiedActivity, MainFragment, VerifiedView.Presenter> {
    @Override
    public VerifiedModel getModelInstance() {
        return new VerifiedModel(this);
    }

    @Override
    public VerifiedView.Presenter getContract() {
        return new VerifiedView.Presenter() {
            @Override
            public void requestBasicsData(String token) {
                //用户基础信息
                model.getContract().requestBasicsData(token);
            }

            // Uses the same BasicsData type that InformationPresenter returns for its basic data
            // request, so both screens read one bean shape.
            @Override
            public void responseBasicsDataResult(BasicsData basicsData) {
                //用户基础信息
                view.getContract().responseBasicsDataResult(basicsData);
            }
        };
    }
}
