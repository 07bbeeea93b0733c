/*
 * Abstract activity base for the app's MVP screens. onCreate inflates the subclass layout, runs
 * the subclass init hooks, creates and binds the presenter, then registers a receiver for
 * connectivity-change broadcasts; onDestroy unbinds, runs the subclass cleanup hook and
 * unregisters. The class declares the click, text-watch and AutoSize adapt interfaces but leaves
 * their methods to subclasses, implementing only onFocusChange itself.
 */
package com.soldalio.app.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.utils.netconfig.NetworkChangeReceiver;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Description: 提供Activity基本组件
 */

public abstract class BaseAcitivity<Presenter extends BasePresenter, CONTRACT> extends AppCompatActivity implements View.OnClickListener , TextWatcher , CustomAdapt ,View.OnFocusChangeListener{

    public Presenter presenter;
    public NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter intentFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());             //layout资源文件
        // The three init hooks run before the presenter is created, so presenter is still null
        // inside initView, initListener and initEditText.
        initView();
        initListener();
        initEditText();
        // getPresenterInstance must return a non-null presenter, because bindView is called on it
        // at once.
        presenter = getPresenterInstance();             //初始化presenter
        presenter.bindView(this);                      //绑定当前View视图
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        // Each activity instance registers its own receiver, and the same object must be passed to
        // unregisterReceiver in onDestroy.
        registerReceiver(networkChangeReceiver,intentFilter);       //注册广播

    }

    public abstract int getContentViewId();             //layout资源文件ID;用于加载初始化xml文件

    public abstract CONTRACT getContract();             //契约类，方便建立M-V-P通信关系

    public abstract void initView();                    //初始化组件

    public abstract void initListener();                //初始化组件时间监听器
    public abstract void initEditText();                //初始化EditText输入监听监听器
    public abstract Presenter getPresenterInstance();   //完成presenter初始化

    public abstract void initDestroy();                     //销毁时调用

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unbound before initDestroy runs, so presenter.view is already null
        // inside initDestroy.
        presenter.unBindView();                         //解绑当前的视图View
        initDestroy();
        unregisterReceiver(networkChangeReceiver);      //注销广播

    }



    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is false when the view loses focus, and only then is the soft keyboard hidden.
        if (!hasFocus){
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
