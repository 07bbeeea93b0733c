/*
 * Creates the show-case model, passing this presenter to it, and returns a contract whose
 * anonymous body overrides nothing. This class therefore adds no request or response relays of its
 * own.
 */
package com.soldalio.app.presenter.visualization;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.visualization.ShowCaseView;
import com.soldalio.app.model.visualization.ShowCaseModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.main.ShowCaseActivity;

public class ShowCasePresenter extends BasePresenter<ShowCaseModel, ShowCaseActivity,
        MainFragment, ShowCaseView.Presenter> {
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
