/*
 * Shows a contact dialog with a QR code image, text lines in set fonts, a close button that
 * cancels the dialog and a save button that writes the bundled QR code drawable to the gallery.
 * Saving first checks the external storage read permission. If it is missing, the dialog asks the
 * Activity to request it and shows a message instead of saving. Every outcome is reported through
 * ToastUtils.
 */
package com.soldalio.app.utils.myui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldalio.app.R;

public class ContactusDialog extends Dialog {
    private Activity mContext;
    private ImageButton ibtn_canle;
    private Button btn_save;
    private ImageView imageView;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;

    /**
     * Takes an Activity rather than any Context because initPermission calls requestPermissions on
     * it, which only an Activity offers.
     */
    public ContactusDialog(Activity context) { // 定义构造函数
        super(context, R.style.MyDialogDaken); // 定义样式
        mContext = context;

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contactus);
        ibtn_canle = findViewById(R.id.dialog_contactus_ibtn_canle);
        btn_save = findViewById(R.id.dialog_contactus_btn_save);
        imageView = findViewById(R.id.dialog_contactus_qrcode);

        tv1 = findViewById(R.id.dialog_contactus_tv1);
        tv2 = findViewById(R.id.dialog_contactus_tv2);
        tv3 = findViewById(R.id.dialog_contactus_tv3);
        tv4 = findViewById(R.id.dialog_contactus_tv4);
        tv5 = findViewById(R.id.dialog_contactus_tv5);
        tv6 = findViewById(R.id.dialog_contactus_tv6);
        tv7 = findViewById(R.id.dialog_contactus_tv7);
        tv8 = findViewById(R.id.dialog_contactus_tv8);
        // Runs after every lookup above, because it sets fonts on all eight text views and on the
        // save button.
        initTypeface();

        ibtn_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs only when the permission is already held; the result of a new
                // request is not awaited, so the user has to tap save again after granting it.
                if (initPermission()) {
                    // Saves the drawable resource by its id rather than reading the bitmap shown
                    // in imageView.
                    if (SaveImage.saveImageToGallery(mContext, R.mipmap.contactus_qrcode)) {
                        ToastUtils.showToast(mContext, "图片保存成功，请前往图库查看");
                    } else {
                        ToastUtils.showToast(mContext, "图片保存失败");
                    }
                } else {
                    ToastUtils.showToast(mContext, "储存权限未开启");
                }

            }
        });

    }

    private void initTypeface() {
        tv1.setTypeface(MyTextStyle.Bold(mContext));
        tv2.setTypeface(MyTextStyle.Medium(mContext));
        tv3.setTypeface(MyTextStyle.Bold(mContext));
        tv4.setTypeface(MyTextStyle.Medium(mContext));
        tv5.setTypeface(MyTextStyle.Bold(mContext));
        tv6.setTypeface(MyTextStyle.Medium(mContext));
        tv7.setTypeface(MyTextStyle.Bold(mContext));
        tv8.setTypeface(MyTextStyle.Bold(mContext));
        btn_save.setTypeface(MyTextStyle.Bold(mContext));
    }

    /**
     * Returns true below Android 6.0. From 6.0 on it checks only the read permission but requests
     * both read and write with request code 1; that result goes to the Activity, and the method
     * returns false in the meantime.
     */
    private boolean initPermission() {
        // 我们需要判断当前的 android版本是大于 23，因为 android 原生权限机制在 android6.0才出来
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mContext.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
}
