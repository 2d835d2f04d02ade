// Small stand-in for TakePhoto 4.x CompressImageUtil, written for this project.
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Re-encodes an image file as JPEG, scaled down so its longest edge is at most maxPixel, into the
 * app's (external, else internal) cache dir. Works on a background thread; the listener is called
 * on the main thread.
 */
public class CompressImageUtil {

    public interface CompressListener {
        void onCompressSuccess(String imgPath);

        void onCompressFailed(String imgPath, String msg);
    }

    private final Context context;
    private final CompressConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** config null: longest edge 1200 px, quality 85. */
    public CompressImageUtil(Context context, CompressConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config != null ? config : new CompressConfig(1200, 85);
    }

    public void compress(final String imagePath, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String out = null, error = null;
                try {
                    out = doCompress(imagePath);
                } catch (Exception | OutOfMemoryError e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String result = out, msg = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) listener.onCompressSuccess(result);
                        else listener.onCompressFailed(imagePath, msg);
                    }
                });
            }
        }).start();
    }

    private String doCompress(String path) throws Exception {
        if (path == null || !new File(path).isFile()) throw new Exception("file not found: " + path);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new Exception("not an image: " + path);
        int edge = Math.max(o.outWidth, o.outHeight), sample = 1;
        while (edge / (sample * 2) >= config.maxPixel) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) throw new Exception("cannot decode: " + path);
        edge = Math.max(bm.getWidth(), bm.getHeight());
        if (edge > config.maxPixel) {
            float f = (float) config.maxPixel / edge;
            Bitmap scaled = Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * f)),
                    Math.max(1, Math.round(bm.getHeight() * f)), true);
            if (scaled != bm) bm.recycle();
            bm = scaled;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            // The JPEG is written once at config.quality; TakePhoto's CompressImageUtil instead
            // lowers the quality step by step until the output fits a byte limit taken from its
            // config.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, config.quality, os)) throw new Exception("cannot write " + out);
        } finally {
            os.close();
            bm.recycle();
        }
        return out.getAbsolutePath();
    }
}
