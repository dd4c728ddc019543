/*
 * Camera callback that, on capture, shows a save-to-album success message over the stored activity
 * and then closes the camera with its exit animation.
 */
package wonder.pics.core;

import android.app.Activity;

import com.mellador.pics.R;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

/**
 * Receives the home screen's camera results: tells of the saved photo and closes the camera.
 */
public class CameraDelegate implements TuCameraFragment.TuCameraFragmentDelegate {
    public Activity activity;

    public CameraDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
        // The message is raised on the stored activity before the camera's activity is dismissed.
        TuSdk.messageHub().showSuccess(activity, R.string.lsq_save_saveToAlbum_succeed);
        fragment.dismissActivityWithAnim();
    }
}
