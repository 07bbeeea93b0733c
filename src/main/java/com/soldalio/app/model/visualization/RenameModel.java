/*
 * Renames or creates a project on the server using a token and a Map body, then reports the
 * outcome to the presenter as one string. Each request has its own response callback, and both
 * success and failure end in that callback, so every reply or error yields a string on the same
 * method.
 */
package com.soldalio.app.model.visualization;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.visualization.RenameView;
import com.soldalio.app.presenter.visualization.RenamePresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.Map;

public class RenameModel extends BaseModel<RenamePresenter, RenameView.Model> {

    public RenameModel(RenamePresenter presenter) {
        super(presenter);
    }

    @Override
    public RenameView.Model getContract() {
        return new RenameView.Model() {
            @Override
            public void requestRenameProject(String token, Map body) {
                // The body Map goes to putRenameProject unchanged, so it must already hold every
                // field the server needs.
                RxUtils.getInstance().putRenameProject(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        // On success the text comes from the reply's err_msg field, the same
                        // parameter that the failure path fills with the exception message.
                        presenter.getContract().responseRenameProjectResult(result.getErr_msg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        presenter.getContract().responseRenameProjectResult(e.getMessage());
                    }
                });
            }

            @Override
            public void requestCreateProject(String token, Map body) {
                RxUtils.getInstance().postCreateProject(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        presenter.getContract().responseCreateProjectResult(result.getErr_msg());
                    }

                    // Like rename, a failed create reports the exception message.
                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        presenter.getContract().responseCreateProjectResult(e.getMessage());
                    }
                });
            }
        };
    }


}
