/*
 * Links the main activity to a model created with this presenter. Its anonymous contract overrides
 * nothing, so no request or result is routed through here.
 */
package com.soldalio.app.presenter.main;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.main.MainView;
import com.soldalio.app.model.main.MainModel;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.main.MainFragment;

public class MainPresenter extends BasePresenter<MainModel, MainActivity, MainFragment, MainView.Presenter> {
    @Override
    public MainModel getModelInstance() {
        return new MainModel(this);
    }

    @Override
    public MainView.Presenter getContract() {
        return new MainView.Presenter() {
        };
    }
}
