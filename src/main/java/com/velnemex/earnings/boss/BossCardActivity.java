/*
 * Shows the user's card screen and refreshes parts of it from three child screens. onCreate binds
 * the views, then posts to the card endpoint; on success it fills in the card number, a QR code
 * built from the returned link, the credit and the channel, and makes the about text open a
 * dialog. The channel row, the transfer row and the manage button open child screens with request
 * codes 111, 222 and 333. onActivityResult matches on those codes and updates the channel text,
 * the credit text, or the visibility of the channel/credit block. The save button asks for
 * confirmation and then opens BossCardPopActivity with the card's QR link.
 */
package com.velnemex.earnings.boss;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.QRCodeUtil;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsStatus;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.share.WannooShareMode;
import com.velnemex.earnings.R;
import com.velnemex.earnings.dialog.BossCardDialog;
import com.velnemex.earnings.info.jfmall.InfoBossCard;
import com.velnemex.earnings.info.jfmall.InfoBossEdit;
import com.velnemex.earnings.info.jfmall.InfoChannel;
import com.velnemex.earnings.info.jfmall.InfoJFTransfer;

/**
 * BOSS卡号
 */
public class BossCardActivity extends BaseActivity {

    private LinearLayout mLnChannelJF;
    private TextView mTvCardNum, mTvJf, mTvChannel, mTvAboutBoss;
    private ImageView mImgQrcode;

    /**
     * Stays null until the card request succeeds, so the save confirmation does nothing before
     * then.
     */
    private InfoBossCard mBossData;
    private InfoBossCard.AboutBean mAboutBoss;

    /**
     * Kept so that showBossDialog can tell whether a dialog is already on screen.
     */
    private BossCardDialog mBossCardDialog;
    /**
     * Both beans start null, so the first launch of the edit screen passes null extras. After a
     * 333 result they hold what that screen sent back, and they are passed to it again on the next
     * launch.
     */
    private InfoBossEdit.DefaultBean mDefaultBean;
    private InfoBossEdit.UserAddBean mUserAddBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_card);
        // initView must run before initData because the success callback writes into the view
        // fields it assigns.
        ToolsStatus.setStatusTranslucent(this);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        findViewById(R.id.tv_save_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showSureDialog(BossCardActivity.this, "保存二维码图片到本地?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBossData == null) {
                            return;
                        }
                        // The pop screen reads the link under the key "link" and renders its own
                        // larger QR code from it.
                        startActivity(new Intent(BossCardActivity.this , BossCardPopActivity.class).putExtra("link",mBossData.getQrcode_url()));
                    }
                });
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
        ImageView iv = new ImageView(this);
        iv.setBackgroundResource(R.drawable.boss_qrcode_pop);
        Bitmap bitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        iv.draw(canvas);
        WannooShareHelper.saveBitmap(context, "", bitmap, WannooShareMode.OTHER);
    }

    /**
     * Returns true below API 23 or when storage write is already granted. Otherwise it shows a
     * toast, requests the permission with code 123 and returns false, so the caller stops before
     * saving.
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

    private void initData() {

        // Only onSuccess is overridden, so the card fields and the about listener are set only
        // after a successful response.
        ToolsHttp.post(this, "http://api.example/Api/card/index", new HttpCallback<InfoBossCard>() {
            @Override
            public void onSuccess(int code, String msg, InfoBossCard info) {
                mBossData = info;

                // The card number gets a "NO." prefix, so a card number of 1024 is shown as
                // NO.1024.
                mTvCardNum.setText("NO." + info.getCard_number());
                // Encodes the QR link with the launcher icon as its logo, passing 500 as the size
                // argument. BossCardPopActivity builds its QR code with the same call.
                Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(info.getQrcode_url(), 500, BitmapFactory.decodeResource(getResources(), R.mipmap.wannoo_ic_launcher));
                mImgQrcode.setImageBitmap(bitmap);
                mTvJf.setText(info.getCredit());
                mTvChannel.setText(info.getChannel());


                mAboutBoss = info.getAbout();
                // The about text gets no listener from this class until the card data has arrived,
                // so mAboutBoss is already set when the dialog opens.
                mTvAboutBoss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBossDialog();
                    }
                });
            }
        });
    }

    private void initView() {
        mLnChannelJF = (LinearLayout) findViewById(R.id.ln_channel_jf);
        mTvCardNum = (TextView) findViewById(R.id.tv_card_num);
        mImgQrcode = (ImageView) findViewById(R.id.img_qrcode);
        mTvJf = (TextView) findViewById(R.id.tv_jf);
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        mTvAboutBoss = (TextView) findViewById(R.id.tv_about_boss);
        // Held in a local variable because it is used only to attach the click listener below.
        TextView mTvManagerBoss = (TextView) findViewById(R.id.tv_manager_boss);

        LinearLayout lnReceiptChannel = (LinearLayout) findViewById(R.id.ln_receipt_channel);
        LinearLayout lnTransferJF = (LinearLayout) findViewById(R.id.ln_transfer_jf);

        lnReceiptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request codes 111, 222 and 333 must match the branches in onActivityResult.
                startActivityForResult(new Intent(BossCardActivity.this, ReceiptchannelActivity.class), 111);
            }
        });
        lnTransferJF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BossCardActivity.this, TransferJFActivity.class), 222);
            }
        });
        mTvManagerBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys "defaulPos" and "userPos" are the same keys read back from the
                // result under code 333.
                startActivityForResult(new Intent(BossCardActivity.this, BossCardEditActivity.class).putExtra("defaulPos", mDefaultBean).putExtra("userPos", mUserAddBean), 333);
            }
        });
    }

    private void showBossDialog() {
        // Skipping while a dialog is showing stops repeated taps from stacking dialogs. Otherwise
        // a new dialog is built with the current mAboutBoss.
        if (mBossCardDialog != null && mBossCardDialog.isShowing()) {
            return;
        }
        mBossCardDialog = new BossCardDialog(this, mAboutBoss);
        L.e("showBossDialog" + mAboutBoss);
        mBossCardDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, not the result code. Any of the three screens that
        // returns a non-null data intent is handled; a null intent changes nothing.
        if (data != null) {
            if (requestCode == 111) {
                // ReceiptchannelActivity puts the chosen channel under "wannooData"; its name
                // replaces the channel text.
                InfoChannel.ChannelListBean channeListBean = (InfoChannel.ChannelListBean) data.getSerializableExtra("wannooData");
                mTvChannel.setText(channeListBean.getName());
            } else if (requestCode == 222) {
                InfoJFTransfer.ItemsBean itemsBean = (InfoJFTransfer.ItemsBean) data.getSerializableExtra("wannooData");
                // The chosen item's name replaces the credit text.
                mTvJf.setText(itemsBean.getName());
            } else if (requestCode == 333) {
                String flag = data.getStringExtra("flag");
                mDefaultBean = (InfoBossEdit.DefaultBean) data.getSerializableExtra("defaulPos");
                mUserAddBean = (InfoBossEdit.UserAddBean) data.getSerializableExtra("userPos");
                // TextUtils.equals accepts null, so a missing flag shows the channel/credit block.
                // Only the exact value "user" hides it.
                if (TextUtils.equals("user", flag)) {
                    mLnChannelJF.setVisibility(View.GONE);
                } else {
                    mLnChannelJF.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
