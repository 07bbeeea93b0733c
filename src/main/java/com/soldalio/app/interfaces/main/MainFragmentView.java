/*
 * Declares contracts for loading hot cases and case classes. The Presenter's two results take a
 * whole MainBean, while the Fragment's take lists from MainBean.Data: classify data for classes,
 * and slideshows plus case data for hot cases.
 */
package com.soldalio.app.interfaces.main;

import com.soldalio.app.bean.MainBean;

import java.util.List;

public interface MainFragmentView {

    public interface Fragment{

        void responseCaseClassResult(List<MainBean.Data.Case_classify_data> case_classify_data);

        void requestHotCase();

        void responseHotCaseResult(List<MainBean.Data.Slideshow> slideshows, List<MainBean.Data.Case_data> case_data);

        void requestCaseClass();
    }

    public interface Presenter{

        void responseCaseClassResult(MainBean mainBean);

        void requestHotCase();

        void responseHotCaseResult(MainBean mainBean);

        void requestCaseClass();
    }

    public interface Model{
        void requestHotCase();

        void requestCaseClass();

    }


}
