/*
 * Shows four company values from the basics data (firm name, industry, sub-industry and location)
 * as list rows, and reloads them each time the screen starts. onStart asks the presenter for the
 * data with the current token. responseBasicsDataResult passes the data to
 * initVerifiedRecyclerView, which pairs the values with verifiedtitle, replaces empty ones with
 * "无", and sets a new adapter. Tapping a row only shows a toast, and the back button finishes the
 * activity.
 */
package com.soldalio.app.view.personal;

import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.interfaces.personal.VerifiedView;
import com.soldalio.app.presenter.personal.VerifiedPresenter;
import com.soldalio.app.utils.Apadter.PersnalLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;

/**
 * The firm's verification fields, read from the basics data. It shares activity_verified with
 * InformationActivity and shows its rows in the first list the same way.
 */
public class VerifiedActivity extends BaseAcitivity<VerifiedPresenter, VerifiedView.View> {

    /**
     * Row labels in the same order that initVerifiedRecyclerView builds its values; their count
     * also sets the size of the icon array.
     */
    String[] verifiedtitle = {"公司名称", "企业行业", "企业子行业", "详细地址"};

    private ImageButton back;
    private TextView textView;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;

    @Override
    public VerifiedView.View getContract() {
        return new VerifiedView.View() {
            @Override
            public void requestBasicsData(String token) {
                presenter.getContract().requestBasicsData(token);
            }

            @Override
            public void responseBasicsDataResult(BasicsData basicsData) {
                initVerifiedRecyclerView(basicsData);
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_verified;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.information_back);
        textView = findViewById(R.id.information_title);
        recyclerView1 = findViewById(R.id.information_recycler1);
        recyclerView2 = findViewById(R.id.information_recycler2);

        textView.setText("企业认证");
        textView.setTypeface(MyTextStyle.Medium(this));
        // One list is enough for the four fields.
        recyclerView2.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request is made in onStart rather than at creation, so returning to this screen from
        // another one fetches the rows again.
        getContract().requestBasicsData(Url.token);
    }

    private void initVerifiedRecyclerView(BasicsData basicsData) {
        // The order matches verifiedtitle; an empty value is shown as "无", as on the profile page.
        String[] text = new String[]{
                basicsData.getData().getFirmName(),
                basicsData.getData().getIndustry(),
                basicsData.getData().getSonIndustry(),
                basicsData.getData().getLocation()
        };
        // Both icons and text have four entries, so index i is in range for both; every row gets
        // the same arrow icon.
        int[] icons = new int[verifiedtitle.length];
        for (int i = 0; i < text.length; i++) {
            // Only the exact empty string is replaced, so a value made of spaces is shown as it
            // is.
            if (text[i].equals("")) {
                text[i] = "无";
            }
            icons[i] = R.mipmap.personal_more;
        }

        // A new layout manager and adapter are set on each answer, so a reload replaces all rows
        // rather than adding to them.
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(new PersnalLinearRecyclerViewApadter(VerifiedActivity.this, verifiedtitle, text, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {
                        // Every position shows the same toast and opens no other screen.
                        ToastUtils.showToast(VerifiedActivity.this, "功能暂未开放");
                    }
                }));
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    /**
     * The screen has no text fields, so this hook has nothing to set up.
     */
    @Override
    public void initEditText() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.information_back) {
            initDestroy();
        }
    }

    @Override
    public VerifiedPresenter getPresenterInstance() {
        return new VerifiedPresenter();
    }

    @Override
    public void initDestroy() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
