/*
 * Opens a single-selection media picker in onCreate and routes the picked item through
 * MediaCallback. An item that arrives while the activity is not resumed is delivered by onResume,
 * and the mediaHandled flag limits that deferred delivery to once.
 */
package app.ui.edit;

import android.os.Bundle;

import app.base.BaseActivity;
import b.d.a.a.q0;
import b.d.a.a.r0;
import b.d.a.a.d1.c_2;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellador.pics.R;

public class PictureEditActivity extends BaseActivity {
    public static final int defaultMode = 0;

    public LocalMedia pendingMedia;
    public boolean mediaHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_edit);

        r0 selector = new r0(this);
        q0 builder = new q0(selector, 1);

        c_2 imageEngine = c_2.a();
        // The image engine is a static field shared by every picker, and it is replaced only when
        // it differs from the instance that c_2.a() returns.
        if (PictureSelectionConfig.Z0 != imageEngine) {
            PictureSelectionConfig.Z0 = imageEngine;
        }

        PictureSelectionConfig config = builder.a;
        config.p = 1;
        config.q = 1;
        config.o = 1;
        builder.b(true);
        builder.a.T = true;
        builder.a(new MediaCallback(this));
    }

    public void handleMedia(LocalMedia media) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // mediaHandled stops repeated resumes from redelivering the same deferred item, since
        // pendingMedia itself is never cleared.
        if (pendingMedia != null && !mediaHandled) {
            mediaHandled = true;
            handleMedia(pendingMedia);
        }
    }
}
