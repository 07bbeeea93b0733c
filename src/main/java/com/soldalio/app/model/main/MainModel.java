/*
 * Supplies the main screen's model contract, which declares no operations, so the presenter gets
 * an empty object and this model makes no network calls.
 */
package com.soldalio.app.model.main;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.interfaces.main.MainView;
import com.soldalio.app.presenter.main.MainPresenter;

public class MainModel extends BaseModel<MainPresenter, MainView.Model> {

    public MainModel(MainPresenter presenter) {
        super(presenter);
    }

    @Override
    public MainView.Model getContract() {
        return new MainView.Model() {
        };
    }
}
