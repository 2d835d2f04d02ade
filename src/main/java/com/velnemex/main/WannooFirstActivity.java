/*
 * Shows the launch screen and, after a two-second delay, opens the main screen, or the guide pages
 * on the first run of two app variants. If a screen of the app is already in the foreground, it
 * closes at once instead and schedules nothing. Analytics are told of each resume and pause.
 */
package com.velnemex.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.upgrade.WannooUpgradeHelper;
import com.velnemex.xls.R;

/**
 * Description: 启动引导页
 */
public class WannooFirstActivity extends BaseActivity {

    private static final int sleepTime = 2000;

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_first);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏透明

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        initData();
    }

    private void initData() {
        //如果已有界面在显示，就appFinish；否则跳转
        if (BaseApplication.isAppForeground()) {
            finish();
        } else {
            //延迟跳转
            Runnable toMain = new Runnable() {
                public void run() {
                    toMainActivity();
                }
            };

            // The Handler is created on the main thread here, so toMainActivity runs there after
            // 2000 ms.
            new Handler().postDelayed(toMain, sleepTime);
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(context, WannooMainActivity.class);
        // Any other variant always goes straight to the main screen.
        if (AppName.isByht() || AppName.isGoufu()) {
            SharedPreferences sp = getSharedPreferences("wannooApp", MODE_PRIVATE);
            // toGuide defaults to true, so a fresh install goes to the guide; it is saved as false
            // before the guide starts, so the guide is shown only once.
            boolean isFirst = sp.getBoolean("toGuide", true);

            if (isFirst) {
                sp.edit().putBoolean("toGuide", false).apply();
                intent.setClass(context, WannooSecondActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing animation.
        overridePendingTransition(0, 0);
    }

    private void getUpgradeInfoByPhp() {
        WannooUpgradeHelper.getUpgradeInfo(context, null);
    }
}
