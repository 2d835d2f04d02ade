/*
 * Edit text that shows a clear icon on the right while it has both focus and text, and clears
 * itself when that icon is tapped. Text changes and focus changes both call updateDelete, the only
 * place the icon is set. onTouchEvent checks that the icon is present before clearing.
 */
package com.velnemex.base.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velnemex.base.R;

/**
 * 带清除按钮的输入框：有文字且有焦点时右侧显示清除图标，点击清空
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable delete;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        // Passing the platform edit text style keeps the normal look when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once and reused each time the icon is shown.
        delete = ContextCompat.getDrawable(context, R.drawable.wannoo_ic_delete);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateDelete();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelete();
    }

    private void updateDelete() {
        boolean show = isFocused() && length() > 0;
        // This call also removes any left, top or bottom drawables, so icons set on those sides
        // elsewhere are lost.
        setCompoundDrawablesWithIntrinsicBounds(null, null, show ? delete : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clears only on finger up, with the icon present and the touch inside the right padding
        // zone; for example, with width 600 and total right padding 80, a tap at any x above 520
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Setting empty text fires afterTextChanged, which hides the icon again.
            setText("");
            // The event is consumed so the tap does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
