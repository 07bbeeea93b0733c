/*
 * Base addresses of the account and main services, and a shared mutable token.
 */
package com.soldalio.app.utils.netconfig;

public class Url {
    public static final String loginUrl="https://account.service.example/";
    public static final String mainUrl="https://api.service.example/";

    public static String token;
}
