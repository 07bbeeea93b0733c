/*
 * Holds four nested contracts, View, Fragment, Presenter and Model, all empty.
 */
package com.soldalio.app.interfaces.main;

public interface ShowCaseView {

    public interface View{

    }

    public interface Fragment{

    }

    public interface Presenter{

    }

    public interface Model{

    }
}
