package com.mellador.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.TestSupport;
import app.base.BaseActivity;
import app.billing.AppConfigManager;

import com.mellador.pics.p.WonderPayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    String next() {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    Activity splashAfter(long millis) {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        return splash;
    }

    @Test
    public void opensPayGuideThenHomeWhenReady() throws Exception {
        TestSupport.idleUntil(() -> AppConfigManager.getInstance().isReady());
        Activity splash = splashAfter(900);
        assertFalse(splash.isFinishing());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(WonderPayActivity.class.getName(), next());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensOnlyPayGuideWhenNotReady() {
        // A manager whose advertising-id lookup has not answered.
        AppConfigManager.instance = new AppConfigManager();
        Activity splash = splashAfter(1000);
        assertEquals(WonderPayActivity.class.getName(), next());
        assertNull(next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchJustCloses() {
        Robolectric.buildActivity(BaseActivity.class).setup();
        Activity splash = splashAfter(1000);
        assertTrue(splash.isFinishing());
        assertNull(next());
    }
}
