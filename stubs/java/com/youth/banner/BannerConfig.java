// Small stand-in for youth Banner 1.4 BannerConfig, written for this project.
package com.youth.banner;

/** Values for Banner.setBannerStyle(int). */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    /** Dots centred at the bottom. */
    public static final int CIRCLE_INDICATOR = 1;
    /** A dark bottom bar with the page title on the left and the dots on the right. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
}
