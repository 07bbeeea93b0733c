/*
 * Minimal response holding only a code and an error message.
 */
package com.soldalio.app.bean;

public class Message {

    private String code;
    private String err_msg;

    public String getCode() {
        return code;
    }

    public String getErr_msg() {
        return err_msg;
    }
}
