/*
 * Checks that BaseDialogFragment shows on the front activity only once and defers dismissal while
 * that activity is paused. It also checks that dismiss listeners run in insertion order and that
 * nothing is shown over a plain Activity.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.TestSupport;
import app.base.BaseActivity;

import com.mellador.pics.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {
    final List<String> dismissed = new ArrayList<>();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    BaseDialogFragment dialog() {
        // Two listeners record their order into dismissed.
        BaseDialogFragment dialog = new BaseDialogFragment(R.layout.item_view_pager_main);
        dialog.dismissListeners = new ArrayList<>();
        dialog.dismissListeners.add(d -> dismissed.add("first"));
        dialog.dismissListeners.add(d -> dismissed.add("second"));
        return dialog;
    }

    @Test
    public void showsOnCurrentActivityAndDismissesWhenResumed() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseDialogFragment dialog = dialog();
        // The first call shows the dialog and returns true; the second returns false while the
        // dialog is visible.
        assertTrue(dialog.showIfNotVisible());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isVisible());
        assertNotNull(dialog.getView().findViewById(R.id.imageView));
        assertFalse(dialog.showIfNotVisible());

        controller.pause();
        // While the activity is paused, the request is held: the dialog remains and no listener
        // has run.
        dialog.dismissWhenResumed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getDialog());
        assertTrue(dismissed.isEmpty());

        // Resuming performs the held dismissal, and the listeners fire first, then second.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.getDialog());
        assertEquals(List.of("first", "second"), dismissed);
    }

    @Test
    public void showsNothingOnAPlainActivity() {
        Robolectric.buildActivity(Activity.class).setup();
        // With a plain Activity in front, nothing is shown and false is returned.
        assertFalse(dialog().showIfNotVisible());
    }
}
