/*
 * Declares the case-list contract: requestCase takes a page and a classify_id, and the Presenter's
 * result takes a whole MainBean while the Fragment's takes only its Data and classify list.
 */
package com.soldalio.app.interfaces.main;

import com.soldalio.app.bean.MainBean;

import java.util.List;

public interface FirstFragmentView {

    public interface Fragment{

        void requestCase(int page ,int classify_id);

        void responseCaseResult(MainBean.Data data, List<MainBean.Data.Case_classify_data> case_classify_data);

    }

    public interface Presenter{

        void requestCase(int page,int classify_id);

        void responseCaseResult(MainBean mainBean);

    }

    public interface Model{
        void requestCase(int page,int classify_id);

    }


}
