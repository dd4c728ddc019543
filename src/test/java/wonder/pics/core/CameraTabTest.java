package wonder.pics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.mellador.pics.R;

import java.io.File;
import java.io.FileInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.activity.TuHostActivity;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;

/**
 * The camera tab's path as MainActivity wires it: support check, camera option and fragment,
 * CameraDelegate, the helper that presents the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTabTest {
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** MainActivity's tab-1 branch, from the support check on. */
    private static boolean openCamera(FragmentActivity home) {
        if (CameraHelper.showAlertIfNotSupportCamera(home)) return false;
        TuCameraOption option = new TuCameraOption();
        option.setSaveToAlbum(true);
        TuCameraFragment fragment = option.fragment();
        fragment.setDelegate(new CameraDelegate(home));
        new TuSdkHelperComponent(home).presentModalNavigationActivity(fragment, true);
        return true;
    }

    @Test
    public void withoutCameraAlertsAndOpensNothing() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(openCamera(home));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void captureSavesJpegUnderDcimTellsAndCloses() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        assertTrue(openCamera(home));
        TuHostActivity camera = Robolectric.buildActivity(TuHostActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(android.R.id.button1).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        assertEquals(home.getString(R.string.lsq_save_saveToAlbum_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
