/*
 * Runs a two-step offer. A tap on the trial panel moves step from 0 to 1, and only then does the
 * yearly panel start the yearly purchase. The step field gates both click handlers and drives the
 * visuals set in selectStep. Because the dialog is not cancelable, back presses and outside taps
 * do not close it. It closes through the delayed close button or after the purchase flow
 * completes.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ActivityProvider;
import app.billing.AppConfigManager;
import app.dialog.BaseDialogFragment;
import app.task.SettableFuture;
import b.d.a.a.l1.b_2;

import com.android.billingclient.api.Purchase;
import com.mellador.pics.R;
import com.mellador.pics.view.ColorEffectLayout;

import java.util.List;

public class TwoStepsPurchaseDialog extends BaseDialogFragment {
    public TextView priceText;
    public int step;
    public ImageView checkMark;
    public ColorEffectLayout yearlyLayout;
    public ColorEffectLayout trialLayout;

    public TwoStepsPurchaseDialog() {
        super(R.layout.dialog_my_permission);
        setCancelable(false);
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // The dialog spans 90% of the screen width, e.g. 972 px on a 1080 px display, with a 0.9
        // dim behind it.
        params.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9f);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.9f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutId, container, false);

        final TextView textView = view.findViewById(R.id.textView11);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on afterwards.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);

        priceText = view.findViewById(R.id.textView10);

        checkMark = view.findViewById(R.id.check_mark);
        trialLayout = view.findViewById(R.id.frameLayout);
        yearlyLayout = view.findViewById(R.id.button);

        AppConfigManager.styleText(view.findViewById(R.id.textView10));

        b_2.s("twosteps_view");

        final ImageView close = view.findViewById(R.id.close);
        close.setVisibility(View.GONE);
        close.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        }, 3000);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWhenResumed();
            }
        });

        trialLayout.setOnClickListener(v -> {
            // The trial panel acts only in step 0; once step 1 is reached, further taps do
            // nothing.
            if (step != 0) {
                return;
            }
            b_2.s("twosteps1_click");
            selectStep(1);
        });

        yearlyLayout.setOnClickListener(v -> {
            // A purchase can start only after the trial panel has moved the dialog to step 1; a
            // tap in step 0 is dropped.
            if (step != 1) {
                return;
            }
            b_2.s("twosteps2_click");
            final SettableFuture<List<Purchase>> future = AppConfigManager.getInstance().launchPurchase(ActivityProvider.instance.getActivity(), "wonderpics.yearly.com");
            future.addListener(new SettableFuture.Listener<List<Purchase>>() {
                @Override
                public void onComplete(SettableFuture<List<Purchase>> future) {
                    if (future.isSuccessful()) {
                        b_2.s("twosteps2_trial_click");
                    }
                    // When the product is owned, the alert's OK button dismisses the dialog;
                    // otherwise it is dismissed immediately, whether or not the flow succeeded.
                    if (AppConfigManager.getInstance().isPurchased()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProvider.instance.getActivity());
                        builder.setTitle(R.string.wonder_title).setMessage(R.string.wonder_recovered).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissWhenResumed();
                            }
                        });
                        builder.show();
                        return;
                    }
                    dismissWhenResumed();
                }
            });
        });

        // The initial state is applied only after every field is assigned, because selectStep
        // dereferences each of them.
        selectStep(0);

        return view;
    }

    /**
     * Step 0 selects the trial panel and shows the wonder_pay_17 text. Step 1 selects the yearly
     * panel, greys the trial panel, drops the yearly stroke, shows the check mark and uses the
     * wonder_pay_13 text. Any other value selects neither panel and still uses the wonder_pay_13
     * text.
     */
    public void selectStep(int step) {
        this.step = step;
        trialLayout.setSelected(step == 0);
        yearlyLayout.setSelected(step == 1);
        priceText.setText(step == 0 ? R.string.wonder_pay_17 : R.string.wonder_pay_13);
        trialLayout.setShowDisableColor(step == 1);
        yearlyLayout.setStroke(step != 1);
        checkMark.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        AppConfigManager.styleText(priceText);
    }
}
