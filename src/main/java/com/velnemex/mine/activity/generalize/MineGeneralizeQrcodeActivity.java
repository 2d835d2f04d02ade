/*
 * Shows one or more promotional QR code pages in a ViewPager and offers to share them as a web
 * page or an image, or to save them. The type from the intent picks the title and, incremented by
 * one, selects the list requested from the server. The returned list feeds both the pager's
 * fragments and info, which the share menu reads at mPagePosition. Image actions need storage
 * permission on API 23 and up. When it is missing, the chosen menu position is stored, permission
 * is requested with code 123, and onRequestPermissionsResult replays that action once the
 * permission is granted. A successful login result reloads the list.
 */
package com.velnemex.mine.activity.generalize;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jph.takephoto.compress.CompressImageUtil;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsSize;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.share.WannooShareMode;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeListShare;
import com.velnemex.mine.info.InfoMineGeneralizeQrcode;

import java.util.List;

public class MineGeneralizeQrcodeActivity extends BaseActivity {

    /**
     * Intent value that defaults to 0; 1 and 2 pick specific titles, and any other value gives the
     * personal title.
     */
    private int type;

    private ViewPager mPager;
    /**
     * Index of the selected page, used to find its share data; it starts at 0 and changes only
     * when a page is selected.
     */
    private int mPagePosition;
    private List<InfoMineGeneralizeQrcode> info;

    /**
     * Menu position waiting for a storage grant, either 1 (share image) or 2 (save image).
     */
    private int mPopupClickPosition;

