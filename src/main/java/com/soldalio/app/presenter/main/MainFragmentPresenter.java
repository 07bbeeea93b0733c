/*
 * Serves the main screen's two requests: requestHotCase loads the slideshow and the hot case list,
 * and requestCaseClass loads the case categories, both through the model. Each response unpacks a
 * MainBean and rebuilds the needed entries into new lists through the bean constructors. Only
 * those lists are handed to the fragment contract, and the call is skipped when no fragment is
 * attached.
 */
package com.soldalio.app.presenter.main;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.MainFragmentView;
import com.soldalio.app.model.main.MainFragmentModel;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.main.MainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPresenter extends BasePresenter<MainFragmentModel, MainActivity, MainFragment, MainFragmentView.Presenter> {
    @Override
    public MainFragmentModel getModelInstance() {
        return new MainFragmentModel(this);
    }

    @Override
    public MainFragmentView.Presenter getContract() {

        return new MainFragmentView.Presenter() {
            @Override
            public void requestHotCase() {
                //热门案例轮播图和热门案例列表
                model.getContract().requestHotCase();
            }

            @Override
            public void requestCaseClass() {
                //案例分类列表
                model.getContract().requestCaseClass();
            }

            @Override
            public void responseHotCaseResult(MainBean mainBean) {
                //热门案例列表
                MainBean.Data data = mainBean.getData();
                //轮播图data
                ArrayList<MainBean.Data.Slideshow> slideshows = data.getSlideshow();
                // Each slide keeps only its picture URL and skip URL. With 2 slides and 5 hot
                // cases in the response, the fragment gets one call with lists of 2 and 5.
                List<MainBean.Data.Slideshow> slideshows_ts = new ArrayList<>();
                for (int i = 0; i < slideshows.size(); i++) {
                    //轮播图
                    slideshows_ts.add(new MainBean.Data.Slideshow(
                            slideshows.get(i).getPicture_url(),
                            slideshows.get(i).getSkip_url()));
                }
                //热门案例列表data
                ArrayList<MainBean.Data.Case_data> case_datas = data.getCase_data();
                // Hot cases use the ten-argument Case_data constructor, so abbreviation and sign
                // URL come along in addition to the fields FirstFragmentPresenter copies for its
                // case list.
                List<MainBean.Data.Case_data> case_datas_ts = new ArrayList<>();
                for (int i = 0; i < case_datas.size(); i++) {
                    //热门案例列表
                    case_datas_ts.add(new MainBean.Data.Case_data(
                            case_datas.get(i).getAbbreviation(),
                            case_datas.get(i).getHeadline(),
                            case_datas.get(i).getSkip_url(),
                            case_datas.get(i).getImg_url(),
                            case_datas.get(i).getDescribe(),
                            case_datas.get(i).getCreate_time(),
                            case_datas.get(i).getLike(),
                            case_datas.get(i).getWatch(),
                            case_datas.get(i).getSign_url(),
                            case_datas.get(i).getIs_across_erect()));
                }
                //回调监听是否为空出现异常
                if (fragment != null) {
                    // Both lists are built before the fragment check, so the copying runs even
                    // when the result is then dropped.
                    fragment.getContract().responseHotCaseResult(slideshows_ts, case_datas_ts);
                }
            }

            @Override
            public void responseCaseClassResult(MainBean mainBean) {
                //案例分类列表
                MainBean.Data data = mainBean.getData();
                //案例分类列表data
                ArrayList<MainBean.Data.Case_classify_data> case_classify_datas = data.getCase_classify_data();
                // The same Case_classify_data type is used here with its two-argument constructor,
                // holding only classify name and id. This differs from the eight-value case
                // entries built from that type in FirstFragmentPresenter.
                List<MainBean.Data.Case_classify_data> case_classify_datas_ts = new ArrayList<>();
                for (int i = 0; i < case_classify_datas.size(); i++) {
                    //案例分类列表
                    case_classify_datas_ts.add(new MainBean.Data.Case_classify_data(
                            case_classify_datas.get(i).getClassify_name(),
                            case_classify_datas.get(i).getId()));
                }
                //回调监听是否为空出现异常
                if (fragment != null) {
                    fragment.getContract().responseCaseClassResult(case_classify_datas_ts);
                }
            }
        };
    }
}
