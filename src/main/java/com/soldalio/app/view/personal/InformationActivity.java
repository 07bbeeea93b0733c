/*
 * Shows one of three account pages as two lists, chosen by the "title" extra. onStart writes that
 * extra into the heading and, depending on the heading text, asks the presenter for basic data,
 * security settings or certification data using Url.token. The presenter answers through the
 * anonymous contract from getContract. Each answer calls a pair of init methods that fill the
 * shared text1/text2 arrays, replace empty values with "无", give every row the same arrow icon and
 * attach a PersnalLinearRecyclerViewApadter to recyclerView1 and recyclerView2. Only basic-data
 * rows open ModifyInformationActivity; the other rows show a toast. initView must run before
 * onStart, because onStart uses textView.
 */
package com.soldalio.app.view.personal;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Certification;
import com.soldalio.app.bean.Save;
import com.soldalio.app.interfaces.personal.InformationView;
import com.soldalio.app.presenter.personal.InformationPresenter;
import com.soldalio.app.utils.Apadter.PersnalLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.Url;

public class InformationActivity extends BaseAcitivity<InformationPresenter, InformationView.View> {


    /**
     * Row labels for the first basic-data list. Their order must match the getter order in
     * initInformationRecyclerView1, because the click handler uses the tapped position as an index
     * into this array.
     */
    String[] informationtitle1 = {"用户昵称", "公司名称", "公司行业", "公司子行业", "主营业务"};

    String[] informationtitle2 = {"国家/地区", "所在省份", "所在城市", "详细地址", "联系电话", "联系邮箱"};

    String[] verifiedtitle1 = {"真实姓名", "身份证号", "通讯地址"};

    String[] verifiedtitle2 = {"公司名称", "营业执照号", "营业执照", "企业行业", "企业子行业", "详细地址"};

    String[] save1 = {"密码强度", "登录密码", "支付密码"};

    String[] save2 = {"绑定手机", "绑定邮箱", "绑定微信"};


    private RecyclerView recyclerView1;

    private RecyclerView recyclerView2;

    /**
     * Values shown next to the labels of whichever list was last built in recyclerView1. Each of
     * the three first-list init methods replaces this array, so the array belongs to whichever
     * page is loaded.
     */
    String[] text1;

    /**
     * Same role as text1 for the lists in recyclerView2.
     */
    String[] text2;

    private ImageButton back;

    private TextView textView;

    /**
     * Label of the last tapped basic-data row, set just before the editor is started.
     */
    String title = null;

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
    public void initEditText() {

    }

    /**
     * onStart runs each time the activity becomes visible again, including on return from
     * ModifyInformationActivity, so the data is requested again and the lists are rebuilt with the
     * stored values. If the title matches none of the three headings, nothing is requested and
     * both lists stay empty.
     */
    @Override
    protected void onStart() {

        super.onStart();
        textView.setText(getIntent().getStringExtra("title"));

        if (textView.getText().equals("基本资料")) {

            getContract().requestBasicsData(Url.token);

        } else if (textView.getText().equals("安全设置")) {

            getContract().requestSave(Url.token);

        } else if (textView.getText().equals("实名认证")) {

            getContract().requestCertificationData(Url.token);
        }
    }

    @Override
    public void initView() {

        back = findViewById(R.id.information_back);
        recyclerView1 = findViewById(R.id.information_recycler1);
        recyclerView2 = findViewById(R.id.information_recycler2);

        textView = findViewById(R.id.information_title);
    }



