/*
 * Shows a vertical list of cases received through the launching Intent and lets the user open a
 * case or share it. A non-null "hotcase" extra selects single-case mode, where each String extra
 * is wrapped in a one-element array; otherwise the extras are read as String arrays. The parallel
 * arrays are indexed by list position in both click handlers. Sharing opens a bottom dialog:
 * options 0–2 call WxShareUtils.shareWeb with that index, and option 3 copies the URL to the
 * clipboard. The activity window is dimmed while the dialog is open and restored when it is
 * dismissed.
 */
package com.soldalio.app.view.main;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.main.MainSearchShowView;
import com.soldalio.app.presenter.main.MainSearchShowPresenter;
import com.soldalio.app.utils.Apadter.MainLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.myui.VisualizationShareDialog;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.wxapi.WxShareUtils;

public class MainSearchShowActivity extends BaseAcitivity<MainSearchShowPresenter, MainSearchShowView.View> {

    private ImageButton back;
    private RecyclerView recyclerView;

    private MainLinearRecyclerViewApadter mainLinearRecyclerViewApadter;
    /**
     * Set to the launching Intent in initView; click handlers later replace it with outgoing
     * Intents.
     */
    private Intent intent;

    private VisualizationShareDialog shareDialog;//分享的弹窗

    private String[] headline;//标题
    private String[] imageurl;//图片链接
    private String[] describe;//案例描述
    private String[] watch;//观看次数
    private String[] skipurl;//案例跳转的链接
    private String[] is_across_erect;//案例是横屏还是竖屏
    private String[] time;  //发布时间

    @Override
    public MainSearchShowPresenter getPresenterInstance() {
        return new MainSearchShowPresenter();
    }

    @Override
    public MainSearchShowView.View getContract() {
        // The contract has no members, so this screen takes no results from its presenter.
        return new MainSearchShowView.View() {
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main_searchshow;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.main_searchshow_recyclerview);
        back = findViewById(R.id.main_searchshow_back);

        intent = getIntent();

        // Only whether the extra is present matters; its value is never read.
        if(intent.getStringExtra("hotcase") != null){
            Log.d("TAG","hotcase");
            // In this mode the list always has exactly one row.
            imageurl = new String[]{intent.getStringExtra("imageurl")};
            headline = new String[]{intent.getStringExtra("headline")};
            describe = new String[]{intent.getStringExtra("describe")};
            watch = new String[]{intent.getStringExtra("watch")};
            skipurl = new String[]{intent.getStringExtra("skipurl")};
            is_across_erect = new String[]{intent.getStringExtra("is_across_erect")};
            time = new String[]{intent.getStringExtra("time")};
        }else{
            Log.d("TAG","search");
            // Each array is expected to have the same length as imageurl, because rows are counted
            // from imageurl and every array is indexed by the same position.
            imageurl = intent.getStringArrayExtra("imageurl");
            headline = intent.getStringArrayExtra("headline");
            describe = intent.getStringArrayExtra("describe");
            watch = intent.getStringArrayExtra("watch");
            skipurl = intent.getStringArrayExtra("skipurl");
            is_across_erect = intent.getStringArrayExtra("is_across_erect");
            time = intent.getStringArrayExtra("time");
        }
        // time is not passed in; the item click handler reads it from the field instead.
        setRecyclerViewData(imageurl,headline,describe,watch,skipurl,is_across_erect);

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void initEditText() {

    }

    @Override
    public void initDestroy() {
        // The back button reaches this method through onClick, so going back simply finishes the
        // activity.
        finish();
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
    public void onClick(View v) {
        if(v.getId() == R.id.main_searchshow_back){
            initDestroy();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The row count is imageurl.length, so single-case mode gives 1 row. The click handlers
     * capture the parameter arrays, which are the same arrays as the fields.
     */
    private void setRecyclerViewData(String[] imageurl, String[] headline, String[] describe, String[] watch, String[] skipurl, String[] is_across_erect){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainLinearRecyclerViewApadter = new MainLinearRecyclerViewApadter(this);
        recyclerView.setAdapter(mainLinearRecyclerViewApadter);
        // describe, skipurl and is_across_erect are not handed to the adapter; only the click
        // handlers use them.
        mainLinearRecyclerViewApadter.setData(imageurl.length, imageurl, headline, watch, new MainLinearRecyclerViewApadter.OnItemClickLister() {

            @Override
            public void onClick(int pos) {
                if(Url.token != null){
                    intent = new Intent(MainSearchShowActivity.this, ShowCaseActivity.class);
                    intent.putExtra("headline",headline[pos]);
                    intent.putExtra("imageurl",imageurl[pos]);
                    intent.putExtra("describe",describe[pos]);
                    intent.putExtra("watch",watch[pos]);
                    intent.putExtra("skipurl",skipurl[pos]);
                    intent.putExtra("is_across_erect",is_across_erect[pos]);
                    intent.putExtra("time",time[pos]);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(MainSearchShowActivity.this,"账号未登录,即将跳转登录页面");
                    intent = new Intent(MainSearchShowActivity.this, ChooseLoginActivity.class);
                    startActivity(intent);
                }
            }
        }, new MainLinearRecyclerViewApadter.OnClickLister() {
            // The share action needs a login just like opening a case. The skip URL, headline and
            // description at pos become the shared link, title and description.
            @Override
            public void onClick(int pos) {
                if(Url.token != null){
                    String url = skipurl[pos];
                    setShareDialog(url, headline[pos], describe[pos]);
                }else{
                    ToastUtils.showToast(MainSearchShowActivity.this,"账号未登录,即将跳转登录页面");
                    intent = new Intent(MainSearchShowActivity.this, ChooseLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * A new dialog is created on every share click, and its options close over this call's url,
     * title and description.
     */
    private void setShareDialog(String url, String title, String description) {
        shareDialog = new VisualizationShareDialog(this, new VisualizationShareDialog.OnItemClick() {
            @Override
            public void onitemclick(int pos) {
                // For options 0–2 the option index is passed straight through to shareWeb. Any
                // other index does nothing.
                switch (pos){
                    case 0:
                        WxShareUtils.shareWeb(MainSearchShowActivity.this, url, title, description, 0, null);
                        break;
                    case 1:
                        WxShareUtils.shareWeb(MainSearchShowActivity.this, url, title, description, 1, null);
                        break;
                    case 2:
                        WxShareUtils.shareWeb(MainSearchShowActivity.this, url, title, description, 2, null);
                        break;
                    case 3:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip has a null label and carries the URL as plain text.
                        ClipData cipData = ClipData.newPlainText(null, url);
                        cm.setPrimaryClip(cipData);
                        ToastUtils.showToast(MainSearchShowActivity.this,"复制成功");
                        break;
                }
            }
        });
        shareDialog.show();
        Window window = shareDialog.getWindow();
        // The dialog fills the screen width and its height wraps its content.
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);//宽度全屏显示

        window.setWindowAnimations(R.style.MyDialog);//添加动画
        window.setGravity(Gravity.BOTTOM);
        // Dims the activity window while the dialog is showing; the dismiss listener below undoes
        // this.
        setScreenBgDarken();

        //设置弹窗关闭监听
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenBgLight();
            }
        });
    }

    /**
     * Sets both window alpha and dimAmount to 0.5, which makes the activity window half
     * transparent.
     */
    private void setScreenBgDarken() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
    }

    /**
     * Sets alpha and dimAmount back to 1, so the activity window is fully opaque again.
     */
    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }
}
