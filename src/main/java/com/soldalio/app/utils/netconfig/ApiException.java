package com.soldalio.app.utils.netconfig;

/**
 * A failed request's message, as BaseObserver logs it.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
