// Small stand-in for youth Banner 1.4 ImageLoader, written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (path = one element of Banner.setImages) into the given ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
