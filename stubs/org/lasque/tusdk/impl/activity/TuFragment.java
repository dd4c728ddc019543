// Stand-in for the image-editing SDK (a renderer, not rebuilt): the base of its screens.
package org.lasque.tusdk.impl.activity;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class TuFragment extends Fragment {
    /**
     * The progress view shown while a result is saved; null when the screen has none.
     */
    public View hub;

    public void hubDismissRightNow() {
        if (hub != null) {
            hub.setVisibility(View.GONE);
        }
    }

    public void dismissActivityWithAnim() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
