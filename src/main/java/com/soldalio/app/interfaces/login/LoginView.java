/*
 * Declares the account-login and wx callback login contracts: View and Presenter pair each request
 * with a result that carries a message and a token, while Model holds only the requests.
 */
package com.soldalio.app.interfaces.login;

import java.util.Map;

public interface LoginView {

    public interface View{

        void requestLogin(Map map);

        void responseLoginResult(String msg,String token);

        void requestwxCallbackLogin(String code,String state,String app);

        void responsewxCallbackLoginResult(String msg,String token);

    }

    public interface Presenter{

        void requestLogin(Map map);

        void responseLoginResult(String msg,String  token);

         /* 微信回调登录 */

        void requestwxCallbackLogin(String code,String state,String app);

        void responsewxCallbackLoginResult(String msg,String token);

    }

    public interface Model{

        /**
         * Model spells these methods requset, unlike request on View and Presenter, and
         * implementers must match that spelling.
         */
        void requsetLogin(Map map);

        //  微信回调登录
        void requsetwxCallbackLogin(String code,String state,String app);

    }


}
