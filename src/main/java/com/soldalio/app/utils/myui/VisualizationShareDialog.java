/*
 * Shows a share dialog with four rows and reports which row was tapped, as a fixed index, to the
 * OnItemClick passed to the constructor: 0 for sharesession, 1 for sharetimeline, 2 for
 * sharecollect and 3 for sharecopyurl. The dialog neither dismisses itself nor acts on the choice;
 * the caller handles both in its callback.
 */
package com.soldalio.app.utils.myui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalio.app.R;

public class VisualizationShareDialog extends Dialog {
    private Context mContext;
    private OnItemClick onItemClick;
    private LinearLayout sharesession, sharetimeline, sharecollect, sharecopyurl;
    private TextView tv_sharesession, tv_sharetimeline, tv_sharecollect, tv_sharecopyurl;


    public VisualizationShareDialog(Context context, OnItemClick onItemClick1) { // 定义构造函数
        super(context, R.style.MyDialog); // 定义样式
        mContext = context;
        onItemClick = onItemClick1;
    }

    /**
     * Receives the codes 0 to 3 set in onCreate; these codes are the only link between a row and
     * the caller's handling, so changing one changes what the caller sees.
     */
    public interface OnItemClick {
        void onitemclick(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visualization_share_dialog);

        // The whole row layout is the click target, not just its label.
        sharesession = findViewById(R.id.visualization_sharesession_dialog);
        sharetimeline = findViewById(R.id.visualization_sharetimeline_dialog);
        sharecollect = findViewById(R.id.visualization_sharecollect_dialog);
        sharecopyurl = findViewById(R.id.visualization_sharecopyurl_dialog);

        tv_sharesession = findViewById(R.id.visualization_sharesession_dialog_tv);
        tv_sharetimeline = findViewById(R.id.visualization_sharetimeline_dialog_tv);
        tv_sharecollect = findViewById(R.id.visualization_sharecollect_dialog_tv);
        tv_sharecopyurl = findViewById(R.id.visualization_sharecopyurl_dialog_tv);

        sharesession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onitemclick(0);
            }
        });
        sharetimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onitemclick(1);
            }
        });
        sharecollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onitemclick(2);
            }
        });
        sharecopyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onitemclick(3);
            }
        });
    }

}
