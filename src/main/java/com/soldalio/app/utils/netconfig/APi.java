/*
 * Declares the HTTP endpoints as Retrofit methods. Each returns an RxJava Observable that makes
 * the call when subscribed and emits the parsed response bean. The first group covers account
 * actions: SMS codes, registration, login, password reset, phone binding and session checks;
 * RxUtils sends these through LoginRetrofit. The second group covers cases, projects, basic data,
 * certification and saved plans, sent through MainRetrofit. Calls made without a session identify
 * the client with a type query parameter, while session calls send the token and login-type as
 * headers. Request bodies are raw Maps, so their keys are not checked here and are whatever the
 * caller puts in.
 */
package com.soldalio.app.utils.netconfig;

import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Certification;
import com.soldalio.app.bean.CheckAccount;
import com.soldalio.app.bean.Login;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.bean.Message;
import com.soldalio.app.bean.Project;
import com.soldalio.app.bean.Save;
import com.soldalio.app.bean.Userinfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface APi {

    /**
     *
     * 账号 api
     *
     */


    //获取注册验证码
    @GET("api/registerSMS")
    Observable<Login> getRegisterSMS(@Query("type")String type,@Query("phone")String phone);

    //注册
    @POST("api/register")
    Observable<Login> postRegister(@Query("type")String type,@Body Map map);

    //获取修改密码验证码
    @GET("api/passwordSMS")
    Observable<Login> getPasswordSMS(@Query("type")String type,@Query("phone")String phone);

    //忘记密码
    @POST("api/forgetPassword")
    Observable<Message> postForgetPassword(@Query("type")String type,@Body Map map);

    //登录
    @POST("api/accountLogin")
    Observable<Login> postAccountLogin(@Query("type")String type,@Body Map map);

    //微信登录回调
    @GET("api/wxCallback")
    Observable<Login> getWxCallback(@Query("type")String type,@Query("state")String state,@Query("code")String code);

    //绑定手机号 获取验证码
    @GET("api/bingPhoneSMS")
    Observable<Login> getBingPhoneSMS(@Query("type")String type,@Query("phone")String phone);

    //检查当前手机号账号信息
    @GET("api/checkAccount")
    Observable<CheckAccount>getCheckAccount(@Query("type")String type,@Query("phone")String phone);

    //绑定手机号 操作
    @PUT("api/bindPhone")
    Observable<Message>putBindPhone(@Header("token")String token,@Header("login-type")String type,@Body Map map);

    //获取用户信息
    @GET("api/userInfo")
    Observable<Userinfo>getUserinfo(@Header("token") String token,@Header("login-type")String type,@Header("switchCheck")String switchCheck);

    //退出登录
    @POST("api/logout")
    Observable<Message> postLogout(@Header("token")String token,@Header("login-type")String type,@Body Map map);

    //判断token是否有效
    @GET("api/tokenSwitch")
    Observable<Login> getTokenSwitch(@Header("token")String token,@Header("login-type")String type);


    /**
     * 主 api
     *
     */


    //获取推荐案例
    @GET("api/hotCase")
    Observable<MainBean> getHotCase();

    //获取案例分类
    @GET("api/caseClass")
    Observable<MainBean> getCaseClass();

    //获取案例列表
    @GET("api/case")
    Observable<MainBean> getCase(@Query("pagesize")int pagesize,@Query("classify_id")int classify_id,@Query("page")int page);


    //获取我的项目列表
    @GET("api/project")
    Observable<Project> getProject(@Header("token")String token,@Header("login-type")String type);

    //删除项目
    @HTTP(method = "DELETE",hasBody = true,path = "/api/project")
    Observable<Message> deleteProject(@Header("token")String token, @Header("login-type")String type, @Body Map map);

    //替换项目
    @PUT("api/project")
    Observable<Message> putRenameProject(@Header("token")String token, @Header("login-type")String type, @Body Map map);

    //创建一个项目
    @POST("api/project")
    Observable<Message> postCreateProject(@Header("token")String token, @Header("login-type")String type, @Body Map map);

    //获取基础数据
    @GET("api/basicsData")
    Observable<BasicsData> getBasicsData(@Header("token")String token, @Header("login-type")String type,@Header("switchCheck")String switchCheck);

    //修改 替换 基础数据
    @PUT("api/basicsData")
    Observable<Message> putBasicsData(@Header("token")String token, @Header("login-type")String type,@Body Map map);

    //获取认证信息
    @GET("api/certification")
    Observable<Certification> getCertification(@Header("token")String token,@Header("login-type")String type);

    //获取所有保存的方案
    @GET("api/qss")
    Observable<Save> getSave(@Header("token")String token,@Header("login-type")String type);

    //搜索 我的项目
    @GET("api/searchProject")
    Observable<Project> getSearchProject(@Header("token")String token,@Header("login-type")String type,@Query("search")String search,@Query("num")String num);

    //搜素案例
    @GET("api/case")
    Observable<MainBean>getSearchCase(@Query("pagesize")int pagesize,@Query("seek")String seek);
}
