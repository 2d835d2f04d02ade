/*
 * Loads images from URLs into views through Glide. The public overloads only choose what Glide is
 * bound to, a Context, Activity, Fragment or the view's own context, and pass it to private
 * helpers that add a style: default placeholder, circle crop, 8-pixel rounded corners, or a
 * caller-chosen error image. The ImageView loaders return early on a null or empty URL, so the
 * view keeps whatever it showed before and no placeholder is set.
 */
package com.velnemex.base.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velnemex.base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ToolsImage {

    public static void loader(Context context, String url, ImageView target) {
        loader(Glide.with(context), url, target);
    }

    public static void loaderBackground(Context context, String url, View target) {
        // Unlike the other loaders there is no empty-URL check and no placeholder or error image;
        // the drawable is set as the view background only when loading succeeds.
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                target.setBackground(resource);
            }
        });
    }

    public static void loader(String url, ImageView target) {
        // Binds the request to the view's context, so the ImageView must be non-null here.
        Context context = target.getContext();
        loader(Glide.with(context), url, target);
    }

    public static void loader(Activity activity, String url, ImageView target) {
        loader(Glide.with(activity), url, target);
    }

    public static void loader(Fragment fragment, String url, ImageView target) {
        loader(Glide.with(fragment), url, target);
    }

    public static void loaderCircle(Activity activity, String url, ImageView target) {
        loaderCircle(Glide.with(activity), url, target);
    }

    public static void loaderCircle(String url, ImageView target) {
        Context context = target.getContext();
        loaderCircle(Glide.with(context), url, target);
    }

    public static void loaderCircle(Fragment fragment, String url, ImageView target) {
        loaderCircle(Glide.with(fragment), url, target);
    }

    public static void loaderUser(Context context, String url, ImageView target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Shows the circle placeholder while loading and falls back to a separate user picture on
        // error; the loaded image is circle cropped.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)
                .error(R.drawable.wannoo_ic_image_user)
                .transform(new CircleCrop());
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loaderCircle(Context context, String url, ImageView target) {
        loaderCircle(Glide.with(context), url, target);
    }

    public static void loaderRectangle(Context context, String url, ImageView target) {
        loaderRectangleCorner(Glide.with(context), url, target);
    }

    private static void loader(RequestManager with, String url, ImageView target) {
        // An empty or null URL returns before Glide is touched, leaving the ImageView unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = with.load(url);
        RequestOptions requestOptions = getGlideOptions();
        requestBuilder.apply(requestOptions).into(target);
    }

    /**
     * Built fresh on each call; the same drawable serves as placeholder and error image.
     */
    private static RequestOptions getGlideOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.wannoo_ic_image);
        options.error(R.drawable.wannoo_ic_image);
        return options;
    }

    private static void loaderCircle(RequestManager with, String url, ImageView target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = with.load(url);
        RequestOptions options = getGlideCircleOptions();
        requestBuilder.apply(options).into(target);
    }

    private static RequestOptions getGlideCircleOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.wannoo_ic_image_circle);
        options.error(R.drawable.wannoo_ic_image_circle);
        options.transform(new CircleCrop());
        return options;
    }

    private static void loaderRectangleCorner(RequestManager with, String url, ImageView target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = with.load(url);
        RequestOptions options = getGlideRectangleOptions();
        requestBuilder.apply(options).into(target);
    }

    private static RequestOptions getGlideRectangleOptions() {
        // Radius 8 is in pixels, so the corner looks smaller on denser screens.
        RoundedCorners corners = new RoundedCorners(8);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.wannoo_rectangle_grey_back);
        requestOptions.error(R.drawable.wannoo_rectangle_grey_back);
        return requestOptions.transform(corners);
    }

    public static void loader(Context context, String url, ImageView target, int errorImg) {
        loader(Glide.with(context), url, target, errorImg);
    }

    private static void loader(RequestManager with, String url, ImageView target, int errorImg) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = with.load(url);
        RequestOptions requestOptions = getGlideOptions(errorImg);
        requestBuilder.apply(requestOptions).into(target);
    }

    /**
     * An errorImg of 0 is taken as no choice and replaced by the default image, so any nonzero
     * value is used as a drawable id as given.
     */
    private static RequestOptions getGlideOptions(int errorImg) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.wannoo_ic_image);
        if (errorImg == 0) {
            errorImg = R.drawable.wannoo_ic_image;
        }
        options.error(errorImg);
        return options;
    }

    /**
     * 加载圆角图片
     */
    public static void loaderRadius(Context context, String url, ImageView target, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The radius passed in goes straight to RoundedCorners in pixels; placeholder and error
        // use the circle drawable whatever the radius.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)
                .error(R.drawable.wannoo_ic_image_circle)
                .transform(new RoundedCorners(radius));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);

    }

    /**
     * Treats a file as JPEG only when its first two bytes are FF D8 and its last two are FF D9.
     * After reading two bytes, skip jumps by available minus 2 to the end: for a 10-byte file, 8
     * bytes remain, 6 are skipped and bytes 8 and 9 are read. Any error is logged and gives false.
     */
    private boolean isJpgFile(File file) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            int bt[] = new int[4];
            bt[0] = is.read();
            bt[1] = is.read();
            //FFD8
            is.skip(is.available() - 2);
            bt[2] = is.read();
            bt[3] = is.read();
            //FFD9
            is.close();

            // Both checks must pass, so a file that starts right but ends differently, for example
            // with trailing bytes after the end marker, returns false.
            if (bt[0] == 0xff && bt[1] == 0xd8//文件开头
                    && bt[2] == 0xff && bt[3] == 0xd9) {//文件结尾
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        }
        return false;
    }
}
