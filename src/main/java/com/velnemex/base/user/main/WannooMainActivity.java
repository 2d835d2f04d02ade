/*
 * Main screen with three tabs whose fragments are created from class names and then kept, so
 * switching only hides and shows them. onCreate adds the tabs unselected and routes selection to
 * showTab. selectTab then opens the tab named by the int extra SkipData.DATA, and onNewIntent
 * repeats this for an activity that is reused. The fragment classes depend on which app flavour
 * AppName reports.
 */
package com.velnemex.base.user.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.ToolsSkip;

/**
 * 主界面：首页、收益、我的（碎片按类名创建，点击标签显示或隐藏）
 * int 附加数据 wannooData 为要打开的标签，超出时打开最后一个
 */
public class WannooMainActivity extends BaseActivity {

    private static final String[] TAB_NAMES = {"首页", "收益", "我的"};

    /**
     * Fragment class names, index-aligned with TAB_NAMES. Every array returned by getTabFragments
     * holds three entries.
     */
    private String[] tabFragments;
    private TabLayout mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_main);
        // Must be set before any showTab call, because showTab loops over this array.
        tabFragments = getTabFragments();
        mTabs = findViewById(R.id.wannoo_main_tabs);
        for (String name : TAB_NAMES) {
            // Added with setSelected false, so the first tab.select() in selectTab is a real
            // selection change and reaches onTabSelected.
            mTabs.addTab(mTabs.newTab().setText(name), false);
        }
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Opens the tab requested by the launching intent, or the first tab when there is no
        // extra.
        selectTab(getIntent());
    }

    private static String[] getTabFragments() {
        if (AppName.isJFmall()) {
            return new String[]{"com.velnemex.index.IndexFragmentJF", "com.velnemex.earnings.EarningsJFFragment", "com.velnemex.mine.Mine3Fragment"};
        } else if (AppName.isXHM()) {
            return new String[]{"com.velnemex.index.IndexFragment", "com.velnemex.earnings.Earnings4Fragment", "com.velnemex.mine.Mine3Fragment"};
        } else if (AppName.isHaitun()) {
            return new String[]{"com.velnemex.index.IndexFragment", "com.velnemex.earnings.Earnings4FragmentHT", "com.velnemex.mine.Mine3Fragment"};
        }
        // Default set, used when no AppName check matches.
        return new String[]{"com.velnemex.index.IndexFragment", "com.velnemex.earnings.EarningsFragment", "com.velnemex.mine.MineFragment"};
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent for later reads of the extra.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // Clamps the extra into 0..2. A missing extra or -5 gives 0, and 7 gives 2, the last tab.
        int position = Math.min(Math.max(intent.getIntExtra(SkipData.DATA, 0), 0), TAB_NAMES.length - 1);
        TabLayout.Tab tab = mTabs.getTabAt(position);
        // TabLayout does not call onTabSelected for a tab that is already selected; it calls only
        // the empty onTabReselected. This case therefore calls showTab directly.
        if (tab.isSelected()) {
            showTab(position);
        } else {
            tab.select();
        }
    }

    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // Fragments are looked up by the tag "tab" plus the index, so a fragment that is
            // already in the FragmentManager is shown again rather than added a second time.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == position) {
                if (fragment == null) {
                    // Created lazily the first time its tab is shown, from the class name for that
                    // tab.
                    transaction.add(R.id.wannoo_main_content, ToolsSkip.getFragment(context, tabFragments[i]), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Commits synchronously, so the next showTab finds this fragment by its tag. Allowing
        // state loss lets the commit run after onSaveInstanceState, for example from onNewIntent.
        transaction.commitNowAllowingStateLoss();
    }
}
