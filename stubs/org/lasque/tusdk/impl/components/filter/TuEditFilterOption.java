// Stand-in for the image-editing SDK (a renderer, not rebuilt): the filter editor's settings.
package org.lasque.tusdk.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

public class TuEditFilterOption extends TuImageResultOption<TuEditFilterFragment> {
    public boolean displayFiltersSubtitles;
    public boolean enableOnlineFilter;
    public boolean enableFiltersHistory;

    public void setDisplayFiltersSubtitles(boolean displayFiltersSubtitles) {
        this.displayFiltersSubtitles = displayFiltersSubtitles;
    }

    public void setEnableOnlineFilter(boolean enableOnlineFilter) {
        this.enableOnlineFilter = enableOnlineFilter;
    }

    public void setEnableFiltersHistory(boolean enableFiltersHistory) {
        this.enableFiltersHistory = enableFiltersHistory;
    }
}