    /**
     * 基本资料1
     */
    private void initInformationRecyclerView1(BasicsData basicsData ) {


        // A null response fills the rows with fixed placeholder text. Otherwise every getter must
        // return a non-null value, because equals is called on each one below.
        if (basicsData != null) {

            text1 = new String[]{basicsData.getData().getNickName(),
                    basicsData.getData().getFirmName(),
                    basicsData.getData().getIndustry(),
                    basicsData.getData().getSonIndustry(),
                    basicsData.getData().getBusiness()
            };

            // If getIndustry() returns "", then text1[2] becomes "无", so the "公司行业" row shows 无
            // instead of a blank.
            for (int i = 0; i < text1.length; i++) {

                if (text1[i].equals("")) {
                    text1[i] = "无";
                }
            }

        } else {

            text1 = new String[]{"昵称", "无", "无", "无", "无"};
        }


        // One icon per label, all the same arrow. The length follows the label array, not the
        // value array.
        int icons[] = new int[informationtitle1.length];

        for (int i = 0; i < informationtitle1.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        // Each response creates a new layout manager and adapter, which replace the previous ones
        // instead of updating them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(layoutManager);

        // The adapter gets labels, values and icons as parallel arrays. The position passed to
        // onclick indexes all three of them.
        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, informationtitle1, text1, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        // "class" carries the page heading and "title" carries the tapped row
                        // label, so the editor knows which field to change. The object from
                        // getData() must be Serializable or Parcelable for putExtra to accept it.
                        // The placeholder rows have no data to edit.
                        if (basicsData == null) {
                            return;
                        }
                        Intent mi = new Intent(InformationActivity.this, ModifyInformationActivity.class);
                        title = informationtitle1[position];
                        mi.putExtra("class", textView.getText());
                        mi.putExtra("title", title);
                        mi.putExtra("basicsData", basicsData.getData());
                        startActivity(mi);

                    }
                });
        recyclerView1.setAdapter(apadter);

    }

    /**
     * 基本资料2
     */
    private void initInformatinRecyclerView2( BasicsData basicsData  ) {

        if (basicsData != null) {

            // The order must match informationtitle2: country, province, city, address, phone,
            // email.
            text2 = new String[]{
                    basicsData.getData().getCountry(),
                    basicsData.getData().getProvince(),
                    basicsData.getData().getCity(),
                    basicsData.getData().getLocation(),
                    basicsData.getData().getPhone(),
                    basicsData.getData().getEmail()
            };

            for (int i = 0; i < text2.length; i++) {
                if (text2[i].equals("")) {
                    text2[i] = "无";
                }
            }

        } else {
            text2 = new String[]{"无", "无", "无", "无", "无", "无"};
        }


        int icons[] = new int[informationtitle2.length];

        for (int i = 0; i < informationtitle2.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(layoutManager);

        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, informationtitle2, text2, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        // Same guard as in the first list: the placeholder rows lead nowhere.
                        if (basicsData == null) {
                            return;
                        }
                        Intent mi = new Intent(InformationActivity.this, ModifyInformationActivity.class);
                        title = informationtitle2[position];
                        // Both basic-data lists send the same whole data object, so the editor can
                        // only tell which field to change from the "title" label.
                        mi.putExtra("class", textView.getText());
                        mi.putExtra("title", title);
                        mi.putExtra("basicsData", basicsData.getData());
                        startActivity(mi);
                    }
                });
        recyclerView2.setAdapter(apadter);

    }

    /**
     * 实名认证1
     */
    private void initVerifiedRecyclerView1( Certification certification   ) {


        if (certification != null) {

            // Personal certification values come from the getPac() part, in the order of
            // verifiedtitle1.
            text1 = new String[]{
                    certification.getData().getPac().getRealName(),
                    certification.getData().getPac().getIdCards(),
                    certification.getData().getPac().getLocation()
            };

            for (int i = 0; i < text1.length; i++) {
                if (text1[i].equals("")) {
                    text1[i] = "无";
                }
            }

        } else {
            text1 = new String[]{"昵称", "无", "无", "无", "无"};
        }


        int icons[] = new int[verifiedtitle1.length];

        for (int i = 0; i < verifiedtitle1.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(layoutManager);

        // These rows are read-only; a tap only shows a toast.
        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, verifiedtitle1, text1, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        ToastUtils.showToast(InformationActivity.this,"功能暂未开放");
                    }
                });
        recyclerView1.setAdapter(apadter);

    }

    /**
     * 实名认证2
     */
    private void initVerifiedRecyclerView2( Certification certification  ) {


        if (certification != null) {

            // Company certification values come from getAnbcc(), in the order of verifiedtitle2.
            // The licence image value is shown as plain text.
            text2 = new String[]{
                    certification.getData().getAnbcc().getFirmName(),
                    certification.getData().getAnbcc().getCharterNum(),
                    certification.getData().getAnbcc().getCharterImg(),
                    certification.getData().getAnbcc().getIndustry(),
                    certification.getData().getAnbcc().getSonIndustry(),
                    certification.getData().getAnbcc().getLocation()
            };

            for (int i = 0; i < text2.length; i++) {
                if (text2[i].equals("")) {
                    text2[i] = "无";
                }
            }

        } else {
            text2 = new String[]{"无", "无", "无", "无", "无", "无"};
        }


        int icons[] = new int[verifiedtitle2.length];

        for (int i = 0; i < verifiedtitle2.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(layoutManager);

        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, verifiedtitle2, text2, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        ToastUtils.showToast(InformationActivity.this,"功能暂未开放");
                    }
                });
        recyclerView2.setAdapter(apadter);

    }

    /*个人安全设置1*/
    private void initSaveRecyclerView1( Save save  ) {


        if (save != null) {

            // Each security entry is an object whose getValue supplies the row text, in the order
            // of save1.
            text1 = new String[]{
                    save.getData().getPasswordStrength().getValue(),
                    save.getData().getLoginPassword().getValue(),
                    save.getData().getPayPassword().getValue()
            };

            for (int i = 0; i < text1.length; i++) {
                if (text1[i].equals("")) {
                    text1[i] = "无";
                }
            }

        } else {
            text1 = new String[]{"无", "无", "无", "无", "无"};
        }


        int icons[] = new int[save1.length];

        for (int i = 0; i < save1.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(layoutManager);

        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, save1, text1, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        ToastUtils.showToast(InformationActivity.this,"功能暂未开放");
                    }
                });
        recyclerView1.setAdapter(apadter);

    }


    /*个人安全设置2*/
    private void initSaveRecyclerView2( Save save  ) {


        if (save != null) {

            // Phone, email and WeChat bindings, in the order of save2.
            text2 = new String[]{
                    save.getData().getPhone().getValue(),
                    save.getData().getEmail().getValue(),
                    save.getData().getWx().getValue()
            };

            for (int i = 0; i < text2.length; i++) {
                if (text2[i].equals("")) {
                    text2[i] = "无";
                }
            }

        } else {
            text2 = new String[]{"无", "无", "无", "无", "无", "无"};
        }


        int icons[] = new int[save2.length];

        for (int i = 0; i < save2.length; i++) {

            icons[i] = R.mipmap.personal_more;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(layoutManager);

        PersnalLinearRecyclerViewApadter apadter = new PersnalLinearRecyclerViewApadter(InformationActivity.this, save2, text2, icons,
                new PersnalLinearRecyclerViewApadter.OnclickLisenter() {
                    @Override
                    public void onclick(int position) {

                        ToastUtils.showToast(InformationActivity.this,"功能暂未开放");
                    }
                });
        recyclerView2.setAdapter(apadter);

    }


    @Override
    public void initListener() {
        // The back button is routed to this activity's onClick, which checks for information_back.
        back.setOnClickListener(this);
    }

    @Override
    public InformationView.View getContract() {

        // A new stateless object is returned on each call. The three request methods forward to
        // the presenter's contract, and the three response methods rebuild both lists from one
        // result.
        return new InformationView.View() {
            @Override
            public void requestBasicsData(String token) {

                presenter.getContract().requestBasicsData(token);
            }

            @Override
            public void requestCertificationData(String token) {

                presenter.getContract().requestCertification(token);
            }

            @Override
            public void requestSave(String token) {

                presenter.getContract().requestSave(token);
            }


            @Override
            public void responseBasicsDataResult(BasicsData basicsData) {

                // Both lists use the same result object, so a null result leaves both of them
                // showing placeholders.
                initInformationRecyclerView1(basicsData);
                initInformatinRecyclerView2(basicsData);

            }

            @Override
            public void responseCertificationResult(Certification certification) {

                initVerifiedRecyclerView1(certification);
                initVerifiedRecyclerView2(certification);
            }

            @Override
            public void responseSaveResult(Save save) {

                initSaveRecyclerView1(save);
                initSaveRecyclerView2(save);
            }
        };
    }

    @Override
    public InformationPresenter getPresenterInstance() {

        return new InformationPresenter();
    }

    @Override
    public void initDestroy() {
        finish();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.information_back) {

            initDestroy();
        }
    }

    /**
     * The three text-watcher callbacks and initEditText are empty because this screen has no
     * editable field.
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
