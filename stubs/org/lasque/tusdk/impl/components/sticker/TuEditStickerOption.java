// Stand-in for the image-editing SDK (a renderer, not rebuilt): the sticker editor's settings.
package org.lasque.tusdk.impl.components.sticker;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

public class TuEditStickerOption extends TuImageResultOption<TuEditStickerFragment> {
    public int gridHeight;
    public int gridPadding;

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public void setGridPadding(int gridPadding) {
        this.gridPadding = gridPadding;
    }
}
