// Stand-in for the image-editing SDK (a renderer, not rebuilt): the skin (beautify) editor screen.
package org.lasque.tusdk.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuFilterResultFragment;

public class TuEditSkinFragment extends TuFilterResultFragment {
}
