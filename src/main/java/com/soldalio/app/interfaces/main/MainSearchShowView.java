/*
 * Groups four empty contracts, View, Fragment, Presenter and Model, declaring no methods.
 */
package com.soldalio.app.interfaces.main;

public interface MainSearchShowView {

    public interface View{

    }

    public interface Fragment{

    }

    public interface Presenter{

    }

    public interface Model{

    }
}
