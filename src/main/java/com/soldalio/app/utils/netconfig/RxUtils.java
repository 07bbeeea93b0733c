/*
 * Wraps each APi call in a fire-and-forget method. The method gets the API from LoginRetrofit or
 * MainRetrofit and fills in fixed values the caller does not supply. It then runs the request on
 * RxJava's io scheduler and delivers the result to the given BaseObserver on the Android main
 * thread, so callers can update views directly in onSuccess and onFailure. Nothing is returned and
 * no Disposable is kept, so a started request cannot be cancelled, and callbacks can arrive after
 * the calling screen is gone. The observer is a raw BaseObserver, so onSuccess receives the bean
 * type the matching APi method declares, unchecked.
 */
package com.soldalio.app.utils.netconfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Holds no state; the single instance only groups the request methods.
 */
public class RxUtils {
    private static RxUtils rxUtils;
    //双重锁机制   节约资源 防止对象错乱
    public static RxUtils getInstance(){
        if (rxUtils==null){
            synchronized (RxUtils.class){
                if (rxUtils==null){
                    // Created lazily on the first getInstance call; later calls return the same
                    // object.
                    rxUtils=new RxUtils();
                }
            }
        }
        return rxUtils;
    }

    //获取注册验证码
    public void getRegisterSMS(String phone, BaseObserver observer){
        // Most account calls fix the client type to "app"; getWxCallback, putBindPhone and
        // getTokenSwitch take it from the caller instead.
        LoginRetrofit.getInstance().getApi().getRegisterSMS("app",phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //注册
    public void postRegister(Map map,BaseObserver observer){
        // subscribeOn(io) moves the blocking HTTP work off the main thread, and
        // observeOn(mainThread) moves the callbacks back. Without observeOn, onSuccess would run
        // on an io thread, where Android forbids changes to views.
        LoginRetrofit.getInstance().getApi().postRegister("app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取修改密码验证码
    public void getPasswordSMS(String phone, BaseObserver observer){
        LoginRetrofit.getInstance().getApi().getPasswordSMS("app",phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //忘记密码
    public void postForgetPassword(Map map,BaseObserver observer){
        LoginRetrofit.getInstance().getApi().postForgetPassword("app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //登录
    public void postAccountLogin(Map map,BaseObserver observer){
        LoginRetrofit.getInstance().getApi().postAccountLogin("app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //微信登录回调
    public void getWxCallback(String type,String state,String code ,BaseObserver observer){
        // state and code go out as query parameters without checks; Retrofit leaves a null one out
        // of the query.
        LoginRetrofit.getInstance().getApi().getWxCallback(type,state,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //绑定手机号 获取验证码
    public void getBingPhoneSMS(String phone, BaseObserver observer){
        LoginRetrofit.getInstance().getApi().getBingPhoneSMS("app",phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //检查当前手机号账号信息
    public void getCheckAccount(String phone, BaseObserver observer){
        LoginRetrofit.getInstance().getApi().getCheckAccount("app",phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //绑定手机号
    public void putBindPhone(String token,String type, Map map, BaseObserver observer){
        // Needs a session token, and the login-type header comes from the caller rather than being
        // fixed to "app".
        LoginRetrofit.getInstance().getApi().putBindPhone(token,type,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取用户信息  是否更新
    public void getUserinfo(String token, BaseObserver observer){
        // Sends switchCheck "down" with the fixed "app" login type; getBasicsData sends the same
        // pair.
        LoginRetrofit.getInstance().getApi().getUserinfo(token,"app","down")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //退出登录
    public void postLogout(String token, Map map, BaseObserver observer){
        LoginRetrofit.getInstance().getApi().postLogout(token,"app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //判断token是否有效
    public void getTokenSwitch(String token, String type, BaseObserver observer){
        // Because the login type comes from the caller, a token can be checked for a login type
        // other than "app".
        LoginRetrofit.getInstance().getApi().getTokenSwitch(token,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     *
     *
     * 主项目 api
     *
     *
     * */

    //获取首页 推荐案例
    public void getHostCase(BaseObserver observer){
        // Main-API calls go through MainRetrofit. The three case calls send no token, so they can
        // run before login.
        MainRetrofit.getInstance().getApi().getHotCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取 案例分类
    public void getCaseClass(BaseObserver observer){
        MainRetrofit.getInstance().getApi().getCaseClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取 案例展示列表
    public void getCase(int pagesize, int classify_id, int page, BaseObserver observer){
        MainRetrofit.getInstance().getApi().getCase(pagesize,classify_id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取我的项目列表
    public void getProject(String token, BaseObserver observer){
        // Session calls on the main API fix login-type to "app", and none of them lets the caller
        // choose another type.
        MainRetrofit.getInstance().getApi().getProject(token,"app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //删除项目
    public void deleteProject(String token, Map map, BaseObserver observer){
        // The map travels as the body of a DELETE request, which the @HTTP declaration in APi
        // allows.
        MainRetrofit.getInstance().getApi().deleteProject(token,"app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //替换项目
    public void putRenameProject(String token, Map map, BaseObserver observer){
        MainRetrofit.getInstance().getApi().putRenameProject(token,"app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //创建项目
    public void postCreateProject(String token, Map map, BaseObserver observer){
        MainRetrofit.getInstance().getApi().postCreateProject(token,"app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取基础数据
    public void getBasicsData(String token, BaseObserver observer){
        MainRetrofit.getInstance().getApi().getBasicsData(token,"app","down")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改或替换基础数据
    public void putBasicsData(String token, Map map, BaseObserver observer){
        MainRetrofit.getInstance().getApi().putBasicsData(token,"app",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取用户认证信息
    public void getCertification(String token, BaseObserver observer){
        MainRetrofit.getInstance().getApi().getCertification(token,"app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取保存数据
    public void getSave(String token, BaseObserver observer){
        MainRetrofit.getInstance().getApi().getSave(token,"app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //搜索 我的项目
    public void getSearchProject(String token, String search, BaseObserver observer){
        // The result count is fixed at "10" and sent as a string, because the API declares num as
        // String.
        MainRetrofit.getInstance().getApi().getSearchProject(token,"app",search,"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //搜索 案例
    public void getSearchCase(String searchc, BaseObserver observer){
        // Case search sends pagesize 100 and the seek term with no classify_id or page, so this
        // method cannot request further pages.
        MainRetrofit.getInstance().getApi().getSearchCase(100,searchc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
