/*
 * Abstract model that keeps the presenter passed to its constructor, giving it a path back.
 */
package com.soldalio.app.base;

public abstract class BaseModel<Presenter extends BasePresenter, CONTRACT> extends SuperBase<CONTRACT> {
    public Presenter presenter;

    public BaseModel(Presenter presenter) {
        this.presenter = presenter;
    }
}
