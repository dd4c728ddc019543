/*
 * Opens the chosen picture in the SDK's sticker editor and closes the screen after an edit. It
 * follows the same option, fragment, image, delegate and container steps as the filter and skin
 * screens. The differences are the sticker grid settings (height 150, padding 8), an enabled
 * result preview, and closing through the fragment's animated dismissal.
 */
package com.mellador.pics.component;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.graphics.BitmapFactory;

import app.ui.edit.PictureEditActivity;
import app.ui.edit.StickerEditFragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.mellador.pics.R;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.sticker.TuEditStickerFragment;
import org.lasque.tusdk.impl.components.sticker.TuEditStickerOption;

public class PhotoStickerEditActivity extends PictureEditActivity
        implements TuEditStickerFragment.TuEditStickerFragmentDelegate {

    @Override
    public void handleMedia(LocalMedia media) {
        TuEditStickerOption option = new TuEditStickerOption();
        option.setComponentClazz(StickerEditFragment.class);
        option.setSaveToAlbum(true);
        option.setAutoRemoveTemp(true);
        option.setGridHeight(150);
        option.setGridPadding(8);
        option.setShowResultPreview(true);

        // The fragment is built from the option, so the settings above must be applied first.
        TuEditStickerFragment fragment = option.fragment();
        // decodeFile returns null for a file it cannot read, and the fragment receives that null
        // as is.
        fragment.setImage(BitmapFactory.decodeFile(media.c));
        ImageSqlInfo imageSqlInfo = new ImageSqlInfo();
        imageSqlInfo.path = media.c;
        fragment.setImageSqlInfo(imageSqlInfo);
        fragment.setDelegate(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace takes out any fragment already in the container.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

    }

    @Override
    public void onTuEditStickerFragmentEdited(TuEditStickerFragment fragment, TuSdkResult result) {
        fragment.hubDismissRightNow();
        // Unlike the filter and skin screens, the close goes through dismissActivityWithAnim
        // instead of a direct finish() call.
        fragment.dismissActivityWithAnim();
    }

    @Override
    public boolean onTuEditStickerFragmentEditedAsync(TuEditStickerFragment fragment, TuSdkResult result) {
        return false;
    }
}
