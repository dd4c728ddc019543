/*
 * Back finishes the whole hosting activity; the fragment must be attached, or getActivity()
 * returns null.
 */
package app.ui.edit;

import org.lasque.tusdk.impl.components.filter.TuEditSkinFragment;

public class SkinEditFragment extends TuEditSkinFragment {
    @Override
    public void handleBackButton() {
        getActivity().finish();
    }
}
