/*
 * Gives the visualization case-display presenter an empty model contract. No request is defined,
 * so this class only links the presenter to BaseModel.
 */
package com.soldalio.app.model.visualization;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.interfaces.visualization.ShowCaseView;
import com.soldalio.app.presenter.visualization.ShowCasePresenter;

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
