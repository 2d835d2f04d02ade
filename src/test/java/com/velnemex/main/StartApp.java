/*
 * Runs the app the way a launcher would: it resolves the launcher activity from the manifest and
 * builds it. It then builds whatever activity the splash started, since Robolectric records
 * started activities but never launches them. Each tab of the main screen is selected in turn and
 * the decor view is drawn to a PNG. Native graphics mode gives real pixels, and the fixed
 * qualifiers give every run a 360x720dp screen, which xhdpi's factor of two makes 720x1440 pixels.
 */
package com.velnemex.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.velnemex.base.R;
import com.velnemex.testing.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (not a test: `mvn test` skips it; `-Dtest=StartApp` runs it). Starts the
 * shop API stand-in, runs the app from the manifest's launcher, shows each main tab and writes a
 * screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Shop.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent means whatever activity the manifest marks as launcher is
        // started, with no class named here.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = start(Class.forName(info.activityInfo.name), launch);
        screenshot(splash, "0-splash");

        // Two seconds of main-looper time let the splash's delayed hand-over fire.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next activity is built from the intent the splash recorded, so it gets the same
        // extras.
        Activity main = start(Class.forName(next.getComponent().getClassName()), next);
        TabLayout tabs = main.findViewById(R.id.wannoo_main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            // Files are named by the 1-based tab index and the tab's text, following the splash's
            // 0.
            screenshot(main, (i + 1) + "-" + tabs.getTabAt(i).getText());
        }
    }

    private static Activity start(Class<?> activity, Intent intent) {
        Activity started = Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
        settle();
        return started;
    }

    // Lets the stand-in's answers arrive and the screen lay out.
    private static void settle() {
        // Idles 100 times with 20 ms sleeps, about two seconds of real time, so work on other
        // threads can post its results to the main looper; an interrupt ends the wait early.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so layout must already have run;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
