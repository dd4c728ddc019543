/*
 * Shows a dialog offering the yearly product through two buttons. Both buttons launch the same
 * purchase and differ only in the strings passed to b_2.s. The close button stays hidden for the
 * first three seconds, and an arrow animation loops until the fragment is destroyed. When a
 * purchase flow completes, the dialog either shows an alert and waits for its OK button, or
 * dismisses itself at once.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.base.ActivityProvider;
import app.billing.AppConfigManager;
import app.dialog.BaseDialogFragment;
import app.task.SettableFuture;
import b.d.a.a.l1.b_2;

import com.android.billingclient.api.Purchase;
import com.mellador.pics.R;

import java.util.List;

public class RedeemDialog extends BaseDialogFragment {
    public ObjectAnimator arrowAnimator;

    public RedeemDialog() {
        super(R.layout.dialog_my_redeem_p);
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // The dialog spans 90% of the screen width; on a 1080 px display that is (int)(1080 *
        // 0.9f) = 972 px.
        params.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9f);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.85f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutId, container, false);

        AppConfigManager.styleText(view.findViewById(R.id.textView7));

        b_2.s("redeem_view");

        // The arrow slides right by 12 dp converted to pixels and back again; at density 2.0 the
        // peak offset is 24 px.
        arrowAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.button_arrow), "translationX", 0f, 12f * Resources.getSystem().getDisplayMetrics().density, 0f);
        arrowAnimator.setDuration(1000);
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        // An infinite RESTART repeat makes the one-second out-and-back loop run forever, which is
        // why onDestroy cancels it.
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.start();

        final ImageView close = view.findViewById(R.id.close);
        close.setVisibility(View.GONE);
        // The close button is revealed only after 3000 ms, so the dialog cannot be closed through
        // it before then.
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

        view.findViewById(R.id.textView8).setOnClickListener(v -> {
            b_2.s("redeem_button1_click");
            // Both buttons launch the same yearly product, and the listener below reacts once the
            // returned future completes.
            final SettableFuture<List<Purchase>> future = AppConfigManager.getInstance().launchPurchase(ActivityProvider.instance.getActivity(), "wonderpics.yearly.com");
            future.addListener(new SettableFuture.Listener<List<Purchase>>() {
                @Override
                public void onComplete(SettableFuture<List<Purchase>> future) {
                    // Future success only controls the b_2.s call; what happens next depends
                    // solely on isPurchased(), so an already owned product also shows the alert.
                    if (future.isSuccessful()) {
                        b_2.s("redeem_button1_purchase");
                    }
                    // When the product is owned, the early return keeps the dialog open until the
                    // alert's OK button dismisses it; otherwise it is dismissed right away.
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

        // This handler has the same flow as the textView8 handler and differs only in the strings
        // given to b_2.s.
        view.findViewById(R.id.button).setOnClickListener(v -> {
            b_2.s("redeem_button2_click");
            final SettableFuture<List<Purchase>> future = AppConfigManager.getInstance().launchPurchase(ActivityProvider.instance.getActivity(), "wonderpics.yearly.com");
            future.addListener(new SettableFuture.Listener<List<Purchase>>() {
                @Override
                public void onComplete(SettableFuture<List<Purchase>> future) {
                    if (future.isSuccessful()) {
                        b_2.s("redeem_button2_purchase");
                    }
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

        return view;
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before onCreateView ran, when no animator has been
        // created yet.
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        super.onDestroy();
    }
}
