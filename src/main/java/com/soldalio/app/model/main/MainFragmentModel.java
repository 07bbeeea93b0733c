/*
 * Loads the main fragment's two data sets, a hot-case list and a case-class list, each by its own
 * network call whose MainBean reply goes to a matching presenter callback. The two requests are
 * independent: neither waits for the other, so their replies may arrive in either order. A failed
 * call leaves its callback uncalled.
 */
package com.soldalio.app.model.main;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.MainFragmentView;
import com.soldalio.app.presenter.main.MainFragmentPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

public class MainFragmentModel extends BaseModel<MainFragmentPresenter, MainFragmentView.Model> {
    public MainFragmentModel(MainFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public MainFragmentView.Model getContract() {
        return new MainFragmentView.Model() {
            @Override
            public void requestHotCase() {
                // This result goes only to responseHotCaseResult, so a caller that needs both
                // lists must call both request methods.
                RxUtils.getInstance().getHostCase(new BaseObserver<MainBean>() {
                    @Override
                    public void onSuccess(MainBean result) {
                        presenter.getContract().responseHotCaseResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }

            @Override
            public void requestCaseClass() {
                RxUtils.getInstance().getCaseClass(new BaseObserver<MainBean>() {
                    @Override
                    public void onSuccess(MainBean result) {
                        presenter.getContract().responseCaseClassResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }
        };
    }
}
