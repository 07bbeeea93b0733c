/*
 * Declares the contract for loading BasicsData by token: View and Presenter pair the request with
 * a BasicsData result, while Model holds only the request.
 */
package com.soldalio.app.interfaces.personal;

import com.soldalio.app.bean.BasicsData;

public interface VerifiedView {

    public interface View{

        void responseBasicsDataResult(BasicsData basicsData);

        void requestBasicsData(String token);

    }

    public interface Presenter{

        void responseBasicsDataResult(BasicsData basicsData);

        void requestBasicsData(String token);

    }

    public interface Model{

        void requestBasicsData(String token);

    }
}
