/*
 * Loads the signed-in user's profile and performs logout, turning each server reply into the plain
 * values the presenter's contract takes. Profile data is flattened into four strings before it
 * leaves this class. Logout reports a single message string whether the call succeeds or fails.
 */
package com.soldalio.app.model.personal;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Message;
import com.soldalio.app.bean.Userinfo;
import com.soldalio.app.interfaces.personal.UserFragmentView;
import com.soldalio.app.presenter.personal.UserFragmentPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class UserFragmentModel extends BaseModel<UserFragmentPresenter, UserFragmentView.Model> {


    public UserFragmentModel(UserFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public UserFragmentView.Model getContract() {
        return new UserFragmentView.Model() {
            @Override
            public void requestUserinfo(String token) {
                RxUtils.getInstance().getUserinfo(token, new BaseObserver<Userinfo>() {
                    @Override
                    public void onSuccess(Userinfo result) {
                        // result.getData() is read four times and must be non-null here. Only
                        // nickname, icon URL, user type and location are passed on.
                        String nickName = result.getData().getNickName();
                        String iconUrl = result.getData().getIconUrl();
                        String userType = result.getData().getUserType();
                        // Country and city are joined with no separator, e.g. country "A" and city
                        // "B" give "AB".
                        String location = result.getData().getCountry()+result.getData().getCity();
                        presenter.getContract().responseUserinfo(nickName,iconUrl,userType,location);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
            }

            @Override
            public void requestLogout(String token, Map body) {
                RxUtils.getInstance().postLogout(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        presenter.getContract().responseLogoutResult(result.getErr_msg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // Both paths end in responseLogoutResult: the presenter gets the server's
                        // err_msg on success and the exception message here, so the callback alone
                        // does not tell the two apart.
                        presenter.getContract().responseLogoutResult(e.getMessage());
                    }
                });
            }
        };
    }


}
