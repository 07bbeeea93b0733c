/*
 * Declares the register and phone-binding contracts: View and Presenter list the same four
 * request/result pairs (register SMS, register, bind SMS, bind), each answered with one String
 * message, while Model repeats only the four requests that RegisterModel implements.
 */
package com.soldalio.app.interfaces.login;

import java.util.Map;

public interface RegisterView {

    public interface View{

        // 发送验证码
        void requestRegisterSMS(String phone);

        void responseRegisterSMSResult(String msg);

        /* 注册账号 */
        void requestRegister(Map map);

        void responseRegisterResult(String msg);


        //发送验证码
        void requestBingPhoneSMS(String phone);

        void responseBingPhoneSMSResult(String msg);

        //绑定手机
        void requestBingPhone(String token,String type,Map map);

        void responseBingPhoneResult(String msg);

    }

    public interface Presenter{

        //        发送验证码
        void requestRegisterSMS(String phone);

        void responseRegisterSMSResult(String msg);

        /* 注册账号 */
        void requestRegister(Map map);

        void responseRegisterResult(String msg);

        //发送验证码
        void requestBingPhoneSMS(String phone);

        void responseBingPhoneSMSResult(String msg);

        //绑定手机
        void requestBingPhone(String token,String type,Map map);

        void responseBingPhoneResult(String msg);

    }

    /**
     * RegisterModel sends the first requestBingPhone argument as the token and the second as the
     * login type.
     */
    public interface Model{

        //        发送验证码
        void requestRegisterSMS(String phone);

        /*   注册账号 */
        void requestRegister(Map map);

        //发送验证码
        void requestBingPhoneSMS(String phone);

        //绑定手机
        void requestBingPhone(String token,String type,Map map);

    }
}
