/*
 * Shows one profile value for editing and sends the edited text back as a one-entry map keyed by
 * that field's BasicsData name. initView finds the index whose label equals the "title" extra,
 * fills the box from the parallel values array, and keeps the key in field. On save, the map goes
 * to the presenter with the current token. responseBasicsDataResult then shows the server's
 * message and closes the screen. The labels, fields and values arrays must keep the same order and
 * length.
 */
package com.soldalio.app.view.personal;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Message;
import com.soldalio.app.interfaces.personal.ModifyInformationView;
import com.soldalio.app.presenter.personal.ModifyInformationPresenter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one basic-profile field. InformationActivity passes the page heading ("class"), the
 * tapped row's label ("title") and the current values ("basicsData"); the label picks the field.
 */
public class ModifyInformationActivity extends BaseAcitivity<ModifyInformationPresenter, ModifyInformationView.View> {

    /**
     * Row labels of InformationActivity's basic-profile page and the BasicsData field each one
     * edits, in the same order.
     */
    private static final String[] labels = {"用户昵称", "公司名称", "公司行业", "公司子行业", "主营业务",
            "国家/地区", "所在省份", "所在城市", "详细地址", "联系电话", "联系邮箱"};
    /**
     * Read in parallel with labels: the label at index i edits fields[i]. For example, the row at
     * index 1 edits "firmName".
     */
    private static final String[] fields = {"nickName", "firmName", "industry", "sonIndustry", "business",
            "country", "province", "city", "location", "phone", "email"};

    private ImageButton back;
    private TextView tv_class;
    private TextView tv_title;
    private ClearEdittext edittext;
    private Button btn_save;

    /**
     * BasicsData name of the edited field; null if the label is not one of the basic-profile rows.
     */
    private String field;

    @Override
    public ModifyInformationView.View getContract() {
        return new ModifyInformationView.View() {
            @Override
            public void requestBasicsData(String token, Map map) {
                // Passes straight through to the presenter; the answer comes back in
                // responseBasicsDataResult below.
                presenter.getContract().requestBasicsData(token, map);
            }

            @Override
            public void responseBasicsDataResult(Message message) {
                // The profile page requests its data again in onStart, so it shows the new value.
                ToastUtils.showToast(ModifyInformationActivity.this, MyMessage.setMsg(message.getErr_msg()));
                // The screen closes whatever the server answered; the toast carries the server's
                // own message text.
                finish();
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_information;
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
        back = findViewById(R.id.modify_back);
        tv_class = findViewById(R.id.modify_class);
        tv_title = findViewById(R.id.modify_title);
        edittext = findViewById(R.id.modify_edittext);
        btn_save = findViewById(R.id.modify_save);

        tv_class.setTypeface(MyTextStyle.Medium(this));
        tv_title.setTypeface(MyTextStyle.Regular(this));
        edittext.setTypeface(MyTextStyle.Regular(this));
        btn_save.setTypeface(MyTextStyle.Regular(this));

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        tv_class.setText(intent.getCharSequenceExtra("class"));
        tv_title.setText(title);

        // Every getter below is called, so the caller must always pass a "basicsData" extra.
        BasicsData.Data data = intent.getParcelableExtra("basicsData");
        // Built in the same order as labels, so values[i] is the current text of fields[i].
        String[] values = {data.getNickName(), data.getFirmName(), data.getIndustry(), data.getSonIndustry(),
                data.getBusiness(), data.getCountry(), data.getProvince(), data.getCity(), data.getLocation(),
                data.getPhone(), data.getEmail()};
        // The loop checks every label, but the labels are distinct, so at most one index sets
        // field and fills the box.
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(title)) {
                field = fields[i];
                edittext.setText(values[i]);
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void initEditText() {
        edittext.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_back:
                // Back goes through initDestroy, which only finishes the activity without saving.
                initDestroy();
                break;
            case R.id.modify_save:
                // Trimmed, so a value made only of spaces counts as empty and nothing is sent.
                String value = edittext.getText().toString().trim();
                if (value.length() == 0) {
                    ToastUtils.showToast(this, "内容不能为空");
                } else {
                    // Only the edited field is sent, for example a map of "firmName" to the new
                    // text; the other BasicsData fields are left out.
                    Map<String, String> map = new HashMap<>();
                    map.put(field, value);
                    // Url.token is read when save is tapped, so the request uses whatever login is
                    // current at that moment.
                    getContract().requestBasicsData(Url.token, map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ModifyInformationPresenter getPresenterInstance() {
        return new ModifyInformationPresenter();
    }

    @Override
    public void initDestroy() {
        finish();
    }

    /**
     * The TextWatcher callbacks are empty; nothing here reacts while the user types.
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
