/*
 * Fetches the user's basic data with a token for the verification screen and hands the BasicsData
 * bean to the presenter unchanged. It issues the same getBasicsData request as InformationModel,
 * but the result goes to the verified presenter's callback.
 */
package com.soldalio.app.model.personal;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.interfaces.personal.VerifiedView;
import com.soldalio.app.presenter.personal.VerifiedPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

public class VerifiedModel extends BaseModel<VerifiedPresenter, VerifiedView.Model> {

    public VerifiedModel(VerifiedPresenter presenter) {
        super(presenter);
    }

    @Override
    public VerifiedView.Model getContract() {
        return new VerifiedView.Model() {
            @Override
            public void requestBasicsData(String token) {
                // Only onSuccess forwards anything; the failure handler is empty.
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
        };
    }


}
