/*
 * Pairs a layout resource id with a flag the caller sets; selected starts false.
 */
package app;

/**
 * A collage layout and whether it is the one shown.
 */
public class LayoutTemplate {
    public int layoutId;
    public boolean selected;

    public LayoutTemplate(int layoutId) {
        this.layoutId = layoutId;
    }
}
