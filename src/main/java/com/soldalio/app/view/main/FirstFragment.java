/*
 * Lists the cases of one category in a paged list that sits inside the activity's outer scroll
 * view. Setup requests page 1 and installs the listeners with no data. Each presenter response
 * then comes back through the contract into setLRecyclerViewData, which appends the new page after
 * every page received before and hands seven parallel arrays to the adapter. The page field holds
 * the next page to ask for, and each request made here is followed by an increment. Opening or
 * sharing an item needs a non-null Url.token; otherwise the login screen is started.
 */
package com.soldalio.app.view.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.soldalio.app.R;
import com.soldalio.app.base.BaseFragment;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.interfaces.main.FirstFragmentView;
import com.soldalio.app.presenter.main.FirstFragmentPresenter;
import com.soldalio.app.utils.Apadter.MainLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.NestedScrollView;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.myui.VisualizationShareDialog;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.wxapi.WxShareUtils;

import java.util.List;

/**
 * Shows one category's case list. Items are fetched page by page for the category id passed to the
 * constructor, which keeps it in the arguments so a fragment the system recreates has it too.
 */
public class FirstFragment extends BaseFragment<FirstFragmentPresenter, FirstFragmentView.Fragment> {
    /**
     * Reused for each navigation to the case detail or login screen.
     */
    private Intent intent;
    private LRecyclerView recyclerView;
    private ViewPager viewPager;
    private MainLinearRecyclerViewApadter mainLinearRecyclerViewApadter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private VisualizationShareDialog shareDialog;
    /**
     * Link of the item whose share button was pressed last; the share dialog's callbacks read it
     * when a choice is tapped.
     */
    private String url;

    /**
     * Next page number to request; starts at 1 and rises by one after every request issued from
     * this class.
     */
    private int page = 1;
    /**
     * Zero when built through the no-argument constructor, until initActivityCreated reads it back
     * from the arguments.
     */
    private int classify_id;

    public FirstFragment() {
    }

    public FirstFragment(int classify_id) {
        this.classify_id = classify_id;
        Bundle arguments = new Bundle();
        arguments.putInt("classify_id", classify_id);
        setArguments(arguments);
    }

