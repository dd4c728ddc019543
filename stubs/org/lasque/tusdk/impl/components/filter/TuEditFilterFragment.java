// Stand-in for the image-editing SDK (a renderer, not rebuilt): the filter editor screen with a row of filter cells.
package org.lasque.tusdk.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.widget.filter.GroupFilterItemView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class TuEditFilterFragment extends TuImageResultFragment {
    public interface TuEditFilterFragmentDelegate extends Delegate {
        void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result);

        boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result);
    }

    public void setDelegate(TuEditFilterFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        int[] filterTypes = {32, 32, 16};
        for (int i = 0; i < filterTypes.length; i++) {
            GroupFilterItem item = new GroupFilterItem();
            item.filterOption = new FilterOption();
            item.filterOption.encryptType = 1;
            item.filterOption.filterType = filterTypes[i];
            item.filterOption.groupId = 1;
            item.filterOption.id = 11 + i;
            GroupFilterItemView cell = (GroupFilterItemView) inflater.inflate(R.layout.lsq_filter_item, bar, false);
            cell.setModel(item);
            addCell(cell);
        }
        return root;
    }

    @Override
    protected boolean editedAsync(TuSdkResult result) {
        return ((TuEditFilterFragmentDelegate) delegate).onTuEditFilterFragmentEditedAsync(this, result);
    }

    @Override
    protected void edited(TuSdkResult result) {
        ((TuEditFilterFragmentDelegate) delegate).onTuEditFilterFragmentEdited(this, result);
    }
}
