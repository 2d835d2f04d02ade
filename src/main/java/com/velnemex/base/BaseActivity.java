/*
 * Base class for activities that binds the back button and the title views each layout includes,
 * right after setContentView. It also provides a tab indicator adjustment and a blocking error
 * dialog. The title helpers work only after setContentView, because they look views up in the
 * inflated layout and silently do nothing when a view is missing.
 */
package com.velnemex.base;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsSize;

/**
 * 界面基类，标题栏在各个布局中（wannoo_title_*）
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The field initializer runs before onCreate, so subclasses can use context anywhere; it is
     * the activity itself.
     */
    protected Context context = this;

    @Override
    public void setContentView(int layoutResID) {
        // The back view exists only once the layout is set, so it is bound here rather than in
        // onCreate.
        super.setContentView(layoutResID);
        View back = findViewById(R.id.wannoo_title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so any override of it also runs for the title
                    // back button.
                    onBackPressed();
                }
            });
        }
    }

    public void setTitleText(String title) {
        TextView text = findViewById(R.id.wannoo_title_text);
        if (text != null) {
            text.setText(title);
        }
    }

    /**
     * Each call replaces the text and the listener and makes the view visible.
     */
    public void setTitleRight(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.wannoo_title_right_text);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    /**
     * 指示线与文字等宽
     */
    public void setIndicator(TabLayout tabLayout) {
        // Assumes the TabLayout's first child is the tab strip and that each tab uses
        // LinearLayout.LayoutParams; any other structure makes these casts throw.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = ToolsSize.getSize(10);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // With zero padding, each tab is as wide as its content; equal side margins of
            // ToolsSize.getSize(10) keep the tabs apart.
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
        // Requests a layout pass so the new margins take effect.
        tabLayout.requestLayout();
    }

    /**
     * 数据有误，提示后关闭界面
     */
    public void showDataErrorMustFinish() {
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the
        // only way out is the button, which finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage("数据有点问题，请稍后再试！")
                .setCancelable(false)
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
