/*
 * Adds a resumed flag that is set after the platform's resume work and cleared before its pause
 * work, plus a status-bar height lookup.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Base screen: a click listener for its own views, and whether it is between onResume and onPause.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public boolean resumed;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onClick(View view) {
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension; an id of 0 means it is missing,
        // which gives a height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
