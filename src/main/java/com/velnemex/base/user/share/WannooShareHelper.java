/*
 * Shares a WannooShareExtra through the system chooser and saves view snapshots either to the
 * gallery or to a cache file. saveView and saveShareView both turn the view into a bitmap through
 * getBitmap. saveShareView returns a file path that can be set as a WannooShareExtra image path
 * for sharing.
 */
package com.velnemex.base.user.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.tools.ToolsToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享（系统分享面板）与保存图片
 */
public class WannooShareHelper {

    public static void toShare(Context context, WannooShareExtra extra) {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (extra != null && extra.isShareImage() && !TextUtils.isEmpty(extra.getShareImagePath())) {
            send.setType("image/*");
            // The file is exposed through a FileProvider whose authority is the package name plus
            // ".fileprovider". That provider must be declared and must cover this path, and the
            // read grant below lets the receiving app open the file.
            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(extra.getShareImagePath())));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (extra != null && !TextUtils.isEmpty(extra.getShareUrl()) && !"-1".equals(extra.getShareUrl())) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, extra.getShareTitle());
            send.putExtra(Intent.EXTRA_TEXT, extra.getShareTitle() + "\n" + extra.getShareDesc() + "\n" + extra.getShareUrl());
        } else {
            // With neither an image nor a URL, only a toast is shown and no chooser opens.
            ToolsToast.showToast("暂无分享内容");
            return;
        }
        context.startActivity(Intent.createChooser(send, "分享到"));
    }

    // 保存到相册
    public static boolean saveBitmap(Context context, String name, Bitmap bitmap, WannooShareMode mode) {
        // An empty name falls back to "wannoo_" followed by the current time in milliseconds.
        String title = TextUtils.isEmpty(name) ? "wannoo_" + System.currentTimeMillis() : name;
        // insertImage returns the new content URI as a string, or null on failure, and that null
        // alone decides the result.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, "");
        // Only DEF shows the result toast; OTHER leaves the message to the caller.
        if (mode == WannooShareMode.DEF) {
            ToolsToast.showToast(uri != null ? "已保存到相册" : "保存失败");
        }
        return uri != null;
    }

    public static boolean saveView(Context context, View view, WannooShareMode mode) {
        return saveBitmap(context, "", getBitmap(view), mode);
    }

    // 保存到缓存目录，返回文件路径
    public static String saveShareView(Context context, View view) {
        // Uses the internal cache directory when external storage is not available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            getBitmap(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            ToolsToast.showToast("图片保存失败");
        }
        return file.getPath();
    }

    private static Bitmap getBitmap(View view) {
        // Each side is at least 1 because createBitmap throws on zero sizes. A view that has not
        // been laid out yet therefore gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
