// Stand-in for the image-editing SDK (a renderer, not rebuilt): a sticker cell holding its sticker.
package org.lasque.tusdk.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerListGrid extends RelativeLayout {
    private StickerData model;

    public StickerListGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    public RelativeLayout getWrapView() {
        return this;
    }

    public void setModel(StickerData model) {
        this.model = model;
    }

    public StickerData getModel() {
        return model;
    }
}
