/*
 * Declares the contract for editing basic data: a token and a Map go out, and the result comes
 * back as a Message bean.
 */
package com.soldalio.app.interfaces.personal;

import com.soldalio.app.bean.Message;

import java.util.Map;

public interface ModifyInformationView {
    public interface View{

        void requestBasicsData(String token,Map map);

        void responseBasicsDataResult(Message message);

    }

    public interface Presenter{

        void requestBasicsData(String token,Map map);

        void responseBasicsDataResult(Message message);

    }

    public interface Model{

        void requestBasicsData(String token,Map map);

    }
}
