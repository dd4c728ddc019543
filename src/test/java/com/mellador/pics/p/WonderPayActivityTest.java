package com.mellador.pics.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.TestSupport;
import app.ui.dialog.RedeemDialog;
import app.ui.dialog.TwoStepsPurchaseDialog;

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
public class WonderPayActivityTest {
    WonderPayActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WonderPayActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    Fragment dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void buttonWalksPagesThenUnpaidUserGetsBothOffers() throws Exception {
        ViewGroup dots = activity.findViewById(R.id.linearLayout);
        for (int page = 0; page < 4; page++) {
            assertEquals(page, activity.viewPager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == page, dots.getChildAt(i).isSelected());
            }
            assertEquals(activity.getString(page < 3 ? R.string.wonder_pay_2 : R.string.wonder_pay_5), activity.descText.getText().toString());
            assertEquals(activity.getString(page < 3 ? R.string.wonder_pay_3 : R.string.wonder_pay_6), activity.buttonText.getText().toString());
            if (page < 3) {
                activity.findViewById(R.id.button).performClick();
            }
        }
        activity.findViewById(R.id.button).performClick();
        TestSupport.idleUntil(() -> dialog() instanceof RedeemDialog);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog().getView().findViewById(R.id.close).performClick();
        assertTrue(dialog() instanceof TwoStepsPurchaseDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseOnLastPageShowsNoticeWhoseOkFinishes() throws Exception {
        b.a.a.a.d_2.addToAccount("subs", "wonderpics.yearly.com");
        activity.viewPager.setCurrentItem(3);
        activity.findViewById(R.id.button).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        View ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(R.string.ok), ((android.widget.Button) ok).getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
