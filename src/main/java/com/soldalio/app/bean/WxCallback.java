/*
 * Flat response with code and err_msg plus state, callback and type strings, all read through
 * getters and none set within this class.
 */
package com.soldalio.app.bean;

public class WxCallback {

    private String code;
    private String err_msg;

    private String state;
    private String callback;
    private String type;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getCallback() {
        return callback;
    }

    public String getErr_msg() {
        return err_msg;
    }

}
