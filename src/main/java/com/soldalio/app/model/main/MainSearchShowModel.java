/*
 * Gives the main search-show presenter its model contract. The contract is empty, so nothing here
 * fetches or stores data, and the constructor only passes the presenter up to BaseModel.
 */
package com.soldalio.app.model.main;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.interfaces.main.MainSearchShowView;
import com.soldalio.app.presenter.main.MainSearchShowPresenter;

public class MainSearchShowModel extends BaseModel<MainSearchShowPresenter, MainSearchShowView.Model> {

    public MainSearchShowModel(MainSearchShowPresenter presenter) {
        super(presenter);
    }

    @Override
    public MainSearchShowView.Model getContract() {
        return new MainSearchShowView.Model() {
        };
    }
}
