// Stand-in for the image-editing SDK (a renderer, not rebuilt): an editor's settings; fragment() builds the configured class.
package org.lasque.tusdk.impl.activity;

public class TuImageResultOption<T extends TuImageResultFragment> {
    public Class<? extends T> componentClazz;
    public boolean autoRemoveTemp;
    public boolean saveToAlbum;
    public boolean showResultPreview;

    public void setComponentClazz(Class<? extends T> componentClazz) {
        this.componentClazz = componentClazz;
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
        this.autoRemoveTemp = autoRemoveTemp;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setShowResultPreview(boolean showResultPreview) {
        this.showResultPreview = showResultPreview;
    }

    public T fragment() {
        try {
            T fragment = componentClazz.getDeclaredConstructor().newInstance();
            fragment.saveToAlbum = saveToAlbum;
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
