// Stand-in for the image-editing SDK (a renderer, not rebuilt): opens a screen in the host activity.
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.content.Intent;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuHostActivity;

public class TuSdkHelperComponent extends TuSdkComponent {
    public TuSdkHelperComponent(Activity activity) {
        super(activity);
    }

    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        TuHostActivity.pending = fragment;
        activity().startActivity(new Intent(activity(), TuHostActivity.class));
        if (animated) {
            activity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
