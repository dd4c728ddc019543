/*
 * Receives the picker result for PictureEditActivity. The first item goes straight to handleMedia
 * while the activity is resumed; otherwise it is parked in pendingMedia for onResume. The other
 * callback, a(), finishes the activity.
 */
package app.ui.edit;

import b.d.a.a.g1.g;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MediaCallback implements g<LocalMedia> {
    public final PictureEditActivity activity;

    @Override
    public void b(List<LocalMedia> list) {
        // Null and empty lists are ignored, and any items after the first are dropped.
        if (list != null) {
            if (list.size() != 0) {
                LocalMedia media = list.get(0);
                // Handle right away when resumed, otherwise defer until onResume
                if (activity.resumed) {
                    activity.handleMedia(media);
                } else {
                    activity.pendingMedia = media;
                }
            }
        }
    }

    @Override
    public void a() {
        activity.finish();
    }

    public MediaCallback(PictureEditActivity activity) {
        this.activity = activity;
    }
}