    private NestedScrollView nestedScrollView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_fisrt;
    }

    @Override
    public FirstFragmentView.Fragment getContract() {
        // Routes requests to the presenter's contract and responses into setLRecyclerViewData; a
        // new object is built on every call and holds no state of its own.
        return new FirstFragmentView.Fragment() {
            @Override
            public void requestCase(int page, int case_classify_id) {
                presenter.getContract().requestCase(page, case_classify_id);
            }

            @Override
            public void responseCaseResult(MainBean.Data data, List<MainBean.Data.Case_classify_data> case_classify_data) {
                setLRecyclerViewData(data, case_classify_data);
            }
        };
    }

    @Override
    public void initView(View v) {

        recyclerView = v.findViewById(R.id.fragment_first_recyclerview);
    }

    @Override
    public void initActivityCreated() {
        // Both views belong to the hosting activity's layout, not this fragment's, so they are
        // found through getActivity().
        nestedScrollView = getActivity().findViewById(R.id.fragment_main_NestedScrollView);
        viewPager = getActivity().findViewById(R.id.fragment_main_viewpager);

        //获得屏幕的高度
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels; // 屏幕高度
        // Fixes the pager at 67% of screen height, truncated by the cast: a 1920-pixel screen
        // gives (int) 1286.4 = 1286 pixels.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (height * 0.67));
        viewPager.setLayoutParams(mParams);
        // Overwrites the field even when the constructor set it, so both construction paths end
        // with the same id.
        classify_id = getArguments().getInt("classify_id");
        // The first request goes out before the adapter is built; page then becomes 2, the page
        // onLoadMore asks for next.
        getContract().requestCase(page, classify_id);
        page++;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainLinearRecyclerViewApadter = new MainLinearRecyclerViewApadter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mainLinearRecyclerViewApadter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);//下拉监听
        mLRecyclerViewAdapter.removeFooterView();
        // Called with nulls only to install the scroll, load-more, error and click listeners; the
        // null list skips the array building, so the list stays empty until the first response.
        setLRecyclerViewData(null, null);
    }

    @Override
    public FirstFragmentPresenter getPresenterInstance() {
        return new FirstFragmentPresenter();
    }

    /**
     * Merged arrays currently shown, earlier pages first and the newest page last. The seven
     * arrays are parallel, index i describing the same item, and list positions index them
     * directly.
     */
    private String[] imageurl;
    private String[] headline;
    private String[] describe;
    private String[] watch;
    private String[] skipurl;
    private String[] is_across_erect;
    private String[] time;
    /**
     * Only the items of the latest response.
     */
    private String[] imageurl1;
    private String[] headline1;
    private String[] describe1;
    private String[] watch1;
    private String[] skipurl1;
    private String[] is_across_erect1;
    private String[] time1;
    /**
     * Snapshot of every item received so far, null until the first non-null response; it becomes
     * the front part of the next merge.
     */
    private String[] imageurl2;
    private String[] headline2;
    private String[] describe2;
    private String[] watch2;
    private String[] skipurl2;
    private String[] is_across_erect2;
    private String[] time2;

    private void setLRecyclerViewData(final MainBean.Data data, List<MainBean.Data.Case_classify_data> case_classify_data) {
        // All listeners are replaced on every call, so they capture the data of the latest
        // response. Bottom test example: content 3000 px tall in an 1800 px viewport puts the
        // bottom at scrollY 1200.
        nestedScrollView.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断是否滑动到底部
                if (v.getScrollY() == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // verticalScrollEnabled is false only while the outer scroll view sits at its
                    // bottom, and true everywhere else.
                    nestedScrollView.verticalScrollEnabled = false;
                } else {
                    nestedScrollView.verticalScrollEnabled = true;
                }
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page already points past the last request, so with a count of 3 the check fails
                // once pages 1, 2 and 3 have been asked for (page = 4) and only the toast is
                // shown. The data compared here is the one captured when this listener was
                // installed.
                if (page > data.getCount()) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                } else {
                    getContract().requestCase(page, classify_id);
                    // Ends the list's loading state right after issuing the request, not when the
                    // response arrives; page is advanced afterwards.
                    recyclerView.refreshComplete(5);
                    page++;
                }

            }
        });

        mLRecyclerViewAdapter.notifyDataSetChanged();

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // A retry asks for the current page, the one not yet requested, and advances it
                // the same way load-more does.
                getContract().requestCase(page, classify_id);
                page++;

            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Url.token != null) {
                    if (imageurl[position] != null && imageurl.length != 0) {
                        // position indexes the merged arrays in the same order the adapter
                        // received them; the seven values are passed as string extras to
                        // ShowCaseActivity.
                        intent = new Intent(getActivity(), ShowCaseActivity.class);
                        intent.putExtra("headline", headline[position]);
                        intent.putExtra("imageurl", imageurl[position]);
                        intent.putExtra("describe", describe[position]);
                        intent.putExtra("watch", watch[position]);
                        intent.putExtra("skipurl", skipurl[position]);
                        intent.putExtra("time", time[position]);
                        intent.putExtra("is_across_erect", is_across_erect[position]);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "账号未登录,即将跳转登录页面");
                    intent = new Intent(getActivity(), ChooseLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        if (case_classify_data != null) {
            // Copies the new page's fields into the arrays suffixed 1; watch takes its value from
            // the nested watch object through getNum.
            imageurl1 = new String[case_classify_data.size()];
            headline1 = new String[case_classify_data.size()];
            describe1 = new String[case_classify_data.size()];
            watch1 = new String[case_classify_data.size()];
            skipurl1 = new String[case_classify_data.size()];
            is_across_erect1 = new String[case_classify_data.size()];
            time1 = new String[case_classify_data.size()];
            for (int i = 0; i < imageurl1.length; i++) {
                imageurl1[i] = case_classify_data.get(i).getImg_url();
                headline1[i] = case_classify_data.get(i).getHeadline();
                describe1[i] = case_classify_data.get(i).getDescribe();
                watch1[i] = case_classify_data.get(i).getWatch().getNum();
                skipurl1[i] = case_classify_data.get(i).getSkip_url();
                is_across_erect1[i] = case_classify_data.get(i).getIs_across_erect();
                time1[i] = case_classify_data.get(i).getCreate_time();
            }

            // Example: a first response of 10 items finds imageurl2 null and copies the 10
            // straight through; a second response of 10 then yields 20 merged entries, positions 0
            // to 9 from the snapshot and 10 to 19 from the new page.
            if (imageurl2 == null) {
                imageurl = new String[imageurl1.length];
                headline = new String[headline1.length];
                describe = new String[describe1.length];
                watch = new String[watch1.length];
                skipurl = new String[skipurl1.length];
                is_across_erect = new String[is_across_erect1.length];
                time = new String[time1.length];

                for (int i = 0; i < imageurl1.length; i++) {
                    imageurl[i] = imageurl1[i];
                    headline[i] = headline1[i];
                    describe[i] = describe1[i];
                    watch[i] = watch1[i];
                    skipurl[i] = skipurl1[i];
                    is_across_erect[i] = is_across_erect1[i];
                    time[i] = time1[i];
                }
            } else {
                // Earlier items keep their positions and the new page is appended, offset by the
                // snapshot length.
                imageurl = new String[imageurl1.length + imageurl2.length];
                headline = new String[headline1.length + headline2.length];
                describe = new String[describe1.length + describe2.length];
                watch = new String[watch1.length + watch2.length];
                skipurl = new String[skipurl1.length + skipurl2.length];
                is_across_erect = new String[is_across_erect1.length + is_across_erect2.length];
                time = new String[time1.length + time2.length];

                for (int i = 0; i < imageurl2.length; i++) {
                    imageurl[i] = imageurl2[i];
                    headline[i] = headline2[i];
                    describe[i] = describe2[i];
                    watch[i] = watch2[i];
                    skipurl[i] = skipurl2[i];
                    is_across_erect[i] = is_across_erect2[i];
                    time[i] = time2[i];
                }

                for (int i = 0; i < imageurl1.length; i++) {
                    imageurl[i + imageurl2.length] = imageurl1[i];
                    headline[i + headline2.length] = headline1[i];
                    describe[i + describe2.length] = describe1[i];
                    watch[i + watch2.length] = watch1[i];
                    skipurl[i + skipurl2.length] = skipurl1[i];
                    is_across_erect[i + is_across_erect2.length] = is_across_erect1[i];
                    time[i + time2.length] = time1[i];
                }

            }


            // The merged result becomes the new snapshot, copied element by element so the next
            // merge starts from every item received so far.
            imageurl2 = new String[imageurl.length];
            headline2 = new String[headline.length];
            describe2 = new String[describe.length];
            watch2 = new String[watch.length];
            skipurl2 = new String[skipurl.length];
            is_across_erect2 = new String[is_across_erect.length];
            time2 = new String[time.length];
            for (int i = 0; i < imageurl.length; i++) {
                imageurl2[i] = imageurl[i];
                headline2[i] = headline[i];
                describe2[i] = describe[i];
                watch2[i] = watch[i];
                skipurl2[i] = skipurl[i];
                is_across_erect2[i] = is_across_erect[i];
                time2[i] = time[i];
            }

            // The adapter gets the item count plus the image, headline and watch arrays. Its own
            // item callback is empty, so row taps are handled by the wrapper's listener set above,
            // and the second callback opens the share sheet.
            mainLinearRecyclerViewApadter.setData(imageurl.length, imageurl, headline, watch, new MainLinearRecyclerViewApadter.OnItemClickLister() {
                @Override
                public void onClick(int position) {
                }
            }, new MainLinearRecyclerViewApadter.OnClickLister() {
                @Override
                public void onClick(int position) {

                    if (Url.token != null) {
                        url = skipurl[position];
                        setShareDialog(imageurl[position], headline[position], describe[position]);
                    } else {
                        ToastUtils.showToast(getActivity(), "账号未登录,即将跳转登录页面");
                        intent = new Intent(getActivity(), ChooseLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shows a bottom-aligned share sheet. Choices 0, 1 and 2 are passed unchanged as the fourth
     * argument of shareWeb; choice 3 copies the link.
     */
    private void setShareDialog(String image_url, final String headline, final String describe) {

        // A new dialog is built on every share tap, and its callback reads url when a choice is
        // tapped.
        shareDialog = new VisualizationShareDialog(getContext(), new VisualizationShareDialog.OnItemClick() {
            @Override
            public void onitemclick(int position) {
                switch (position) {
                    case 0:
                        WxShareUtils.shareWeb(getActivity(), url, headline, describe, 0, null);
                        break;
                    case 1:
                        WxShareUtils.shareWeb(getActivity(), url, headline, describe, 1, null);
                        break;
                    case 2:
                        WxShareUtils.shareWeb(getActivity(), url, headline, describe, 2, null);
                        break;
                    case 3:
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData cipData = ClipData.newPlainText(null, url);
                        cm.setPrimaryClip(cipData);
                        ToastUtils.showToast(getActivity(), "复制成功");
                        break;
                }
            }
        });
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);  //宽度占满屏幕
        dialogWindow.setWindowAnimations(R.style.MyDialog);        //设置窗口弹出动画
        dialogWindow.setGravity(Gravity.BOTTOM); //设置对话框的对齐方式,底部对齐
        // The activity window stays dimmed while the sheet is open, and the dismiss listener below
        // restores it however the sheet is closed.
        setScreenBgDarken();
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenBgLight();
            }
        });

    }

    /**
     * Half opacity on the hosting activity's window; setScreenBgLight undoes it by setting both
     * values back to 1.
     */
    private void setScreenBgDarken() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void initDestroy() {

    }
}
