package com.velnemex.main;

import android.content.Intent;

import com.velnemex.base.user.main.WannooMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToMain() {
        WannooFirstActivity first = Robolectric.buildActivity(WannooFirstActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(WannooMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
    }
}
