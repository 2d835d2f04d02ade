/*
 * One page of a promotion poster: it loads a background image, sets a title, and draws a QR code
 * of the info's URL with the launcher icon as its logo. setInfo must run before init, because init
 * reads info only once and does nothing when it is null.
 */
package com.velnemex.mine.activity.generalize;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.tools.QRCodeUtil;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeQrcode;

/**
 * 一页推广海报：背景图、标题、二维码
 */
public class MineGeneralizeQrcodeFragment extends BaseFragment {

    private InfoMineGeneralizeQrcode info;

    public void setInfo(InfoMineGeneralizeQrcode info) {
        this.info = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine_generalize_qrcode;
    }

    @Override
    protected void init() {
        // 页面被系统重建时没有数据
        if (info == null) {
            return;
        }
        // 400 is the size passed to QRCodeUtil; the logo bitmap is decoded from the launcher
        // mipmap every time init runs.
        ToolsImage.loader(context, info.getImage(), (ImageView) findViewById(R.id.wannoo_mine_qrcode_bg));
        ((TextView) findViewById(R.id.wannoo_mine_qrcode_title)).setText(info.getTitle());
        ((ImageView) findViewById(R.id.wannoo_mine_qrcode_image)).setImageBitmap(QRCodeUtil.createQRCodeWithLogo(info.getUrl(), 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.wannoo_ic_launcher)));
    }
}
