/*
 * Splits a string into its first six characters and everything from index 7 on, skipping index 6;
 * for example, "123456:ok" gives "123456" and "ok".
 */
package com.soldalio.app.utils.myui;

public class MyMessage {
    public static String setCode(String str) {
        StringBuffer strb = new StringBuffer(str);   //注意要引用StringBuffer
        return strb.substring(0, 6);
    }


    public static String setMsg(String str) {
        StringBuffer strb = new StringBuffer(str);
        return strb.substring(7);//获取从第八个字符到最后的字符串
    }
}
