/*
 * Shows the guide pages: three full-screen images in a pager, an indicator underneath, and a
 * button on the last page that opens the main screen. The pager's scroll callbacks move the
 * indicator dot, and page selection swaps the indicator for the button. Both the button and the
 * back key start the main screen and close the guide.
 */
package com.velnemex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.xls.R;

import java.util.ArrayList;

/**
 * Description: 引导页
 */
public class WannooSecondActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in initView and shared by the adapter, which adds and removes these same views
     * instead of creating new ones.
     */
    private ArrayList<View> imgViews;
    /**
     * The array length sets both the page count and the number of indicator circles.
     */
    private int[] imgIds = {R.drawable.guide2, R.drawable.guide3, R.drawable.guide4};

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
        setContentView(R.layout.wannoo_activity_second);

        initView();
    }

    private void initView() {
        final View btn = findViewById(R.id.guide_btn);
        final RelativeLayout indicator = findViewById(R.id.guide_indicator);
        btn.setOnClickListener(this);
        imgViews = new ArrayList<>();
        final int len = imgIds.length;
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imgIds[i]);
            //实现图片铺满
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgViews.add(imageView);
        }
        final GudieIndicator mInd = new GudieIndicator(context, len);
        indicator.addView(mInd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewPager pager = findViewById(R.id.wannoo_second_pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//返回当前位置（position）、偏移百分比（positionOffset）和偏移像素距离（positionOffsetPixels）。
                // The fraction is passed on every scroll frame, so the dot moves smoothly instead
                // of jumping from page to page.
                mInd.update(position, positionOffset);
            }

            public void onPageSelected(int position) {//position返回当前页面的位置。
                // Only the last index shows the button, which is 2 with three images; before any
                // page is selected, visibility is whatever the layout declares.
                if (position == len - 1) {
                    indicator.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                }
            }

            public void onPageScrollStateChanged(int state) {}
        });

        PagerAdapter mAdapter = new PagerAdapter() {

            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; it stays in imgViews and is added back when its page
                // returns.
                container.removeView(imgViews.get(position));//删除页卡
            }

            public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
                container.addView(imgViews.get(position));//添加页卡
                // Returning the view itself as the page key lets isViewFromObject match by
                // identity.
                return imgViews.get(position);
            }

            public int getCount() {
                return imgIds.length;//返回页卡的数量
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        };

        pager.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, WannooMainActivity.class);//加载下一个页面
        startActivity(intent);
        // The main screen is started first, then super closes this guide.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, WannooMainActivity.class);//加载下一个页面
        startActivity(intent);
        finish();
    }
}