    private ImageView btnRight;


    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_generalize_qrcode);

        type = getIntent().getIntExtra("wannooData", 0);

        initView();

        initData();
    }

    //-------------------------------------------------------
    //-- 初始化数据
    //-------------------------------------------------------

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        // The server type is one higher than the local value, so a local 0 is sent as 1 and a
        // local 2 as 3.
        map.put("type", (type + 1));

        ToolsHttp.post(context,
                "http://oem.api.example/Api/user/qrcode",
                map, new HttpCallback<List<InfoMineGeneralizeQrcode>>() {
                    @Override
                    public void onSuccess(int code, String message, final List<InfoMineGeneralizeQrcode> data) {
                        // info is assigned before the null check, so a null response also clears
                        // any list from an earlier load.
                        info = data;

                        if (null == data) {
                            return;
                        }

                        // Each page is a new fragment given the entry at its own index; the
                        // adapter captures this response's data rather than the info field.
                        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public int getCount() {
                                return data.size();
                            }

                            @Override
                            public Fragment getItem(int position) {
                                MineGeneralizeQrcodeFragment fragment = new MineGeneralizeQrcodeFragment();
                                fragment.setInfo(data.get(position));
                                return fragment;
                            }
                        };

                        mPager.setAdapter(adapter);
                    }
                });
    }

    //-------------------------------------------------------
    //-- 初始化控件
    //-------------------------------------------------------

    private void initView() {
        // The nested choice maps type 1 and 2 to their own titles; 0 and every other value fall
        // through to the personal QR code title.
        setTitleText(1 == type ? "办卡二维码" : 2 == type ? "贷款二维码" : "个人二维码");

        mPager = (ViewPager) findViewById(R.id.wannoo_mine_generalize_qrcode_pager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the share button on pages whose entry has no share data. Until the first
                // selection event, it keeps the visible state set at the end of initView.
                mPagePosition = position;
                btnRight.setVisibility(
                        (null != info && null != info.get(mPagePosition).getShare())
                                ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnRight = (ImageView) findViewById(R.id.wannoo_title_right_image);
        // Menu positions are 0 share web page, 1 share image, 2 save image; the click handler and
        // toShareImage depend on this order.
        final ListPopupWindow mPopup = new ListPopupWindow(context);
        mPopup.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, new String[]{"分享网页", "分享图片", "保存图片"}));
        mPopup.setWidth(ToolsSize.getSize(128.0f));
        mPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        mPopup.setAnchorView(btnRight);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                // Web sharing needs no storage, so only positions 1 and 2 go through the
                // permission check. When that check fails, the click is remembered for the grant
                // callback instead of being carried out.
                if (position == 0) {
                    // 分享网页
                    WannooShareHelper.toShare(context, getShareExtra());
                } else if (!isGetPermission()) {
                    // 未授权
                    mPopupClickPosition = position;
                } else {
                    // 已授权，保存或分享
                    toShareImage(position);
                }
            }
        });

        btnRight.setImageResource(R.drawable.wannoo_ic_share_black);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.show();
            }
        });
        btnRight.setVisibility(View.VISIBLE);
    }

    //-------------------------------------------------------
    //-- 网页分享
    //-------------------------------------------------------

    /**
     * 获取分享数据
     *
     * @return 分享数据
     */
    private WannooShareExtra getShareExtra() {
        // Returns null when there is no list or the current page has no share data; that null is
        // passed straight to the share helper.
        if (null == info || info.isEmpty()) {
            return null;
        }

        InfoMineGeneralizeListShare share = info.get(mPagePosition).getShare();
        if (null == share) {
            return null;
        }

        WannooShareExtra shareExtra = new WannooShareExtra();
        shareExtra.setShareUrl(share.getUrl()); // 分享 URL
        shareExtra.setShareTitle(share.getTitle()); // 分享标题
        shareExtra.setShareDesc(share.getDesc()); // 分享描述
        shareExtra.setShareThumbImage(share.getLogo()); // 分享缩略图

        return shareExtra;
    }

    //-------------------------------------------------------
    //-- 图片分享
    //-------------------------------------------------------

    private void toShareImage(int position) {
        // Position 1 captures the pager as an image, compresses it, and shares the result. The
        // failure callback still shares, using the path it receives. Any other position saves the
        // pager view in the default mode.
        if (1 == position) {
            // 分享图片
            String path = WannooShareHelper.saveShareView(context, mPager);
            new CompressImageUtil(context, null).compress(path, new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPaths) {
                    toShare(imgPaths);
                }

                @Override
                public void onCompressFailed(String imgPaths, String msg) {
                    toShare(imgPaths);
                }

                private void toShare(String path) {
                    WannooShareExtra shareExtra = new WannooShareExtra();
                    shareExtra.setShareImage(true); // 分享图片
                    shareExtra.setShareImagePath(path);// 分享图片
                    WannooShareHelper.toShare(context, shareExtra);
                }
            });
        } else {
            // 保存图片
            WannooShareHelper.saveView(context, mPager, WannooShareMode.DEF);
        }
    }

    //-------------------------------------------------------
    //-- 保存图片权限
    //-------------------------------------------------------

    /**
     * 是否获取了权限
     */
    private boolean isGetPermission() {
        // Below API 23, storage access is granted at install time, so only newer versions check
        // and request it at run time. A missing grant shows a hint, starts the request, and
        // returns false so the caller defers the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 提示用户授权
            ToolsToast.showToast("保存图片，需要授权应用使用设备的存储空间，请点击允许");
            // 发起权限申请
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            return false;
        }

        return true;
    }

    /**
     * 用户执行权限操作的回调
     *
     * @param requestCode  请求码
     * @param permissions  所有权限请求
     * @param grantResults 授权结果，长度等于所有请求权限的长度
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (123 == requestCode) {
            // A grant replays the stored menu click. An empty result array, as when the request is
            // interrupted, counts as a refusal and offers a jump to the app's permission settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toShareImage(mPopupClickPosition);
            } else {
                // 用户拒绝了权限申请，提示后可跳转到权限设置界面
                ToolsDialog.showSureDialogCancelableTrue(context,
                        "您未授权应用使用设置的存储空间，无法正常保存分享图片。\n是否跳转应用权限设置界面？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToolsPermissionManagement.toSetting(context);
                            }
                        });
            }
        }
    }

    //-------------------------------------------------------
    //-- 接收返回数据
    //-------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) { // 登录成功
            initData();
        }
    }
}
