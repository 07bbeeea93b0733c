/*
 * Abstract fragment base in the same MVP shape as the activity base. onCreate creates and binds
 * the presenter before onCreateView runs, so initView can already use it. onActivityCreated hands
 * off to initActivityCreated, and onDestroy runs initDestroy and then unbinds.
 */
package com.soldalio.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<Presenter extends BasePresenter, CONTRACT> extends Fragment {

    public Presenter presenter;


    /**
     * Description:初始化组件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        initView(view);
        return view;
    }

    /**
     * Description: 创建事件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenterInstance();             //初始化presenter
        presenter.bindFragment(this);                   //绑定当前View视图
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActivityCreated();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the activity base, initDestroy runs while the presenter is still bound to this
        // fragment.
        initDestroy();
        presenter.unBindFragment();                     //解绑当前视图
    }




    public abstract int getContentViewId(); //layout资源文件ID;用于加载初始化xml文件

    public abstract CONTRACT getContract(); //契约类，方便建立M-V-P通信关系

    public abstract void initView(View view);   //初始化组件

    public abstract Presenter getPresenterInstance();   //完成presenter初始化
    public abstract void initActivityCreated();
    public abstract void initDestroy();
}
