/*
 * Loads a paged case list for one category. requestCase hands page and classify_id to the model.
 * responseCaseResult turns the returned MainBean into a new list and sends it to the fragment
 * along with the response's data object. Results go to the fragment contract, not the view, and
 * are dropped when no fragment is attached.
 */
package com.soldalio.app.presenter.main;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.FirstFragmentView;
import com.soldalio.app.model.main.FirstFragmentModel;
import com.soldalio.app.view.main.FirstFragment;
import com.soldalio.app.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FirstFragmentPresenter extends BasePresenter<FirstFragmentModel, MainActivity, FirstFragment, FirstFragmentView.Presenter> {
    @Override
    public FirstFragmentModel getModelInstance() {
        return new FirstFragmentModel(this);
    }

    @Override
    public FirstFragmentView.Presenter getContract() {
        return new FirstFragmentView.Presenter() {
            @Override
            public void requestCase(int page, int classify_id) {
                //案例列表
                model.getContract().requestCase(page, classify_id);
            }

            @Override
            public void responseCaseResult(MainBean mainBean) {
                //案例列表结果
                MainBean.Data data = mainBean.getData();
                //案例列表data
                ArrayList<MainBean.Data.Case_classify_data> case_classify_datas = data.getCase_classify_data();
                // Each source entry is rebuilt through the eight-argument constructor, so only
                // those eight values are taken from it. Three entries in give three copies in the
                // same order, and an empty list gives an empty list.
                List<MainBean.Data.Case_classify_data> case_classify_datas_ts = new ArrayList<>();
                for (int i = 0; i < case_classify_datas.size(); i++) {
                    //案例列表
                    case_classify_datas_ts.add(new MainBean.Data.Case_classify_data(
                            case_classify_datas.get(i).getHeadline(),
                            case_classify_datas.get(i).getSkip_url(),
                            case_classify_datas.get(i).getImg_url(),
                            case_classify_datas.get(i).getDescribe(),
                            case_classify_datas.get(i).getCreate_time(),
                            case_classify_datas.get(i).getLike(),
                            case_classify_datas.get(i).getWatch(),
                            case_classify_datas.get(i).getIs_across_erect()));
                }
                //回调监听是否为空出现异常
                if (fragment != null) {
                    // The full data object goes along with the copied list, so the fragment can
                    // still read fields the copies leave out.
                    fragment.getContract().responseCaseResult(data, case_classify_datas_ts);
                }
            }
        };
    }

}
