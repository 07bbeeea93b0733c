/*
 * Builds the home screen: a slideshow banner, a four-column grid of hot cases, and a tab strip
 * with one FirstFragment page per case category. initActivityCreated asks the presenter for hot
 * cases and categories, then renders every section once with null data as a placeholder. The
 * contract's response callbacks render the sections again with the lists the presenter returns.
 * setGridRecyclerView copies each case into parallel String arrays indexed by grid position, and
 * both grid clicks and the search button read those arrays. Opening a case needs a non-null
 * Url.token; without one the user is sent to the login chooser.
 */
package com.soldalio.app.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.soldalio.app.R;
import com.soldalio.app.base.BaseFragment;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.MainFragmentView;
import com.soldalio.app.presenter.main.MainFragmentPresenter;
import com.soldalio.app.utils.Apadter.MainBannerAdapter;
import com.soldalio.app.utils.Apadter.MainGridRecyclerviewApadter;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.visualization.SearchActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<MainFragmentPresenter, MainFragmentView.Fragment> {

    private Banner banner;
    private TextView textView;
    private RecyclerView recyclerView;
    /**
     * Holds the last outgoing Intent; each grid click replaces it.
     */
    private Intent intent;

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    /**
     * Pages for the view pager, built in setFragment. New pages are appended to whatever the list
     * already holds.
     */
    private ArrayList<Fragment> fragmentList;
    private List<MainBean.Data.Case_classify_data> caseClassifyDataList;

    /**
     * Tab titles, one per category, in the same order as fragmentList.
     */
    private String[] title;
    /**
     * The case arrays below are parallel: index i of each one describes the same case. They stay
     * null until a non-null case list reaches setGridRecyclerView.
     */
    private String[] headline;//标题
    private String[] imageurl;//图片链接
    private String[] describe;//案例描述
    private String[] watch;//观看次数
    private String[] skipurl;//案例跳转的链接
    private String[] is_across_erect;//案例是横屏还是竖屏
    private String[] abbreviation;//案例发布者缩写
    private String[] time;//发布时间

    private ImageButton search;

    @Override
    public MainFragmentView.Fragment getContract() {
        // The request methods only forward to the presenter's contract. The response methods take
        // the presenter's lists and draw them into the views.
        return new MainFragmentView.Fragment() {
            @Override
            public void requestHotCase() {
                presenter.getContract().requestHotCase();
            }

            @Override
            public void requestCaseClass() {
                presenter.getContract().requestCaseClass();
            }

            @Override
            public void responseHotCaseResult(List<MainBean.Data.Slideshow> slideshowList, List<MainBean.Data.Case_data> case_dataList) {
                // The slideshow list feeds the banner and the case list feeds the grid, so one
                // hot-case response fills both sections.
                useBanner(slideshowList);
                setGridRecyclerView(case_dataList);
            }

            @Override
            public void responseCaseClassResult(List<MainBean.Data.Case_classify_data> dataList) {
                caseClassifyDataList = dataList;
                setFragment(dataList);
            }
        };
    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.main_fragment_banner);
        textView = view.findViewById(R.id.fragment_main_tv_hotcase);
        recyclerView = view.findViewById(R.id.main_fragment_gridrecyclerview);
        slidingTabLayout = view.findViewById(R.id.main_fragment_slidingTabLayout);
        viewPager = view.findViewById(R.id.fragment_main_viewpager);
        fragmentList = new ArrayList<>();
        search = view.findViewById(R.id.main_fragment_search);
        textView.setTypeface(MyTextStyle.Medium(getActivity()));
    }

    @Override
    public void initActivityCreated() {

        // The requests go out before the null placeholders are drawn below. The real data then
        // comes through the response callbacks.
        getContract().requestHotCase();
        getContract().requestCaseClass();

        // With null, setFragment does nothing, useBanner shows the start image as the background,
        // and setGridRecyclerView installs an adapter with a null list. Because the list is null,
        // the case arrays are not filled.
        setFragment(null);
        useBanner(null);
        setGridRecyclerView(null);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole case arrays are passed so the search screen can work on every hot
                // case. Before any cases arrive, these extras carry null.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchClass","case");
                intent.putExtra("abbreviation",abbreviation);
                intent.putExtra("headline",headline);
                intent.putExtra("imageurl",imageurl);
                intent.putExtra("describe",describe);
                intent.putExtra("watch",watch);
                intent.putExtra("skipurl",skipurl);
                intent.putExtra("is_across_erect",is_across_erect);
                intent.putExtra("time",time);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDestroy() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MainFragmentPresenter getPresenterInstance() {
        return new MainFragmentPresenter();
    }

    /**
     * For each category, the title comes from getClassify_name and the page is built from the id
     * parsed as an int. For example, ids "3" and "7" give FirstFragment(3) and FirstFragment(7).
     * An id that is not numeric throws NumberFormatException.
     */
    public void setFragment(List<MainBean.Data.Case_classify_data> data){
        if(data != null){
            title = new String[data.size()];

            for(int i = 0; i < data.size(); i++){
                title[i] = data.get(i).getClassify_name();
                fragmentList.add(new FirstFragment(Integer.parseInt(data.get(i).getId())));
            }
            // Titles and pages are bound together by index, so title[i] labels
            // fragmentList.get(i).
            slidingTabLayout.setViewPager(viewPager, title, getActivity(), fragmentList);
        }
    }

    public void useBanner(List<MainBean.Data.Slideshow> data){
        if(data != null){
            // The lifecycle observer ties the banner's auto-play to this fragment's lifecycle. The
            // item click uses the same list that was passed to the adapter.
            banner.
                    addBannerLifecycleObserver(this).//添加生命周期观察者
                    setAdapter(new MainBannerAdapter(data))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object item, int position) {
                            // position indexes the slideshow list. An empty skip_url means the
                            // slide has no target, so the click is ignored.
                            String skipurl = data.get(position).getSkip_url();
                            if(!skipurl.equals("")){
                                Intent intent = new Intent(getActivity(), ShowCaseWebviewOrientationctivity.class);
                                intent.putExtra("skipurl",skipurl);
                                startActivity(intent);
                            }
                        }
                    })
                    .start();
        }else{
            banner.setBackgroundResource(R.mipmap.start);
        }
    }

    /**
     * Fills the case arrays from the list, then always rebuilds the adapter, even when data is
     * null.
     */
    public void setGridRecyclerView(List<MainBean.Data.Case_data> data){

        if(data != null){
            imageurl = new String[data.size()];
            headline = new String[data.size()];
            describe = new String[data.size()];
            watch = new String[data.size()];
            skipurl = new String[data.size()];
            is_across_erect = new String[data.size()];//案例是横屏还是竖屏
            abbreviation = new String[data.size()];//案例发布者缩写
            time = new String[data.size()];//案例时间

            // All eight arrays have length data.size(), so one index walks every field of the same
            // case. The watch count is read from a nested object through getNum.
            for(int i = 0; i < imageurl.length; i++){
                imageurl[i] = data.get(i).getImg_url();
                headline[i] = data.get(i).getHeadline();
                describe[i] = data.get(i).getDescribe();
                watch[i] = data.get(i).getWatch().getNum();
                skipurl[i] = data.get(i).getSkip_url();
                is_across_erect[i] = data.get(i).getIs_across_erect();
                abbreviation[i] = data.get(i).getAbbreviation();
                time[i]  = data.get(i).getCreate_time();
            }
        }

        // Four columns, so 10 cases make three rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MainGridRecyclerviewApadter apadter = new MainGridRecyclerviewApadter(getActivity(), data, new MainGridRecyclerviewApadter.OnItemClickLister() {
            @Override
            public void onClick(int pos) {
                // pos is a grid position and is used directly as the index into the arrays that
                // setGridRecyclerView filled from the same list.
                if(Url.token != null){
                    intent = new Intent(getActivity(), ShowCaseActivity.class);
                    intent.putExtra("headline",headline[pos]);
                    intent.putExtra("imageurl",imageurl[pos]);
                    intent.putExtra("describe",describe[pos]);
                    intent.putExtra("watch",watch[pos]);
                    intent.putExtra("skipurl",skipurl[pos]);
                    intent.putExtra("time",time[pos]);
                    intent.putExtra("is_across_erect",is_across_erect[pos]);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(getActivity(),"账号未登录,即将跳转登录页面");
                    intent = new Intent(getActivity(), ChooseLoginActivity.class);
                    startActivity(intent);
                }
            }
        }, new MainGridRecyclerviewApadter.OnLongItemClickLister() {
            @Override
            public void onClick(int pos) {
                ToastUtils.showToast(getContext(),"一直按着手指不累么");
            }
        });
        recyclerView.setAdapter(apadter);
        recyclerView.setNestedScrollingEnabled(false);/*放开后recyclerview嵌套的scrollview不会卡顿*/
    }


}
