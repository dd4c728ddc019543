// Stand-in for the image-editing SDK (a camera device, not rebuilt): the camera screen's settings.
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {
    public boolean saveToAlbum, enableFilters, showFilterDefault, enableFilterConfig, saveLastFilter,
            autoSelectGroupDefaultFilter, enableFiltersHistory, enableOnlineFilter, displayFiltersSubtitles,
            enableCaptureWithVolumeKeys, enableLongTouchCapture, enableFaceDetection, enablePreview;

    public void setSaveToAlbum(boolean value) { saveToAlbum = value; }
    public void setEnableFilters(boolean value) { enableFilters = value; }
    public void setShowFilterDefault(boolean value) { showFilterDefault = value; }
    public void setEnableFilterConfig(boolean value) { enableFilterConfig = value; }
    public void setSaveLastFilter(boolean value) { saveLastFilter = value; }
    public void setAutoSelectGroupDefaultFilter(boolean value) { autoSelectGroupDefaultFilter = value; }
    public void setEnableFiltersHistory(boolean value) { enableFiltersHistory = value; }
    public void setEnableOnlineFilter(boolean value) { enableOnlineFilter = value; }
    public void setDisplayFiltersSubtitles(boolean value) { displayFiltersSubtitles = value; }
    public void setEnableCaptureWithVolumeKeys(Boolean value) { enableCaptureWithVolumeKeys = value; }
    public void setEnableLongTouchCapture(boolean value) { enableLongTouchCapture = value; }
    public void setEnablePreview(boolean value) { enablePreview = value; }

    public TuCameraFragment fragment() {
        TuCameraFragment fragment = new TuCameraFragment();
        fragment.option = this;
        return fragment;
    }
}
