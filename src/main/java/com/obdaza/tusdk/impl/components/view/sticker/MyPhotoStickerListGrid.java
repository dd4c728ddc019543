/*
 * Sticker grid cell that follows the same badge-and-click-gate pattern as the filter cell. It uses
 * the lsq_ad_icon view, the "stickerPreferences" store and a static knownStickers map seeded once.
 * setup runs from getWrapView, or from setModel while adView is null. setModel checks the
 * sticker's key against the map and the store, then hides the badge at the end. The click wrapper
 * forwards to the stored listener only when the badge is hidden.
 */
package com.obdaza.tusdk.impl.components.view.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.impl.components.widget.sticker.StickerListGrid;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class MyPhotoStickerListGrid extends StickerListGrid {
    /**
     * Shared by every instance; values are all "" and only containsKey is consulted.
     */
    public static HashMap<String, String> knownStickers;
    public View adView;
    public SharedPreferences preferences;
    public View.OnClickListener clickListener;

    /**
     * Static, so a single registration covers all grid cells; here it is only tested for null.
     */
    public static MyPhotoStickerListGrid.OnStickerListGridSelectListener onStickerListGridSelectListener;

    public static void setOnStickerListGridSelectListener(OnStickerListGridSelectListener onStickerListGridSelectListener) {
        MyPhotoStickerListGrid.onStickerListGridSelectListener = onStickerListGridSelectListener;
    }

    public MyPhotoStickerListGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the badge and preferences on every call, but seeds the static map only the first
     * time, while it is null.
     */
    public final void setup(Context context) {
        adView = this.getViewById(R.id.lsq_ad_icon);
        adView.setVisibility(View.GONE);

        preferences = context.getSharedPreferences("stickerPreferences", Context.MODE_PRIVATE);
        if (knownStickers == null) {
            knownStickers = new HashMap<>();
            knownStickers.put(buildStickerKey(1, 538, 3699, 1), "");
            knownStickers.put(buildStickerKey(1, 538, 3700, 1), "");
            knownStickers.put(buildStickerKey(1, 538, 3701, 1), "");

            knownStickers.put(buildStickerKey(2, 1198, 9220, 1), "");
            knownStickers.put(buildStickerKey(2, 1198, 9221, 1), "");
            knownStickers.put(buildStickerKey(2, 1198, 9222, 1), "");

            knownStickers.put(buildStickerKey(3, 972, 7160, 1), "");
            knownStickers.put(buildStickerKey(3, 972, 7161, 1), "");
            knownStickers.put(buildStickerKey(3, 972, 7162, 1), "");
        }
    }

    /**
     * For example, buildStickerKey(1, 538, 3699, 1) gives
     * "category:1,group:538,stickerId:3699,stickerType:1"; it must match the seeded format for
     * lookups to hit.
     */
    public final String buildStickerKey(long categoryId, long groupId, long stickerId, long stickerType) {
        return String.format("category:%d,group:%d,stickerId:%d,stickerType:%d",
                categoryId,
                groupId,
                stickerId,
                stickerType);
    }


    @Override
    public RelativeLayout getWrapView() {
        RelativeLayout  relativeLayout = super.getWrapView();
        // Calling setup here, after the superclass call, refreshes adView and preferences each
        // time the wrap view is requested.
        setup(this.getContext());
        return relativeLayout;
    }

    @Override
    public void setModel(StickerData item) {
        if (adView == null) {
            setup(this.getContext());
        }
        super.setModel(item);
        // The item's fields are read without a null check, so item must not be null.
        String key = buildStickerKey(item.categoryId, item.groupId, item.stickerId, item.stickerType);
        if (!knownStickers.containsKey(key)) {
            // A null or empty stored string shows the badge; a non-empty one is added to
            // knownStickers under that string as its key.
            String value = preferences.getString(key, null);
            if (TextUtils.isEmpty(value)) {
                adView.setVisibility(View.VISIBLE);
            } else {
                knownStickers.put(value,value);
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }
        // Runs after every branch, so the badge ends hidden regardless of the lookup result.
        adView.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener =  onClickListener;
        // Wraps the caller's listener so the click is forwarded only when the badge is GONE.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are only forwarded while the ad badge is hidden
                boolean allow =  adView.getVisibility() == GONE;
                if (onStickerListGridSelectListener != null && !allow) {
                    getModel();
                }
                if (allow) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Declares no methods; the static field of this type is only compared with null.
     */
    public interface OnStickerListGridSelectListener {
    }
}
