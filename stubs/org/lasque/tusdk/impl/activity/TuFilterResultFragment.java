// Stand-in for the image-editing SDK (a renderer, not rebuilt): an editor screen that reports to a filter-result delegate.
package org.lasque.tusdk.impl.activity;

import org.lasque.tusdk.core.TuSdkResult;

public class TuFilterResultFragment extends TuImageResultFragment {
    public interface TuFilterResultFragmentDelegate extends Delegate {
        void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result);

        boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result);
    }

    public void setDelegate(TuFilterResultFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected boolean editedAsync(TuSdkResult result) {
        return ((TuFilterResultFragmentDelegate) delegate).onTuFilterResultFragmentEditedAsync(this, result);
    }

    @Override
    protected void edited(TuSdkResult result) {
        ((TuFilterResultFragmentDelegate) delegate).onTuFilterResultFragmentEdited(this, result);
    }
}
