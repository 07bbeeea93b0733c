/*
 * Shows a short toast in the middle of the screen, built from a custom layout with white 15 sp
 * text, a background drawable and the regular font. A static reference to the last toast lets each
 * call cancel the previous one first, so new messages replace old ones rather than queue behind
 * them.
 */
package com.soldalio.app.utils.myui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soldalio.app.R;

public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Toast mToast;

    /**
     * 显示短时间的Toast
     * @param context context
     * @param msg msg
     */
    public static void showToast(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the Toast holds the view once setView is called.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.toast, null);

        TextView tv = view.findViewById(R.id.toast_msg);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(15);
        tv.setBackgroundResource(R.drawable.toast_bg);
        // Padding is in raw pixels, so its on-screen size varies with screen density.
        tv.setPadding(50, 25, 50, 25);
        tv.setTypeface(MyTextStyle.Regular(context));

        tv.setText(msg);

        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        //居中显示
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);


        mToast.show();

    }

}
