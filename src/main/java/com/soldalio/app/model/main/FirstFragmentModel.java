/*
 * Fetches one page of cases for a category over the network and hands the decoded MainBean to the
 * presenter's contract. The presenter calls requestCase on the object that getContract builds. The
 * reply arrives later through an observer, so requestCase returns before any result exists.
 */
package com.soldalio.app.model.main;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.FirstFragmentView;
import com.soldalio.app.presenter.main.FirstFragmentPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

public class FirstFragmentModel extends BaseModel<FirstFragmentPresenter, FirstFragmentView.Model> {


    public FirstFragmentModel(FirstFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public FirstFragmentView.Model getContract() {
        // Each call builds a fresh contract object that holds no state of its own, so keeping one
        // or asking for another behaves the same.
        return new FirstFragmentView.Model() {
            @Override
            public void requestCase(int page, int classify_id) {
                // The fixed 5 is sent first, ahead of classify_id and page. Only a successful
                // response reaches the presenter.
                RxUtils.getInstance().getCase(5,classify_id,page,new BaseObserver<MainBean>() {
                    @Override
                    public void onSuccess(MainBean result) {
                        presenter.getContract().responseCaseResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }
        };
    }
}
