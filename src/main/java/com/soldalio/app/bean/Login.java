/*
 * Login response holding a code, an error message and a Data with a token, user id, socket id and
 * openid/unionid strings.
 */
package com.soldalio.app.bean;

public class Login {

    private String code;
    private String err_msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Data is a non-static inner class, so creating one needs an enclosing Login instance.
     */
    public class Data {

        private String openid;
        private String unionid;
        private String token;
        private String userId;
        private String socketId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getSocketId() {
            return socketId;
        }


    }
}
