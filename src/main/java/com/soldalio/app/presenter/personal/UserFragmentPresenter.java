/*
 * Backs the user tab. requestUserinfo and requestLogout forward the token, plus a map for logout,
 * to the model. The two response methods forward results to the fragment contract. User info
 * arrives already split into name, img, type and place strings, and both responses are dropped
 * when no fragment is attached.
 */
package com.soldalio.app.presenter.personal;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.personal.UserFragmentView;
import com.soldalio.app.model.personal.UserFragmentModel;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.personal.UserFragment;

import java.util.Map;

public class UserFragmentPresenter extends BasePresenter<UserFragmentModel, MainActivity, UserFragment, UserFragmentView.Presenter> {
    @Override
    public UserFragmentModel getModelInstance() {
        return new UserFragmentModel(this);
    }

    @Override
    public UserFragmentView.Presenter getContract() {
        return new UserFragmentView.Presenter() {
            @Override
            public void requestUserinfo(String token) {
                //获取用户信息
                model.getContract().requestUserinfo(token);
            }

            // The four strings are passed on in the same order: name, img, type, place. All are
            // Strings, so a change of order would still compile.
            @Override
            public void responseUserinfo(String name, String img, String type, String place) {
                //获取用户信息
                if (fragment != null) {
                    fragment.getContract().responseUserinfo(name, img, type, place);
                }
            }

            @Override
            public void requestLogout(String token, Map map) {
                //退出登录
                model.getContract().requestLogout(token, map);
            }

            @Override
            public void responseLogoutResult(String result) {
                //退出登录结果
                if (fragment != null) {
                    fragment.getContract().responseLogoutResult(result);
                }
            }
        };
    }
}
