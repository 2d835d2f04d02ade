/*
 * Tests where the splash activity leads. After its timed delay it finishes and starts the main
 * screen. It finishes at once, starting nothing, when a main activity already exists. Under the
 * "byht" brand it sends the user to the guide on the first run only. splashTarget is the shared
 * step: it runs one splash and returns the class it started.
 */
package com.velnemex.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.testing.Shop;
import com.velnemex.xls.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    private static String splashTarget() {
        ActivityController<WannooFirstActivity> controller = Robolectric.buildActivity(WannooFirstActivity.class).setup();
        // Two seconds of looper time pass the splash's delay before its finish and its next start
        // are read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Tearing the splash down keeps it from staying alive into a later splashTarget call,
        // which the guide test makes twice.
        controller.pause().stop().destroy();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashHandsOverToMain() {
        assertEquals(WannooMainActivity.class.getName(), splashTarget());
    }

    @Test
    public void splashLeavesAtOnceWhenAScreenIsShowing() {
        // A main activity built and left running is what makes the next splash leave at once.
        Robolectric.buildActivity(WannooMainActivity.class).setup();
        WannooFirstActivity first = Robolectric.buildActivity(WannooFirstActivity.class).setup().get();
        assertTrue(first.isFinishing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void guideShowsOnceForItsBrandAndEntersMain() {
        Shop.brand("byht");
        // The first run goes to the guide and the second straight to main, so having seen the
        // guide is remembered between runs.
        assertEquals(WannooSecondActivity.class.getName(), splashTarget());
        assertEquals(WannooMainActivity.class.getName(), splashTarget());

        WannooSecondActivity guide = Robolectric.buildActivity(WannooSecondActivity.class).setup().get();
        View enter = guide.findViewById(R.id.guide_btn);
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.wannoo_second_pager)).setCurrentItem(2);
        // Idling delivers the page change; the enter button only becomes visible once the pager is
        // on item 2.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Entering both starts main and finishes the guide.
        enter.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(WannooMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
