/*
 * Declares the password-reset contracts: View and Presenter each pair an SMS request and a reset
 * request with a String result callback, while Model holds only the two requests, so a Model can
 * report back only through Presenter methods.
 */
package com.soldalio.app.interfaces.login;

import java.util.Map;

public interface ForgetPasswordView {

     public interface View{
//       发送验证码
         void requestPasswordSMS(String phone);

         void responsePasswordSMSResult(String msg);

         void requestForgetPassword(Map map);

         void responseForgetPasswordResult(String msg);

    }

    public interface Presenter{

        void requestPasswordSMS(String phone);

        void responsePasswordSMSResult(String msg);

        void requestForgetPassword(Map map);

        void responseForgetPasswordResult(String msg);
    }

    public interface Model{
        void requestPasswordSMS(String phone);

        void requestForgetPassword(Map map);
    }


}
