/*
 * Hosts the app's three bottom tabs in one container, switching by hiding the current fragment and
 * adding or showing the chosen one. initView adds the home tab, initListener wires the tab buttons
 * to onClick, and the field fragment tracks which fragment is visible so each switch can hide it.
 * onResume reloads the stored token whenever the activity returns, keeping the raw value in token,
 * which gates the second and third tabs, and the decrypted value in Url.token, which FirstFragment
 * checks. Back presses are intercepted so that a second press within two seconds goes to the home
 * screen.
 */
package com.soldalio.app.view.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.main.MainView;
import com.soldalio.app.presenter.main.MainPresenter;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.login.ChooseLoginActivity;
import com.soldalio.app.view.personal.UserFragment;
import com.soldalio.app.view.visualization.SearchActivity;
import com.soldalio.app.view.visualization.VisualizationFragment;

public class MainActivity extends BaseAcitivity<MainPresenter, MainView.View>
        implements View.OnClickListener, Runnable {
    private LinearLayout main, visualization, my;
    private ImageView main_iv, visualization_iv, my_iv;
    private TextView main_tv, visualization_tv, my_tv;
    private MainFragment mainFragment;
    private VisualizationFragment visualizationFragment;
    private UserFragment userFragment;
    private Fragment fragment;
    /**
     * Raw stored token, refreshed in onResume; while it is null, taps on the last two tabs start
     * the login screen instead.
     */
    public static String token;
    private WebView webView;
    private SearchActivity searchActivity;
    /**
     * A static handle to the running instance, set in initView and cleared when it is destroyed.
     */
    public static Activity ActivityMain;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    /**
     * initView adds the home tab afresh, so fragments saved before a recreation (rotation or a
     * restored process) are not restored over it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public MainView.View getContract() {
        return new MainView.View() {

        };
    }


    @Override
    public void initView() {
        ActivityMain = this;

        main = findViewById(R.id.fragment_main);
        visualization = findViewById(R.id.fragment_visualization);
        my = findViewById(R.id.fragment_my);
        main_iv = findViewById(R.id.fragment_main_iv);
        main_tv = findViewById(R.id.fragment_main_tv);
        visualization_iv = findViewById(R.id.fragment_visualization_iv);
        visualization_tv = findViewById(R.id.fragment_visualization_tv);
        my_iv = findViewById(R.id.fragment_my_iv);
        my_tv = findViewById(R.id.fragment_my_tv);
        mainFragment = new MainFragment();
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // at the cost of it not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_fragmentlayout, mainFragment).commitAllowingStateLoss();
        // The selected tab is disabled, and a disabled view delivers no click, so tapping the tab
        // already shown does not re-run its transaction.
        main.setEnabled(false);
        fragment = mainFragment;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished on another screen takes effect when the
        // user returns here.
        SharedPreferences sharedPreferences = getSharedPreferences("Token", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        Url.token = TokenUtils.decrypt(token);
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void initListener() {
        main.setOnClickListener(this);
        visualization.setOnClickListener(this);
        my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {


        // Each case follows one pattern: create the fragment lazily, add it the first time and
        // only show it afterwards, hide whichever fragment is current, restyle the three tabs with
        // the chosen one in the highlight color and selector icon, disable the chosen tab and
        // enable the others, then record it in fragment.
        switch (v.getId()) {
            case R.id.fragment_main:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                if (!mainFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(fragment).add(R.id.activity_fragmentlayout, mainFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(fragment).show(mainFragment).commitAllowingStateLoss();
                }

                main_tv.setTextColor(Color.parseColor("#28b3fc"));
                visualization_tv.setTextColor(Color.parseColor("#6070a6"));
                my_tv.setTextColor(Color.parseColor("#6070a6"));
                main_iv.setImageResource(R.mipmap.main_selector);
                visualization_iv.setImageResource(R.mipmap.visualization);
                my_iv.setImageResource(R.mipmap.my);
                main.setEnabled(false);
                visualization.setEnabled(true);
                my.setEnabled(true);
                fragment = mainFragment;
                break;
            case R.id.fragment_visualization:
                // Checks the raw token field, not Url.token; without it the tab state is left
                // unchanged and only the login screen starts.
                if (token != null) {
                    if (visualizationFragment == null) {
                        visualizationFragment = new VisualizationFragment();
                    }
                    if (!visualizationFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().hide(fragment).add(R.id.activity_fragmentlayout, visualizationFragment).commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(fragment).show(visualizationFragment).commitAllowingStateLoss();
                    }
                    main_tv.setTextColor(Color.parseColor("#6070a6"));
                    visualization_tv.setTextColor(Color.parseColor("#28b3fc"));
                    my_tv.setTextColor(Color.parseColor("#6070a6"));
                    main_iv.setImageResource(R.mipmap.main);
                    visualization_iv.setImageResource(R.mipmap.visualization_selector);
                    my_iv.setImageResource(R.mipmap.my);
                    main.setEnabled(true);
                    visualization.setEnabled(false);
                    my.setEnabled(true);
                    fragment = visualizationFragment;
                } else {
                    ToastUtils.showToast(MainActivity.this, "账号未登录,即将跳转登录页面");
                    Intent intent = new Intent(MainActivity.this, ChooseLoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.fragment_my:
                if (token != null) {
                    if (userFragment == null) {
                        userFragment = new UserFragment();
                    }
                    if (!userFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().hide(fragment).add(R.id.activity_fragmentlayout, userFragment).commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(fragment).show(userFragment).commitAllowingStateLoss();
                    }
                    main_tv.setTextColor(Color.parseColor("#6070a6"));
                    visualization_tv.setTextColor(Color.parseColor("#6070a6"));
                    my_tv.setTextColor(Color.parseColor("#28b3fc"));
                    main_iv.setImageResource(R.mipmap.main);
                    visualization_iv.setImageResource(R.mipmap.visualization);
                    my_iv.setImageResource(R.mipmap.my_selector);
                    main.setEnabled(true);
                    visualization.setEnabled(true);
                    my.setEnabled(false);
                    fragment = userFragment;
                } else {
                    ToastUtils.showToast(MainActivity.this, "账号未登录,即将跳转登录页面");
                    Intent intent = new Intent(MainActivity.this, ChooseLoginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void initEditText() {
        main_tv.setTypeface(MyTextStyle.Regular(this));
        visualization_tv.setTypeface(MyTextStyle.Regular(this));
        my_tv.setTypeface(MyTextStyle.Regular(this));
    }

    @Override
    public MainPresenter getPresenterInstance() {
        return new MainPresenter();
    }

    @Override
    public void initDestroy() {
        // Clears the static handle only while it still points here, so destroying an older
        // instance cannot clear a newer one's.
        if (ActivityMain == this) {
            ActivityMain = null;
        }
        finish();
    }

    @Override
    public void run() {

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the default handling that would finish the activity
        // never runs; other keys fall through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //监控/拦截/屏蔽返回键
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at time t shows the hint; a second press at t+1500 ms starts the home
        // screen, while one at t+2500 ms shows the hint again and restarts the two-second window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
            ToastUtils.showToast(this, "两秒钟内再次点击返回桌面");
            mExitTime = System.currentTimeMillis();//更新mExitTime
        } else {
            // Going to the home screen moves the task to the background without finishing this
            // activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }

}
