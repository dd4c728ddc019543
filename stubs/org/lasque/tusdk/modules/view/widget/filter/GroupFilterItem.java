// Stand-in for the image-editing SDK (a renderer, not rebuilt): an entry of the filter list.
package org.lasque.tusdk.modules.view.widget.filter;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;

public class GroupFilterItem {
    public FilterOption filterOption;
}
