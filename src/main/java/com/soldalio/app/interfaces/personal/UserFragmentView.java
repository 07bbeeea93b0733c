package com.soldalio.app.interfaces.personal;

import java.util.Map;

public interface UserFragmentView {

    public interface Fragment{

        /**
         * User info arrives as four strings in the order name, img, type, place; swapping them
         * still compiles.
         */
        void responseUserinfo(String name,String img,String type,String place);

        void requestUserinfo(String token);

        void responseLogoutResult(String msg);

        void requestLogout(String token, Map map);

    }

    public interface Presenter{

        void requestUserinfo(String token);

        void responseUserinfo(String name,String img,String type,String place);

        void requestLogout(String token, Map map);

        void responseLogoutResult(String msg);

    }

    public interface Model{


        void requestUserinfo(String token);

        void requestLogout(String token, Map map);


    }
}
