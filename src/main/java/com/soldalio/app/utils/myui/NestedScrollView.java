/*
 * Extends the AndroidX NestedScrollView so a vertical drag can be left to child views. It never
 * intercepts on ACTION_DOWN. It takes over a gesture only after the finger has moved more than 20
 * pixels in total and verticalScrollEnabled is true. With the flag false it never intercepts, so
 * children keep the whole gesture.
 */
package com.soldalio.app.utils.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    /**
     * 是否可竖向滑动,默认可以
     */
    public boolean verticalScrollEnabled = true;

    private float DownY = 0;
    private float moveY = 0;

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context) {
        super(context);
    }

    /**
     * 重写onInterceptTouchEvent方法
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called so the parent still tracks the gesture; its return value is ignored.
        super.onInterceptTouchEvent(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                DownY = ev.getY();
                // Resets the running total so each gesture starts counting from zero.
                moveY = 0;
                return false;
            }

            case MotionEvent.ACTION_MOVE:
                // Adds up absolute vertical travel, e.g. moves of 8, 7 and 6 px reach 21. Past 20
                // px, the view intercepts only when verticalScrollEnabled is true.
                moveY += Math.abs(ev.getY() - DownY);
                DownY = ev.getY();
                if (moveY > 20) {
                    return verticalScrollEnabled;
                }
        }
        return false;
    }
}
