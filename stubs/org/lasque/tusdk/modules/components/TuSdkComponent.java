// Stand-in for the image-editing SDK (a renderer, not rebuilt): the base of its components.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public abstract class TuSdkComponent {
    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    private final Activity activity;

    protected TuSdkComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }
}
