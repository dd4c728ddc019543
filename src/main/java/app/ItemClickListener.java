/*
 * Keeps exactly one tapped slot selected, using the activity's menuContainer tag as the record of
 * which slot that is.
 */
package app;

import android.view.View;

import com.mellador.pics.MyEditCPhotoActivity;

/**
 * A tap on a collage slot: selects it, keeps it in the menu's tag and shows the menu.
 */
public class ItemClickListener implements View.OnClickListener {
    public MyEditCPhotoActivity activity;

    public ItemClickListener(MyEditCPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag is null before the first tap; tapping the same slot again deselects it and then
        // reselects it, so it stays selected.
        View previous = (View) activity.menuContainer.getTag();
        if (previous != null) {
            previous.setSelected(false);
        }
        view.setSelected(true);
        activity.menuContainer.setTag(view);
        activity.menuContainer.setVisibility(View.VISIBLE);
    }
}
