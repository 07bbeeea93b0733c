/*
 * Shows one case from Intent extras alone: headline, description, watch count, time and image fill
 * the views in initView. skipurl and is_across_erect are kept and passed on unchanged when the
 * open button starts the web view screen. The contract it returns implements nothing.
 */
package com.soldalio.app.view.main;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.main.ShowCaseView;
import com.soldalio.app.presenter.main.ShowCasePresenter;
import com.soldalio.app.utils.myui.MyTextStyle;

/**
 * Case detail, filled from the extras of the list that opened it. Its button opens the case
 * itself in ShowCaseWebviewOrientationctivity.
 */
public class ShowCaseActivity extends BaseAcitivity<ShowCasePresenter, ShowCaseView.View> {

    private ImageButton back;
    private ImageView imageView;
    private TextView tv_headline, tv_describe, tv_watch, tv_time;
    private Button btn_open;

    /**
     * Read once in initView and only forwarded by onClick. is_across_erect stays a string end to
     * end.
     */
    private String skipurl;
    private String is_across_erect;

    @Override
    public ShowCaseView.View getContract() {
        return new ShowCaseView.View() {
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_show_case;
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
        back = findViewById(R.id.showcase_back);
        imageView = findViewById(R.id.showcase_image);
        tv_headline = findViewById(R.id.showcase_headline);
        tv_describe = findViewById(R.id.showcase_describe);
        tv_watch = findViewById(R.id.showcase_watch);
        tv_time = findViewById(R.id.showcase_time);
        btn_open = findViewById(R.id.showcase_open);

        tv_headline.setTypeface(MyTextStyle.Bold(this));
        tv_describe.setTypeface(MyTextStyle.Regular(this));
        tv_watch.setTypeface(MyTextStyle.Light(this));
        tv_time.setTypeface(MyTextStyle.Light(this));
        btn_open.setTypeface(MyTextStyle.Regular(this));

        // A missing text extra gives null, which TextView shows as empty text.
        Intent intent = getIntent();
        tv_headline.setText(intent.getStringExtra("headline"));
        tv_describe.setText(intent.getStringExtra("describe"));
        tv_watch.setText(intent.getStringExtra("watch"));
        tv_time.setText(intent.getStringExtra("time"));
        skipurl = intent.getStringExtra("skipurl");
        is_across_erect = intent.getStringExtra("is_across_erect");

        // A gif plays as an animation, anything else loads as a still, as in the case lists.
        String imageurl = intent.getStringExtra("imageurl");
        // imageurl must be present, since endsWith is called on it directly. The match is
        // case-sensitive: "a.gif" animates, while "a.GIF" loads as a still.
        if (imageurl.endsWith("gif")) {
            // SOURCE keeps only the original downloaded data in the disk cache, in both branches.
            Glide.with(this).load(imageurl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            Glide.with(this).load(imageurl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    @Override
    public void initListener() {
        // Both buttons report to the activity's onClick below, which tells them apart by view id.
        back.setOnClickListener(this);
        btn_open.setOnClickListener(this);
    }

    @Override
    public void initEditText() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showcase_back:
                initDestroy();
                break;
            case R.id.showcase_open:
                // The two values go on exactly as received; the web view screen, not this one,
                // interprets them.
                Intent intent = new Intent(ShowCaseActivity.this, ShowCaseWebviewOrientationctivity.class);
                intent.putExtra("skipurl", skipurl);
                intent.putExtra("is_across_erect", is_across_erect);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public ShowCasePresenter getPresenterInstance() {
        return new ShowCasePresenter();
    }

    /**
     * Back only finishes; nothing is returned to the opening list.
     */
    @Override
    public void initDestroy() {
        finish();
    }

    /**
     * The text-watcher callbacks stay empty because this screen has no edit fields and
     * initEditText registers nothing.
     */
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
