/*
 * Searches the user's projects by text and deletes a project, feeding the search-show presenter.
 * Search results become four parallel arrays of name, number, screenshot and id, built the same
 * way as the fragment's project list. Unlike that list, a failed search still reaches the
 * presenter, with the exception message and null arrays. Delete reports one string on either path.
 */
package com.soldalio.app.model.visualization;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.Message;
import com.soldalio.app.bean.Project;
import com.soldalio.app.interfaces.visualization.VisualizationSearchShowView;
import com.soldalio.app.presenter.visualization.VisualizationSearchShowPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisualizationSearchShowModel extends BaseModel<VisualizationSearchShowPresenter, VisualizationSearchShowView.Model> {

    public VisualizationSearchShowModel(VisualizationSearchShowPresenter presenter) {
        super(presenter);
    }

    @Override
    public VisualizationSearchShowView.Model getContract() {
        return new VisualizationSearchShowView.Model() {
            @Override
            public void requestSearchProject(String token, String search) {
                // Token and query go to getSearchProject as given; the query is not trimmed or
                // checked for empty text here.
                RxUtils.getInstance().getSearchProject(token, search, new BaseObserver<Project>() {
                    @Override
                    public void onSuccess(Project result) {
                        List<Project.DataBean> projectList = result.getData();
                        //数据
                        List<Project.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < projectList.size(); i++) {
                            // Copies each match into a new DataBean with its time field, which is
                            // not used when the arrays are filled.
                            list.add(new Project.DataBean(projectList.get(i).getId(), projectList.get(i).getName(), projectList.get(i).getNum(), projectList.get(i).getTime(), projectList.get(i).getScreenShot()));
                        }
                        // For example, two matches give four arrays of length two, and no matches
                        // give empty, non-null arrays.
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
                        // The arrays follow err_msg in name, number, screenshot, id order, and
                        // index i in each refers to the same project.
                        presenter.getContract().responseSearchProjectResult(result.getErr_msg(), projectNameArr, projectNumArr, projectScreenshotArr, projectIdArr);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // Null arrays here, against empty arrays for a search with no matches, are
                        // how the presenter can tell a failure apart.
                        presenter.getContract().responseSearchProjectResult(e.getMessage(), null, null, null, null);

                    }
                });
            }

            @Override
            public void requestDeleteProject(String token, Map body) {
                // This is the same delete call as the visualization fragment's, and the Map body
                // is forwarded unchanged.
                RxUtils.getInstance().deleteProject(token, body, new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                        presenter.getContract().responseDeleteProjectResult(result.getErr_msg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        presenter.getContract().responseDeleteProjectResult(e.getMessage());
                    }
                });
            }
        };
    }


}
