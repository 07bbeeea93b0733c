/*
 * Base RxJava observer for the network calls: subclasses implement onSuccess and onFailure, and
 * onError sorts each failure as a network error or not before handing it on.
 */
package com.soldalio.app.utils.netconfig;

import android.accounts.NetworkErrorException;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {

    protected BaseObserver() {}

    /**
     * The Disposable is dropped, so a subscription made through this class cannot be cancelled
     * from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // A Retrofit Observable emits one response, so onSuccess runs once for a successful call.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The ApiException only supplies the log line below; it is not passed to onFailure.
        ApiException apiException = new ApiException(e.getMessage());
        Log.d("onError",">>>>>>>>>> "+apiException.getMessage());
        try {
            // Only these five types count as network errors; HTTP error codes and parsing failures
            // reach onFailure with false.
            if (e instanceof ConnectException
                    || (e instanceof TimeoutException)
                    || (e instanceof SocketTimeoutException)
                    || (e instanceof NetworkErrorException)
                    || e instanceof UnknownHostException) {
                onFailure(e, true);
            } else {
                onFailure(e, false);
            }
        }catch (Exception e1){
            // An exception thrown by a subclass's onFailure is printed here and not rethrown.
            e1.printStackTrace();
        }
    }


    @Override
    public void onComplete() {

    }

    /**
     * 返回成功
     *
     * @param t
     */
    public abstract void onSuccess(T t);

    /**
     * 返回失败
     *
     * @param e
     */
    public abstract void onFailure(Throwable e, boolean isNetWorkError);

}
