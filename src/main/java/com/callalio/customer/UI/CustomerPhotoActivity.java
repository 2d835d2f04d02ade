/*
 * Lets the user pick one image through the system picker, previews it, uploads it Base64-encoded
 * with a type tag, and then closes with a result code chosen by the subclass. Subclasses supply
 * the title, type and result code through the constructor. onCreate wires the pick button,
 * onActivityResult reads the chosen Uri into bytes, and upload sends them. The screen closes only
 * after the server reports success; a failed read leaves it open and shows a toast.
 */
package com.callalio.customer.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.customer.R;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 入驻资料照片：从系统相册选一张图片，上传到 file/upload（type 说明是哪张照片），成功后返回结果码
 */
public abstract class CustomerPhotoActivity extends BaseActivity {

    /**
     * Set once by each subclass's no-arg constructor; it feeds the title bar, the hint and the
     * success toast.
     */
    private final String title;
    /**
     * Sent as the "type" form field so the server can tell which photo this is.
     */
    private final String type;
    /**
     * Returned through setResult after a successful upload; inside onActivityResult, the parameter
     * with the same name hides this field.
     */
    private final int resultCode;

    protected CustomerPhotoActivity(String title, String type, int resultCode) {
        this.title = title;
        this.type = type;
        this.resultCode = resultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_photo);
        setTitleText(title);
        ((TextView) findViewById(R.id.customer_photo_hint)).setText("请上传清晰完整的" + title);
        findViewById(R.id.customer_photo_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, SkipRequest.UPLOAD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check is needed: a different request code, a cancelled pick or a reply without a
        // Uri is ignored silently.
        if (requestCode == SkipRequest.UPLOAD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            byte[] bytes = read(data.getData());
            if (bytes == null) {
                ToolsToast.showToast("图片读取失败，请重新选择");
                return;
            }
            ((ImageView) findViewById(R.id.customer_photo_image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            upload(bytes);
        }
    }

    /**
     * 图片以 Base64 放在表单字段 file 中
     */
    private void upload(byte[] bytes) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("type", type);
        // NO_WRAP keeps the Base64 text on one line, without inserted line breaks.
        map.put("file", Base64.encodeToString(bytes, Base64.NO_WRAP));
        ToolsHttp.post(context, Port.USER.UPLOAD, map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showToast(title + "上传成功");
                // Uses the field resultCode and attaches no data, so callers see only the code.
                setResult(resultCode);
                finish();
            }
        });
    }

    /**
     * Copies the whole stream into memory in 8 KB chunks. Any exception, including a null stream
     * failing on read, returns null so the caller can show its toast.
     */
    private byte[] read(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
