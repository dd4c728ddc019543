// Stand-in for the image-editing SDK (a renderer, not rebuilt): a filter cell holding its item.
package org.lasque.tusdk.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class GroupFilterItemView extends RelativeLayout {
    private GroupFilterItem model;

    public GroupFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout getWrapView() {
        return this;
    }

    public void setModel(GroupFilterItem model) {
        this.model = model;
    }

    public GroupFilterItem getModel() {
        return model;
    }
}
