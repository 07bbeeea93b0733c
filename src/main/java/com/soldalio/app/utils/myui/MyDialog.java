package com.soldalio.app.utils.myui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldalio.app.R;

/**
 * RegisterActivity's notice that the phone already has an account: the message from
 * dialog_my and one confirm button. The caller dismisses it from onYesClick.
 */
public class MyDialog extends Dialog {
    private Context mContext;
    private TextView message;
    private Button yes;
    private String yesText;
    private onYesOnclickListener yesOnclickListener;

    public MyDialog(Context context) { // 定义构造函数
        super(context, R.style.MyDialog); // 定义样式
        mContext = context;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Called before show(), so the text and listener are kept and applied in onCreate.
     */
    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        message = findViewById(R.id.mydialog_message);
        yes = findViewById(R.id.mydialog_yes);
        message.setTypeface(MyTextStyle.Regular(mContext));
        yes.setTypeface(MyTextStyle.Regular(mContext));
        if (yesText != null) {
            yes.setText(yesText);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }
}
