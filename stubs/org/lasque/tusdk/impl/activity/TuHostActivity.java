// Stand-in for the image-editing SDK (a renderer, not rebuilt): the activity its screens open in.
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class TuHostActivity extends FragmentActivity {
    /**
     * The screen the next host shows; taken and cleared in onCreate.
     */
    public static TuFragment pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (pending != null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), pending).commit();
            pending = null;
        }
    }
}
