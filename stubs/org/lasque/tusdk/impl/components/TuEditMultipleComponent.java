// Stand-in for the image-editing SDK (a renderer, not rebuilt): the multi-edit component.
package org.lasque.tusdk.impl.components;

import android.app.Activity;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class TuEditMultipleComponent extends TuSdkComponent {
    public class ComponentOption {
        public TuEditMultipleOption editMultipleOption() {
            return option;
        }
    }

    private final TuEditMultipleOption option = new TuEditMultipleOption();
    private final TuEditMultipleFragment fragment = new TuEditMultipleFragment();

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity);
        fragment.delegate = delegate;
    }

    public ComponentOption componentOption() {
        return new ComponentOption();
    }

    public TuEditMultipleComponent setImageSqlInfo(ImageSqlInfo info) {
        fragment.info = info;
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        fragment.autoDismiss = autoDismiss;
        return this;
    }

    public void showComponent() {
        new TuSdkHelperComponent(activity()).presentModalNavigationActivity(fragment, true);
    }
}
