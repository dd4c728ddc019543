/*
 * Filter list cell that decides whether to show an ad badge for its filter and passes clicks on
 * only while that badge is hidden. A static map of known filter keys is built once and shared by
 * every instance. Keys come from buildFilterKey over four FilterOption fields. setup must run
 * before setModel or a click: getWrapView triggers it, and setModel does too while adView is still
 * null. setModel looks up keys not in the map in the "filterPreferences" store, but its last step
 * hides the badge whatever the lookup found.
 */
package com.obdaza.tusdk.impl.components.view.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.impl.components.widget.filter.GroupFilterItemView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class MyAppGroupFilterItemView extends GroupFilterItemView {
    public View adView;
    public View.OnClickListener clickListener;
    /**
     * Static, so one listener registered here applies to every instance; in this code it is only
     * compared with null.
     */
    public static OnFilterItemSelectListener onFilterItemSelectListener;
    /**
     * Shared by all instances; only key presence matters, because the seeded values are all the
     * empty string.
     */
    public static HashMap<String, String> knownFilters;
    public SharedPreferences preferences;

    public MyAppGroupFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the lookup key, e.g. buildFilterKey(1, 32, 1, 11) gives
     * "encryptType:1,filterType:32,groupId:1,id:11".
     */
    public static String buildFilterKey(int encryptType, int filterType, long groupId, long id) {
        return String.format("encryptType:%d,filterType:%d,groupId:%d,id:%d",
                encryptType,
                filterType,
                groupId,
                id);
    }

    public static void setOnFilterItemSelectListener(OnFilterItemSelectListener onFilterItemSelectListener) {
        MyAppGroupFilterItemView.onFilterItemSelectListener = onFilterItemSelectListener;
    }

    public final void setup(Context context) {
        // The null check means the seed entries are added only once per process, no matter how
        // many cells call setup.
        if (knownFilters == null) {
            knownFilters = new HashMap<>();
            knownFilters.put(buildFilterKey(1, 32, 1, 11),"");
            knownFilters.put(buildFilterKey(1, 32, 1, 12),"");
            knownFilters.put(buildFilterKey(1, 16, 1, 13),"");

            knownFilters.put(buildFilterKey(1, 16, 2, 21),"");
            knownFilters.put(buildFilterKey(1, 16, 2, 22),"");
            knownFilters.put(buildFilterKey(1, 16, 2, 23),"");

            knownFilters.put(buildFilterKey(1, 32, 3, 31),"");
            knownFilters.put(buildFilterKey(1, 32, 3, 32),"");
            knownFilters.put(buildFilterKey(1, 32, 3, 33),"");

            knownFilters.put(buildFilterKey(1, 16, 4, 41),"");
            knownFilters.put(buildFilterKey(1, 16, 4, 42),"");
            knownFilters.put(buildFilterKey(1, 16, 4, 43),"");

            knownFilters.put(buildFilterKey(1, 64, 5, 51),"");
            knownFilters.put(buildFilterKey(1, 64, 5, 52),"");
            knownFilters.put(buildFilterKey(1, 64, 5, 53),"");

            knownFilters.put(buildFilterKey(1, 97, 6, 61),"");
            knownFilters.put(buildFilterKey(1, 97, 6, 62),"");
            knownFilters.put(buildFilterKey(1, 97, 6, 63),"");

            knownFilters.put(buildFilterKey(1, 98, 7, 71),"");
            knownFilters.put(buildFilterKey(1, 98, 7, 72),"");
            knownFilters.put(buildFilterKey(1, 98, 7, 73),"");

            knownFilters.put(buildFilterKey(1, 66, 253, 1257),"");
            knownFilters.put(buildFilterKey(1, 66, 253, 1258),"");
            knownFilters.put(buildFilterKey(1, 66, 253, 1259),"");

        }
        preferences = context.getSharedPreferences("filterPreferences", Context.MODE_PRIVATE);
        adView = this.findViewById(R.id.lsq_item_ad);
        // The badge starts hidden, so a cell with no model yet lets clicks through.
        adView.setVisibility(View.GONE);
    }

    @Override
    public RelativeLayout getWrapView() {
        RelativeLayout  relativeLayout = super.getWrapView();
        // setup runs on every getWrapView call, after the superclass call, so preferences and
        // adView are fetched again each time.
        setup(this.getContext());
        return relativeLayout;
    }

    @Override
    public void setModel(GroupFilterItem item) {
        // A null adView means setup has not yet run on this instance.
        if (adView == null) {
            setup(this.getContext());
        }
        super.setModel(item);
        FilterOption filterOption = item.filterOption;
        if (filterOption != null) {
            // Keys use the same format as the seeded map, so a seeded filter is found directly and
            // its badge stays hidden.
            String key = buildFilterKey(filterOption.encryptType, filterOption.filterType, filterOption.groupId, filterOption.id);
            if (!knownFilters.containsKey(key)) {
                // A missing entry returns null, and TextUtils.isEmpty treats null and "" alike, so
                // either one shows the badge.
                String value = preferences.getString(key, null);
                if (TextUtils.isEmpty(value)) {
                    adView.setVisibility(View.VISIBLE);
                } else {
                    // The entry is stored with the saved value as both key and value, not under
                    // the built key.
                    knownFilters.put(value,value);
                    adView.setVisibility(View.GONE);
                }
            } else {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }
        // Runs after every branch above, so setModel always leaves the badge hidden.
        adView.setVisibility(View.GONE);
    }


    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Keeps the caller's listener and installs a wrapper, so the badge check runs before any
        // forwarded click.
        this.clickListener =  onClickListener;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are only forwarded while the ad badge is hidden
                boolean allow =  adView.getVisibility() == GONE;
                if (onFilterItemSelectListener != null && !allow) {
                    getModel();
                }
                if (allow) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Declares no methods; only its presence (non-null) is checked.
     */
    public interface OnFilterItemSelectListener {
    }
}
