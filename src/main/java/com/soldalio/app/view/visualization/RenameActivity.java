/*
 * Lets the user name a visualization project, either renaming an existing one or creating a new
 * one, chosen once in initView by whether the launching intent carries an "id" extra. The finish
 * button or an editor action runs initfinish, which checks the trimmed name and sends a map
 * through getContract to the presenter. The presenter's result comes back on the same contract,
 * which shows a toast and closes the screen. The id and type fields together hold the mode: type
 * stays null for a rename and is set only for a create.
 */
package com.soldalio.app.view.visualization;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.visualization.RenameView;
import com.soldalio.app.presenter.visualization.RenamePresenter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;

import java.util.HashMap;
import java.util.Map;

public class RenameActivity extends BaseAcitivity<RenamePresenter, RenameView.View> {
    private Button btn_cancle, btn_finish;
    private TextView title;
    private ClearEdittext edittext;

    /**
     * Exactly one of these is set by initView: id for a rename, type for a create; initfinish
     * reads type to pick the request.
     */
    private String id, type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_rename;
    }

    @Override
    public void initDestroy() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * The text-watcher callbacks required by the base class do nothing here.
     */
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
     * Builds a fresh contract object on every call. The request methods forward straight to the
     * presenter's contract, and both response methods show the server message and then finish,
     * whatever the reply says.
     */
    public RenameView.View getContract() {
        return new RenameView.View() {
            @Override
            public void requestRenameProject(String token, Map map) {
                presenter.getContract().requestRenameProject(token, map);
            }

            @Override
            public void requestCreateProject(String token, Map map) {
                presenter.getContract().requestCreateProject(token, map);
            }

            @Override
            public void responseRenameProjectResult(String result) {
                ToastUtils.showToast(RenameActivity.this, MyMessage.setMsg(result));
                finish();
            }

            @Override
            public void responseCreateProjectResult(String result) {
                ToastUtils.showToast(RenameActivity.this, MyMessage.setMsg(result));
                finish();
            }
        };
    }

    @Override
    public void initView() {
        btn_cancle = findViewById(R.id.rename_cancel);
        btn_finish = findViewById(R.id.rename_finish);
        title = findViewById(R.id.rename_title);
        edittext = findViewById(R.id.rename_edittext);

        btn_cancle.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        // A non-null id means rename mode; without it the screen creates a project with type
        // "father".
        String projectId = getIntent().getStringExtra("id");
        if (projectId != null) {
            title.setText("重命名可视化");
            id = projectId;
        } else {
            title.setText("新建可视化");
            type = "father";
        }

        showSoftInputFromWindow();
    }

    @Override
    public RenamePresenter getPresenterInstance() {
        return new RenamePresenter();
    }

    @Override
    public void initEditText() {
        edittext.setOnFocusChangeListener(this);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including the keyboard's done key, submits just like the
                // finish button, a hardware Enter on its down only. Returning true consumes the
                // event.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    initfinish();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rename_cancel:
                finish();
                break;
            case R.id.rename_finish:
                initfinish();
                break;
        }
    }

    /**
     * Trims the text, so a name of only spaces counts as empty and gets a toast instead of a
     * request. Example: "  Sales " becomes "Sales"; in rename mode the map is {name=Sales,
     * id=<extra id>}, in create mode {name=Sales, type=father}. The token comes from the shared
     * Url.token.
     */
    private void initfinish() {
        String name = edittext.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtils.showToast(RenameActivity.this, "项目名称不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            if (type == null) {
                map.put("id", id);
                getContract().requestRenameProject(Url.token, map);
            } else {
                map.put("type", type);
                getContract().requestCreateProject(Url.token, map);
            }
        }
    }

    public void showSoftInputFromWindow() {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        InputMethodManager inputManager =
                //获取系统的输入法管理器
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //弹出软键盘
        inputManager.showSoftInput(edittext, 0);
        // Focusability was set to true just above, so in this flow the window is dimmed; the other
        // branch restores full opacity and dim.
        if (edittext.isFocusable()) {
            //设置当前界面背景
            setScreenBgDarken();
        } else {
            //重新设置当前界面背景
            setScreenBgLight();
        }
    }

    private void setScreenBgDarken() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha makes the whole window 65% opaque; dimAmount 0.65 sets how dark the area behind it
        // is drawn when the window dims what lies behind.
        lp.alpha = 0.65f;
        lp.dimAmount = 0.65f;
        getWindow().setAttributes(lp);
    }

    private void setScreenBgLight() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }
}
