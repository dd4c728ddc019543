/*
 * Drives RedeemDialog and TwoStepsPurchaseDialog: the redeem dialog's delayed close button, and
 * the two-step dialog's card choice and price text. Both share a buy path that ends in a notice
 * whose neutral button dismisses the dialog.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.TestSupport;
import app.billing.AppConfigManager;
import app.dialog.BaseDialogFragment;

import com.mellador.pics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogsTest {
    @Before
    public void setUp() {
        // A set-up FragmentActivity is the front activity the dialogs show on.
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    static View show(BaseDialogFragment dialog) {
        assertTrue(dialog.showIfNotVisible());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    static void buyAndDismissWithNotice(BaseDialogFragment dialog, View button) throws Exception {
        // Adding the yearly product first lets the purchase started by the click succeed.
        b.a.a.a.d_2.addToAccount("subs", "wonderpics.yearly.com");
        button.performClick();
        // Both must hold: the purchase is cached and the notice dialog is showing.
        TestSupport.idleUntil(() -> AppConfigManager.getInstance().isPurchased() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The purchase dialog stays added until the notice's neutral button is pressed.
        assertTrue(dialog.isAdded());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void redeemButtonBuysYearlyAndDismisses() throws Exception {
        RedeemDialog dialog = new RedeemDialog();
        // The time is taken before show because showing and idling already advance the clock.
        long shown = SystemClock.uptimeMillis();
        View view = show(dialog);
        View close = view.findViewById(R.id.close);
        // idle() runs animation frames, each moving the clock on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 2800 - SystemClock.uptimeMillis()));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The close button appears between 2800 and 3200 ms after show.
        assertEquals(View.VISIBLE, close.getVisibility());

        buyAndDismissWithNotice(dialog, view.findViewById(R.id.button));
    }

    @Test
    public void yearlyCardBuysOnlyAfterTrialCardMovesToStepOne() throws Exception {
        TwoStepsPurchaseDialog dialog = new TwoStepsPurchaseDialog();
        View view = show(dialog);
        TextView price = view.findViewById(R.id.textView10);
        assertEquals(view.getContext().getString(R.string.wonder_pay_17), price.getText().toString());
        // Pressing the button before the card is chosen buys nothing: the dialog stays and the
        // check mark stays hidden.
        view.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isAdded());
        assertEquals(View.GONE, view.findViewById(R.id.check_mark).getVisibility());

        // Choosing the card sets step to 1, shows the check mark and swaps the price text to
        // wonder_pay_13.
        view.findViewById(R.id.frameLayout).performClick();
        assertEquals(1, dialog.step);
        assertEquals(View.VISIBLE, view.findViewById(R.id.check_mark).getVisibility());
        assertEquals(view.getContext().getString(R.string.wonder_pay_13), price.getText().toString());

        buyAndDismissWithNotice(dialog, view.findViewById(R.id.button));
    }
}
