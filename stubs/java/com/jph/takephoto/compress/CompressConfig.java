// Small stand-in for TakePhoto 4.x CompressConfig, written for this project.
package com.jph.takephoto.compress;

/** Limits for CompressImageUtil: longest edge in pixels and JPEG quality (0-100). */
public class CompressConfig {
    public final int maxPixel;
    public final int quality;

    public CompressConfig(int maxPixel, int quality) {
        this.maxPixel = maxPixel;
        this.quality = quality;
    }
}
