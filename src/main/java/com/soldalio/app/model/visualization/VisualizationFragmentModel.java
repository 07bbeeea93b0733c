/*
 * Lists the user's projects and deletes a project, both with a token, and reports to the
 * visualization fragment's presenter. The list reply is split into four parallel arrays indexed by
 * project, and the delete reply becomes a single message string. A failed list request is only
 * logged, while a failed delete still reports the exception message to the presenter.
 */
package com.soldalio.app.model.visualization;

import android.util.Log;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Message;
import com.soldalio.app.bean.Project;
import com.soldalio.app.interfaces.visualization.VisualizationFragmentView;
import com.soldalio.app.presenter.visualization.VisualizationFragmentPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisualizationFragmentModel extends BaseModel<VisualizationFragmentPresenter, VisualizationFragmentView.Model> {

    public VisualizationFragmentModel(VisualizationFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public VisualizationFragmentView.Model getContract() {
        return new VisualizationFragmentView.Model() {
            @Override
            public void requestProject(String token) {
                RxUtils.getInstance().getProject(token, new BaseObserver<Project>() {
                    @Override
                    public void onSuccess(Project result) {
                        // getData() supplies the projects in server order, and every array below
                        // keeps that order.
                        List<Project.DataBean> projectList = result.getData();
                        //VisualizationFragmentPresenter中的responseProjectResult参数需要
                        List<Project.DataBean> list = new ArrayList<>();
                        //数据
                        for (int i = 0; i < projectList.size(); i++) {
                            // Each project is copied into a new DataBean; time is carried over but
                            // not put into any array.
                            list.add(new Project.DataBean(projectList.get(i).getId(), projectList.get(i).getName(), projectList.get(i).getNum(), projectList.get(i).getTime(), projectList.get(i).getScreenShot()));
                        }
                        // The arrays are sized from the copied list, so n projects give four
                        // arrays of length n, and no projects give empty arrays.
                        String[] projectNameArr = new String[list.size()];
                        String[] projectNumArr = new String[list.size()];
                        String[] projectScreenshotArr = new String[list.size()];
                        String[] projectIdArr = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            projectNameArr[i] = list.get(i).getName();
                            projectNumArr[i] = list.get(i).getNum();
                            projectScreenshotArr[i] = list.get(i).getScreenShot();
                            projectIdArr[i] = list.get(i).getId();
                        }
                        // The presenter receives err_msg followed by names, numbers, screenshots
                        // and ids, in that order.
                        presenter.getContract().responseProjectResult(result.getErr_msg(), projectNameArr, projectNumArr, projectScreenshotArr, projectIdArr);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // The failure is only logged. Message and flag are joined without a space,
                        // e.g. "timeout" and true give "timeouttrue", and the presenter gets no
                        // callback.
                        Log.d("onFailure", e.getMessage() + isNetWorkError);
                    }
                });
            }

            @Override
            public void requestDeleteProject(String token, Map body) {
                RxUtils.getInstance().deleteProject(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        presenter.getContract().responseDeleteProjectResult(result.getErr_msg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // Delete reports one string either way: the server's err_msg on success,
                        // or the exception message here.
                        presenter.getContract().responseDeleteProjectResult(e.getMessage());
                    }
                });
            }
        };
    }


}
