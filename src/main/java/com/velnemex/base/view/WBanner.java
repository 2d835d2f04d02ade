/*
 * Banner that takes a list of image URLs, loads each one through ToolsImage with centre crop, and
 * starts playing.
 */
package com.velnemex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnemex.base.tools.ToolsImage;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图：Glide 加载网络图片
 */
public class WBanner extends Banner {

    public WBanner(Context context) {
        super(context);
    }

    public WBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagesAndStart(List<String> urls) {
        setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each path is cast to String, so the list must hold URL strings.
                ToolsImage.loader(context, (String) path, imageView);
            }
        });
        // The loader is set before the images and start, so every page is drawn with it.
        setImages(urls);
        start();
    }
}
