// Stand-in for the image-editing SDK (a renderer, not rebuilt): a sticker by its category, group, id and type.
package org.lasque.tusdk.modules.view.widget.sticker;

public class StickerData {
    public long categoryId;
    public long groupId;
    public long stickerId;
    public long stickerType;
}
