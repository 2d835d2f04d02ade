/*
 * Shows a larger QR code for the link passed in the "link" extra, with the launcher icon as its
 * logo, and puts a save action in the title bar. Saving first checks the storage permission. It
 * then draws the whole fl_parent frame into an ARGB_8888 bitmap of the frame's current size,
 * passes it to WannooShareHelper.saveBitmap and shows a toast.
 */
package com.velnemex.earnings.boss;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.QRCodeUtil;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.share.WannooShareMode;
import com.velnemex.earnings.R;

/**
 * BOSS卡pop
 */
public class BossCardPopActivity extends BaseActivity {

    /**
     * This frame's drawn contents become the saved image. It is kept as a field because saveImage
     * runs long after onCreate.
     */
    private FrameLayout mFlParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_card_pop);
        setTitleText("二维码");
        String link = getIntent().getStringExtra("link");
        mFlParent = (FrameLayout) findViewById(R.id.fl_parent);
        ImageView imgQrcode = (ImageView) findViewById(R.id.img_qrcode);
        Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(link, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.wannoo_ic_launcher));
        imgQrcode.setImageBitmap(bitmap);
        setTitleRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBossCardPop();
            }
        });
    }

    private void saveBossCardPop() {
        if (!isGetPermission()) {
            return;
        }
        saveImage();
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        // Uses the frame's laid-out size. By the time the title button can be tapped, layout has
        // run, so the width and height reflect the frame on screen.
        Bitmap bitmap = Bitmap.createBitmap(mFlParent.getWidth(), mFlParent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mFlParent.draw(canvas);
        WannooShareHelper.saveBitmap(context, "", bitmap, WannooShareMode.OTHER);
        ToolsToast.showToast("保存成功");
    }

    /**
     * Returns true below API 23 or when storage write is granted. Otherwise it shows a toast,
     * requests the permission with code 123 and returns false.
     */
    private boolean isGetPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
            ToolsToast.showToast("保存图片，需要授权应用使用设备的存储空间，请点击允许");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            return false;
        }
        return true;
    }
}
