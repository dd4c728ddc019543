package com.mellador.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.TestSupport;
import app.base.BaseActivity;
import app.billing.AppConfigManager;

import com.mellador.pics.p.WonderPayActivity;

import java.util.ArrayList;
import java.util.List;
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

    /**
     * The activities started so far, first started first.
     */
    List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(0, intent.getComponent().getClassName());
        }
        return names;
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
        assertTrue(started().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of(WonderPayActivity.class.getName(), MainActivity.class.getName()), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensOnlyPayGuideWhenNotReady() {
        // A manager whose advertising-id lookup has not answered.
        AppConfigManager.instance = new AppConfigManager();
        Activity splash = splashAfter(1000);
        assertEquals(List.of(WonderPayActivity.class.getName()), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchJustCloses() {
        Robolectric.buildActivity(BaseActivity.class).setup();
        Activity splash = splashAfter(1000);
        assertTrue(splash.isFinishing());
        assertTrue(started().isEmpty());
    }
}
