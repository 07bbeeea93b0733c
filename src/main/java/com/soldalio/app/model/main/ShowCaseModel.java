/*
 * Provides an empty model contract for this package's case-display presenter, so the presenter has
 * a model object even though no request is defined.
 */
package com.soldalio.app.model.main;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.interfaces.main.ShowCaseView;
import com.soldalio.app.presenter.main.ShowCasePresenter;

public class ShowCaseModel extends BaseModel<ShowCasePresenter, ShowCaseView.Model> {

    public ShowCaseModel(ShowCasePresenter presenter) {
        super(presenter);
    }

    @Override
    public ShowCaseView.Model getContract() {
        return new ShowCaseView.Model() {

        };
    }

}
