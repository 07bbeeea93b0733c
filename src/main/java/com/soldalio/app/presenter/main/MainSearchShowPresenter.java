/*
 * Pairs the search show activity with its model, which is created with a reference back to this
 * presenter. The contract it returns is an empty anonymous class that overrides nothing, so no
 * calls pass through.
 */
package com.soldalio.app.presenter.main;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.main.MainSearchShowView;
import com.soldalio.app.model.main.MainSearchShowModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.main.MainSearchShowActivity;

public class MainSearchShowPresenter extends BasePresenter<MainSearchShowModel, MainSearchShowActivity, MainFragment, MainSearchShowView.Presenter> {
    @Override
    public MainSearchShowModel getModelInstance() {
        return new MainSearchShowModel(this);
    }

    @Override
    public MainSearchShowView.Presenter getContract() {
        return new MainSearchShowView.Presenter() {
        };
    }
}
