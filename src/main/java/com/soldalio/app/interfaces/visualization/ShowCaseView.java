/*
 * Holds four nested contracts, View, Fragment, Presenter and Model, each without methods.
 */
package com.soldalio.app.interfaces.visualization;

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
