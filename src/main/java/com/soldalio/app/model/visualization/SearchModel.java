/*
 * Searches the user's projects, and separately the cases, by a text query, then reshapes each
 * reply into parallel string arrays for the presenter. Each success handler copies the returned
 * beans into a new list and walks that list to fill one array per field, so index i in every array
 * describes the same item. Failure handlers pass the exception message with null arrays. This lets
 * the presenter tell a failed search from one that found nothing.
 */
package com.soldalio.app.model.visualization;

import com.soldalio.app.base.BaseModel;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.bean.Project;
import com.soldalio.app.interfaces.visualization.SearchView;
import com.soldalio.app.presenter.visualization.SearchPresenter;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchModel extends BaseModel<SearchPresenter, SearchView.Model> {

    public SearchModel(SearchPresenter presenter) {
        super(presenter);
    }

    @Override
    public SearchView.Model getContract() {
        return new SearchView.Model() {
            @Override
            public void requestSearchProject(String token, String search) {
                RxUtils.getInstance().getSearchProject(token, search, new BaseObserver<Project>() {
                    @Override
                    public void onSuccess(Project result) {
                        // projectList must be non-null, because its size bounds the copy loop
                        // directly.
                        List<Project.DataBean> projectList = result.getData();
                        //数据
                        List<Project.DataBean> list = new ArrayList<>();
                        // Each item is rebuilt as a new DataBean from its five fields, including
                        // time, although time is not read into any array below.
                        for (int i = 0; i < projectList.size(); i++) {
                            list.add(new Project.DataBean(projectList.get(i).getId(), projectList.get(i).getName(), projectList.get(i).getNum(), projectList.get(i).getTime(), projectList.get(i).getScreenShot()));
                        }
                        // All four arrays share the list's length. For example, three matches give
                        // four arrays of length three, and zero matches give empty arrays rather
                        // than null.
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
                        // The array order is name, number, screenshot, id, and the presenter must
                        // read them in that same order.
                        presenter.getContract().responseSearchProjectResult(result.getErr_msg(), projectNameArr, projectNumArr, projectScreenshotArr, projectIdArr);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        presenter.getContract().responseSearchProjectResult(e.getMessage(), null, null, null, null);

                    }
                });
            }

            @Override
            public void requestSearchCase(String search) {
                // Unlike the project search above, case search sends no token, and its reply is
                // decoded into MainBean.
                RxUtils.getInstance().getSearchCase(search, new BaseObserver<MainBean>() {
                    @Override
                    public void onSuccess(MainBean result) {
                        // Matches come from getData().getCase_classify_data(); both levels must be
                        // non-null for the size read below.
                        ArrayList<MainBean.Data.Case_classify_data> caseList = result.getData().getCase_classify_data();
                        //数据
                        List<MainBean.Data.Case_classify_data> list = new ArrayList<>();
                        for (int i = 0; i < caseList.size(); i++) {
                            // The rebuilt Case_classify_data keeps like along with the other
                            // fields, but like is never copied into an array.
                            list.add(new MainBean.Data.Case_classify_data(caseList.get(i).getHeadline(), caseList.get(i).getSkip_url(), caseList.get(i).getImg_url(), caseList.get(i).getDescribe(), caseList.get(i).getCreate_time(), caseList.get(i).getLike(), caseList.get(i).getWatch(), caseList.get(i).getIs_across_erect()));
                        }
                        String[] imgUrlArr = new String[list.size()];
                        String[] headlineArr = new String[list.size()];
                        String[] describeArr = new String[list.size()];
                        String[] watchArr = new String[list.size()];
                        String[] skipUrlArr = new String[list.size()];
                        String[] isAcrossErectArr = new String[list.size()];
                        String[] createTimeArr = new String[list.size()];

                        for (int i = 0; i < list.size(); i++) {
                            imgUrlArr[i] = list.get(i).getImg_url();
                            headlineArr[i] = list.get(i).getHeadline();
                            describeArr[i] = list.get(i).getDescribe();
                            // watch is an object and only its num string is extracted, so watch
                            // must be non-null for every item.
                            watchArr[i] = list.get(i).getWatch().getNum();
                            skipUrlArr[i] = list.get(i).getSkip_url();
                            isAcrossErectArr[i] = list.get(i).getIs_across_erect();
                            createTimeArr[i] = list.get(i).getCreate_time();
                        }
                        // Seven arrays go out in the order image URL, headline, description, watch
                        // count, skip URL, is_across_erect, create time. For example, entry 2 of
                        // each array belongs to the third match.
                        presenter.getContract().responseSearchCaseResult(result.getErr_msg(), imgUrlArr, headlineArr, describeArr, watchArr, skipUrlArr, isAcrossErectArr, createTimeArr);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        // Seven nulls mirror the seven arrays of the success call, so the callback
                        // gets the same number of arguments on both paths.
                        presenter.getContract().responseSearchCaseResult(e.getMessage(), null, null, null,null,null,null,null);

                    }
                });
            }
        };
    }


}
