/*
 * Lets an image button be dragged anywhere inside its parent. When it is released after a drag, it
 * slides to the nearer left or right edge over 300 ms. ACTION_DOWN records the parent's size and
 * the finger's screen position. ACTION_MOVE shifts the view by each raw-coordinate delta, clamped
 * to the parent. ACTION_UP starts the edge animation. Events reach normal button handling, and so
 * click listeners, only when no drag happened and the view sits flush against an edge.
 */
package com.soldalio.app.utils.myui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * @Description: 重写视图 随意移动
 */
public class ImageButtonMove extends AppCompatImageButton {
    /**
     * Parent size is read on each ACTION_DOWN; it stays 0 until then, and 0 turns dragging off.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Last finger position in raw screen pixels, updated after each applied move.
     */
    private int lastX;
    private int lastY;
    private boolean isDrag;

    /**
     * 构造函数
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public ImageButtonMove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造函数
     * @param context context
     * @param attrs attrs
     */
    public ImageButtonMove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     * @param context context
     */
    public ImageButtonMove(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float xx;
        float yy = 0;
        // Raw screen coordinates are used because the view itself moves; view-relative coordinates
        // would shift with it and give wrong deltas.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                } else {
                    isDrag = true;
                    int dx = x - lastX;
                    int dy = y - lastY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    // A move event with no change in position leaves isDrag false and moves
                    // nothing.
                    if (distance == 0) {
                        isDrag = false;
                        break;
                    }
                    xx = getX() + dx;
                    yy = getY() + dy;

                    // Clamps so the whole button stays inside the parent: with parentWidth 1080
                    // and width 120, an xx of 1000 becomes 960 and -30 becomes 0.
                    xx = xx < 0 ? 0 : xx > parentWidth - getWidth() ? parentWidth - getWidth() : xx;
                    yy = yy < 0 ? 0 : yy > parentHeight - getHeight() ? parentHeight - getHeight() : yy;

                    setX(xx);
                    setY(yy);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    setPressed(false);
                    // The side is chosen by the finger's raw x against half the parent width: with
                    // parentWidth 1080, releasing at 600 snaps right, where xBy moves the view by
                    // the remaining gap to parentWidth - getWidth().
                    if (x >= parentWidth / 2) {

                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).xBy(parentWidth - getWidth() - getX()).start();
                    } else {

                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(300);
                        oa.start();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false; //初始为false
                getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不要干扰,由自己来处理移动，避免冲突
                lastX = x; //记录当前坐标
                lastY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
        }


        // Returns true, consuming the event, whenever isNotDrag is false, so a tap while the
        // button sits away from both edges reaches no click listener.
        return isNotDrag() ? super.onTouchEvent(event) : true; //当移动时表示事件已被消费
    }

    private boolean isNotDrag() {
        //未拖动且贴在左右边缘时不算拖动
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}
