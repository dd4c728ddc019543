package com.mellador.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import app.TestSupport;

import java.io.File;
import java.io.FileInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.impl.activity.TuHostActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityCameraTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void withoutCameraAddAlertsAndOpensNothing() throws Exception {
        TestSupport.purchase(activity);
        activity.tabButtons.get(1).performClick();
        activity.findViewById(R.id.add).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void captureSavesJpegUnderDcimTellsAndCloses() throws Exception {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        TestSupport.purchase(activity);
        activity.tabButtons.get(1).performClick();
        activity.findViewById(R.id.add).performClick();
        TuHostActivity camera = Robolectric.buildActivity(TuHostActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(android.R.id.button1).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        assertEquals(activity.getString(R.string.lsq_save_saveToAlbum_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
