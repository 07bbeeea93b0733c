package com.soldalio.app.utils.myui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText of the login, register, rename and search forms. While it has focus and text, a clear
 * icon shows on the right; a tap on the icon empties the field. Focus and text are followed
 * through the overridden callbacks, so the callers' own OnFocusChangeListener stays free.
 */
public class ClearEdittext extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEdittext(Context context) {
        super(context);
        init();
    }

    public ClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is as tall as the text.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon(isFocused());
    }

    /**
     * Shows the icon only with focus and non-empty text; the other compound drawables are kept.
     */
    private void updateClearIcon(boolean focused) {
        // TextView's constructor sets the text before init() has run.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = focused && length() > 0 ? clearDrawable : null;
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon(focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon(isFocused());
    }

    /**
     * A finger lifted over the icon (between the right padding and the icon's left edge) clears
     * the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
