/*
 * Opens the chosen picture in the SDK's skin editor and finishes the screen once editing is done.
 * The flow matches the filter screen: option, then fragment, then image and ImageSqlInfo, then
 * delegate, then container. The delegate type here is the general TuFilterResultFragmentDelegate,
 * so the finish callback receives a TuFilterResultFragment rather than the skin fragment type.
 */
package com.mellador.pics.component;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.graphics.BitmapFactory;

import app.ui.edit.PictureEditActivity;
import app.ui.edit.SkinEditFragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.mellador.pics.R;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.filter.TuEditSkinFragment;
import org.lasque.tusdk.impl.components.filter.TuEditSkinOption;

public class PhotoSkinActivity extends PictureEditActivity
        implements TuFilterResultFragment.TuFilterResultFragmentDelegate {

    @Override
    public void handleMedia(LocalMedia media) {
        TuEditSkinOption option = new TuEditSkinOption();
        option.setComponentClazz(SkinEditFragment.class);
        option.setAutoRemoveTemp(true);
        option.setSaveToAlbum(true);
        option.setShowResultPreview(false);

        // Every option setter must run before this call, since the fragment is built from those
        // settings.
        TuEditSkinFragment fragment = option.fragment();
        // A file that cannot be decoded yields a null bitmap, which is passed on unchanged.
        fragment.setImage(BitmapFactory.decodeFile(media.c));
        ImageSqlInfo imageSqlInfo = new ImageSqlInfo();
        imageSqlInfo.path = media.c;
        fragment.setImageSqlInfo(imageSqlInfo);
        fragment.setDelegate(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in the container.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

    }

    @Override
    public void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result) {
        // Closes the progress hub right away, then finishes the host activity.
        fragment.hubDismissRightNow();
        fragment.getActivity().finish();
    }

    @Override
    public boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result) {
        return false;
    }
}
