/*
 * Gives the show case activity a model built with this presenter. The returned contract is an
 * empty anonymous class that overrides nothing, so no calls are routed here.
 */
package com.soldalio.app.presenter.main;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.main.ShowCaseView;
import com.soldalio.app.model.main.ShowCaseModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.main.ShowCaseActivity;

public class ShowCasePresenter extends BasePresenter<ShowCaseModel, ShowCaseActivity, MainFragment, ShowCaseView.Presenter> {
    @Override
    public ShowCaseModel getModelInstance() {
        return new ShowCaseModel(this);
    }

    @Override
    public ShowCaseView.Presenter getContract() {
        return new ShowCaseView.Presenter() {
        };
    }
}
