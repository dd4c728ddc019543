// Stand-in for the image-editing SDK (a renderer, not rebuilt): the sticker editor screen with a row of sticker cells.
package org.lasque.tusdk.impl.components.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.widget.sticker.StickerListGrid;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class TuEditStickerFragment extends TuImageResultFragment {
    public interface TuEditStickerFragmentDelegate extends Delegate {
        void onTuEditStickerFragmentEdited(TuEditStickerFragment fragment, TuSdkResult result);

        boolean onTuEditStickerFragmentEditedAsync(TuEditStickerFragment fragment, TuSdkResult result);
    }

    public void setDelegate(TuEditStickerFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        for (int i = 0; i < 3; i++) {
            StickerData data = new StickerData();
            data.categoryId = 1;
            data.groupId = 538;
            data.stickerId = 3699 + i;
            data.stickerType = 1;
            StickerListGrid cell = (StickerListGrid) inflater.inflate(R.layout.lsq_sticker_item, bar, false);
            cell.setModel(data);
            addCell(cell);
        }
        return root;
    }

    @Override
    protected boolean editedAsync(TuSdkResult result) {
        return ((TuEditStickerFragmentDelegate) delegate).onTuEditStickerFragmentEditedAsync(this, result);
    }

    @Override
    protected void edited(TuSdkResult result) {
        ((TuEditStickerFragmentDelegate) delegate).onTuEditStickerFragmentEdited(this, result);
    }
}
