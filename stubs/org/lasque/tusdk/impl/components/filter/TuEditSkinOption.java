// Stand-in for the image-editing SDK (a renderer, not rebuilt): the skin editor's settings.
package org.lasque.tusdk.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

public class TuEditSkinOption extends TuImageResultOption<TuEditSkinFragment> {
}
