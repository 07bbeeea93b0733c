/*
 * Abstract presenter that builds its model in the constructor and holds the bound activity or
 * fragment, nulling each on unbind.
 */
package com.soldalio.app.base;

public abstract class BasePresenter<Model extends BaseModel, View extends BaseAcitivity , Fragment extends BaseFragment, CONTRACT> extends SuperBase<CONTRACT> {
    public View view;   //当前有效的View视图层
    public Fragment fragment;//当前有效的Fragment视图层
    public Model model;
    public BasePresenter() {
        // getModelInstance runs inside this superclass constructor, before any subclass field
        // initializers, so it must not rely on subclass fields.
        this.model = getModelInstance();
    }

    public abstract Model getModelInstance();//获取Model对象

    public void bindView(View view) {   //绑定View视图层完成初始化
        this.view = view;
    }
    public void unBindView() {  //解绑以销毁View视图层
        this.view = null;
    }

    public void bindFragment(Fragment fragment) {   //绑定Fragment层完成初始化
        this.fragment = fragment;
    }
    public void  unBindFragment() { //解绑以销毁Fragment视图层
        this.fragment = null;
    }
}
