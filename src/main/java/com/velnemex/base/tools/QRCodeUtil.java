/*
 * Draws QR codes into ARGB bitmaps with the ZXing encoder at the highest error-correction level,
 * either with a logo pasted over the centre or as a plain black-and-white code that can take an
 * icon and be saved as a JPEG. createQRCodeWithLogo writes the shared IMAGE_HALFWIDTH field on
 * every call and reads it while drawing, so calls running at once on different threads can change
 * each other's logo size.
 */
package com.velnemex.base.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velnemex.base.R;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeUtil {

    /**
     * Half the side, in pixels, of the square cleared for the logo; overwritten by each
     * createQRCodeWithLogo call before use.
     */
    private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小

    /**
     * 为ImageView设置生成的二维码，更正率最高
     */
    public static void viewSetQRCodeMoreCorrection(ImageView view, String str) {
        // A null view returns quietly, since the view supplies both the resources for the logo and
        // the context for the error dialog.
        if (view == null) {
            return;
        }

        try {
            Bitmap logo = BitmapFactory.decodeResource(view.getResources(), R.mipmap.wannoo_ic_launcher);
            Bitmap qrCodeWithLogo = createQRCodeWithLogo(str, 500, logo);
            view.setImageBitmap(qrCodeWithLogo);
        } catch (Exception e) {
            // Catches everything thrown while building, such as from a null logo; a null result
            // from createQRCodeWithLogo does not reach here and is set on the view as it is.
            Log.e("wannoo", "二维码设置失败", e);
            ToolsDialog.showJsonDialog(view.getContext());
        }
    }

    /**
     * 生成带中间图片的二维码
     *
     * @param url  传入的地址
     * @param logo 二维码中间的图片
     */
    public static Bitmap createQRCodeWithLogo(String url, Bitmap logo) {
        return createQRCodeWithLogo(url, 500, logo);
    }

    public static Bitmap createQRCodeWithLogo(String url, int width, Bitmap logo) {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        try {
            // Logo area follows the code size: a width of 500 gives 50, so the logo fills a 100 by
            // 100 square in the middle.
            IMAGE_HALFWIDTH = width / 10;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置默认编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置默认纠错等级
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, width, hints);

            int matrixWidth = matrix.getWidth();
            int halfW = matrixWidth / 2;
            int halfH = matrix.getHeight() / 2;

            //缩放中间图片
            Matrix m = new Matrix();
            // Scales the logo to exactly twice IMAGE_HALFWIDTH on each side: a 200-pixel logo with
            // width 500 gets a factor of 0.5 and becomes 100 pixels.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * width];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    // Strict bounds leave a 99-pixel square: with width 500, x runs 201 to 299, so
                    // the logo column x - 250 + 50 runs 1 to 99 and stays inside the 100-pixel
                    // scaled logo.
                    if (x > halfW - IMAGE_HALFWIDTH
                            && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH
                            && y < halfH + IMAGE_HALFWIDTH) {
                        //该位置用于存放图片信息
                        //记录图片每个像素信息
                        pixels[y * width + x] = logo.getPixel(x - halfW
                                + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
            return bitmap;
        } catch (WriterException e) {
            // Only encoder failures become a null result; other exceptions, such as from a null
            // logo, reach the caller.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成二维码
     * content:要生成二维码的文本内容
     * width，height：二维码的宽高
     * icon：二维码中间要添加的图标，可以为空，如果为空则生成的二维码为黑白两色
     * path：生成出来的二维码保存的路径，可以为空，如果为空则不保存
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap icon, String path) {
        try {
            // Null or empty content returns null before any encoding.
            if (content == null || "".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Margin 0, unlike the logo version, so the code reaches the bitmap edges.
            hints.put(EncodeHintType.MARGIN, 0);
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            //下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (icon != null) {//如果图标不为空
                bitmap = addLogo(bitmap, icon);//将图标添加到二维码图片上
            }
            if (path == null) {//如果路径为空则不保存
                return bitmap;
            }
            // With a path, the bitmap is written as JPEG at quality 100 and then read back from
            // that file, so the caller gets the decoded copy; if writing fails the method ends
            // with null.
            FileOutputStream out = new FileOutputStream(path);
            boolean saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            if (saved) {//将图片保存到本地
                return BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            // Any failure, file errors included, ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap bitmap, Bitmap icon) {
        if (bitmap == null) {
            return null;
        }
        if (icon == null) {
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (iconWidth == 0 || iconHeight == 0) {
            return bitmap;
        }
        // Sizes the icon to a fifth of the code width: a 500-pixel code and a 250-pixel icon give
        // 500 / 5 / 250 = 0.4, so the icon is drawn 100 pixels wide.
        float ratio = 1f * bitmapWidth / 5 / iconWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the bitmap centre keeps the centred icon in the middle after it
            // shrinks or grows.
            canvas.scale(ratio, ratio, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(icon, (bitmapWidth - iconWidth) / 2, (bitmapHeight - iconHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            return newBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }
}
