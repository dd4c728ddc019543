/*
 * Opens the chosen picture in the SDK's filter editor and closes the screen once an edit is
 * finished. handleMedia builds a TuEditFilterOption, asks it for the fragment, and gives the
 * fragment the decoded bitmap plus an ImageSqlInfo carrying the same media value. It then makes
 * this activity the delegate and shows the fragment in R.id.frameLayout. The editor reports back
 * through the delegate methods below, and a finished edit ends the activity.
 */
package com.mellador.pics.component;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.graphics.BitmapFactory;

import app.ui.edit.FilterEditFragment;
import app.ui.edit.PictureEditActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.mellador.pics.R;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;

public class PhotoFilterEditActivity extends PictureEditActivity
        implements TuEditFilterFragment.TuEditFilterFragmentDelegate {

    @Override
    public void handleMedia(LocalMedia media) {
        TuEditFilterOption option = new TuEditFilterOption();
        option.setComponentClazz(FilterEditFragment.class);
        option.setAutoRemoveTemp(true);
        option.setDisplayFiltersSubtitles(true);
        option.setEnableOnlineFilter(true);
        option.setEnableFiltersHistory(true);
        option.setSaveToAlbum(true);
        option.setShowResultPreview(false);

        // option.fragment() builds the fragment from the settings above, so every setter has to
        // run before this call.
        TuEditFilterFragment fragment = option.fragment();
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null is
        // handed to the fragment unchanged.
        fragment.setImage(BitmapFactory.decodeFile(media.c));
        ImageSqlInfo imageSqlInfo = new ImageSqlInfo();
        imageSqlInfo.path = media.c;
        fragment.setImageSqlInfo(imageSqlInfo);
        fragment.setDelegate(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment the container already holds, so a second handleMedia
        // call swaps in a fresh editor instead of stacking one.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

    }

    @Override
    public void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result) {
        // The progress hub is closed at once, and then the activity hosting the fragment, which is
        // this one, is finished.
        fragment.hubDismissRightNow();
        fragment.getActivity().finish();
    }

    @Override
    public boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result) {
        return false;
    }
}
