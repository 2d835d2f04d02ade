/*
 * Hosts a ViewPager in which each tab shows an IndexAllHotFragment. The tab's position is passed
 * to the fragment as its type, so the tab order decides which list each page requests. The tab
 * layout gets setIndicator shortly after setup.
 */
package com.velnemex.index.jfhot;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velnemex.base.BaseActivity;
import com.velnemex.index.R;

public class IndexAllHotActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Tab titles in page order. Its length is the page count, so adding an entry adds a page whose
     * fragment receives the new index as its type.
     */
    public String[] tabList = {"全部", "1-999", "1000+", "2000+", "5000+"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_all_hot);
        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexAllHotFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return tabList.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabList[position];
            }
        });

        // The Handler is created on the UI thread, so the Runnable runs there about 100 ms later,
        // after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setIndicator(mTabLayout);
            }
        }, 100);
    }
}
