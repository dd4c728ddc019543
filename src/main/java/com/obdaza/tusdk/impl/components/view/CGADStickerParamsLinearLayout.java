/*
 * Panel layout with no behaviour of its own beyond a static OnSelectListener slot shared by every
 * instance.
 */
package com.obdaza.tusdk.impl.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Sticker parameter panel; like the filter and sticker cells, it shares one static select listener.
 */
public class CGADStickerParamsLinearLayout extends LinearLayout {
    public static OnSelectListener onSelectListener;

    public CGADStickerParamsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener for all instances; the listener stays referenced until it is
     * set again, even after the views are gone.
     */
    public static void setOnSelectListener(OnSelectListener onSelectListener) {
        CGADStickerParamsLinearLayout.onSelectListener = onSelectListener;
    }

    /**
     * Declares no methods.
     */
    public interface OnSelectListener {
    }
}
