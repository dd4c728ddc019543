// Stand-in for the gallery picker: the builder that holds a picker config and opens the picker.
package b.d.a.a;

import android.content.Intent;

import b.d.a.a.g1.g;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

public class q0 {
    public final r0 selector;
    public final PictureSelectionConfig a = new PictureSelectionConfig();

    /**
     * The stand-in lists pictures whatever the mime type asked.
     */
    public q0(r0 selector, int mime) {
        this.selector = selector;
    }

    /**
     * A display flag the stand-in's plain list has no use for.
     */
    public q0 b(boolean flag) {
        return this;
    }

    public void a(g<LocalMedia> listener) {
        PictureSelectorActivity.config = a;
        PictureSelectorActivity.listener = listener;
        selector.a.startActivity(new Intent(selector.a, PictureSelectorActivity.class));
    }
}
