/*
 * Runs a four-page subscription walkthrough: a ViewPager of images, page dots, a main button and a
 * close button. The button advances pages 0 to 2, and on page 3 it starts the yearly purchase.
 * showPage keeps currentPage, the dots, the texts and the close button in step with the selected
 * page. Without a purchase, back and close go through a chain of two dialogs, and the screen
 * finishes from that chain only once isPurchased is true.
 */
package com.mellador.pics.p;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.d.a.a.l1.b_2;

import app.task.SettableFuture;
import app.base.ActivityProvider;
import app.base.BaseActivity;
import app.billing.AppConfigManager;
import app.ui.dialog.RedeemDialog;
import app.ui.dialog.TwoStepsPurchaseDialog;
import app.dialog.BaseDialogFragment;

import com.android.billingclient.api.Purchase;
import com.mellador.pics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * currentPage is written only by showPage, which the page-change listener calls for every
 * selection. That keeps it equal to the pager's current item.
 */
public class WonderPayActivity extends BaseActivity {
    public static final int START_PAGE = 0;

    public TextView descText, buttonText;
    public ImageView closeButton;
    public ViewPager viewPager;
    public int currentPage;
    public ObjectAnimator arrowAnimator;
    public LinearLayout indicatorLayout;

    @Override
    public void onBackPressed() {
        // Subscribers leave normally; everyone else sees the redeem dialog first.
        if (AppConfigManager.getInstance().isPurchased()) {
            super.onBackPressed();
        } else {
            BaseDialogFragment dialog = new RedeemDialog();
            // If the first dialog is dismissed without buying, offer the two-step purchase dialog
            DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Checked again on dismissal, because a purchase may have completed while the
                    // redeem dialog was open; if so, the chain stops here.
                    if (!AppConfigManager.getInstance().isPurchased()) {
                        BaseDialogFragment purchaseDialog = new TwoStepsPurchaseDialog();
                        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The second dialog closes this activity only when a purchase
                                // exists; dismissing it without one leaves the user on the
                                // walkthrough.
                                if (AppConfigManager.getInstance().isPurchased()) {
                                    finish();
                                }
                            }
                        };
                        // The listener list is created lazily, so it may still be null on a fresh
                        // dialog.
                        if (purchaseDialog.dismissListeners == null) {
                            purchaseDialog.dismissListeners = new ArrayList<>();
                        }
                        purchaseDialog.dismissListeners.add(onDismissListener);
                        purchaseDialog.showIfNotVisible();
                    }
                }
            };
            // Same lazy creation as for the second dialog.
            if (dialog.dismissListeners == null) {
                dialog.dismissListeners = new ArrayList<>();
            }
            dialog.dismissListeners.add(onDismissListener);
            dialog.showIfNotVisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonder_pay);

        Window window = getWindow();
        // From Lollipop on, the layout draws under a transparent status bar through system UI
        // flags; older versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        closeButton = findViewById(R.id.close);
        indicatorLayout = findViewById(R.id.linearLayout);
        descText = findViewById(R.id.desc);
        buttonText = findViewById(R.id.button_text);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button shares the back-button logic, including the dialog chain for
                // users without a purchase.
                onBackPressed();
            }
        });

        // The close button only shows up after a delay
        closeButton.setVisibility(View.GONE);
        // This runnable does not check the page. showPage(START_PAGE) below hides the button right
        // away, yet it still becomes visible after 3000 ms even on page 0.
        closeButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
            }
        }, 3000);

        viewPager = findViewById(R.id.FSpeedViewPager);
        final GuideAdapter adapter = new GuideAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether swiped or set by the button, goes through showPage,
                // which keeps currentPage current.
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        b_2.s("lead_view");

        ImageView imageView = findViewById(R.id.button_arrow);
        // Moves the arrow from 0 to 12 dp and back to 0 in each cycle. For example, with a display
        // density of 2.0 the peak offset is 24 px.
        arrowAnimator = ObjectAnimator.ofFloat(imageView, "translationX",
                0f,
                Resources.getSystem().getDisplayMetrics().density * 12.0F,
                0);
        arrowAnimator.setDuration(1000);
        arrowAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Repeats without end, so the animator has to be cancelled in onDestroy.
        arrowAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        arrowAnimator.start();

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 0) {
                    b_2.s("lead1_click");
                } else if (viewPager.getCurrentItem() == 1) {
                    b_2.s("lead2_click");
                } else if (viewPager.getCurrentItem() == 2) {
                    b_2.s("lead3_click");
                }

                // Pages 0 to 2 advance by one with a smooth scroll. For example, on page 1 the
                // button moves to page 2, and onPageSelected then updates currentPage.
                if (currentPage < 3) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    b_2.s("lead4_trial_click");
                    AppConfigManager.getInstance().launchPurchase(WonderPayActivity.this, "wonderpics.yearly.com").addListener(new SettableFuture.Listener<List<Purchase>>() {
                        @Override
                        public void onComplete(SettableFuture<List<Purchase>> future) {
                            // The success event is logged only when the future reports success.
                            if (future.isSuccessful()) {
                                b_2.s("lead4_trial_purchase");
                            }

                            // The outcome is decided by isPurchased, not by whether the future
                            // succeeded. Without a subscription, onBackPressed starts the redeem
                            // dialog chain.
                            if (AppConfigManager.getInstance().isPurchased()) {
                                // The dialog is built on the activity that ActivityProvider
                                // returns, and its OK button finishes this activity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProvider.instance.getActivity());
                                builder.setTitle(R.string.wonder_title).setMessage(R.string.wonder_recovered).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                builder.show();
                            } else {
                                onBackPressed();
                            }
                        }
                    });
                }
            }
        });

        showPage(START_PAGE);
    }

    /**
     * Updates the page state: stores page in currentPage, marks only the matching dot as selected,
     * and sets the texts and close button for that page. For example, page 2 selects the third
     * dot, uses the wonder_pay_2 and wonder_pay_3 texts and hides the close button.
     */
    public final void showPage(final int page) {
        currentPage = page;
        for (int idx = 0; idx < indicatorLayout.getChildCount(); idx++) {
            View child = indicatorLayout.getChildAt(idx);
            child.setSelected(page == idx);
        }

        // Pages 0 to 2 hide the close button; only the last page schedules it to appear.
        if (page < 3) {
            descText.setText(R.string.wonder_pay_2);
            buttonText.setText(R.string.wonder_pay_3);
            closeButton.setVisibility(View.GONE);
        } else {
            descText.setText(R.string.wonder_pay_5);
            buttonText.setText(R.string.wonder_pay_6);

            closeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the user swiped away within the 3000 ms, the pager's item no longer
                    // equals page and the button stays hidden.
                    if (viewPager.getCurrentItem() == page)
                        closeButton.setVisibility(View.VISIBLE);
                }
            }, 3000);
        }

        AppConfigManager.scrollToTop(descText);
    }

    @Override
    public void onDestroy() {
        // Stops the endlessly repeating arrow animation before the activity goes away.
        if (arrowAnimator != null)
            arrowAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Supplies one inflated page per image in pageImages, so the walkthrough has four pages,
     * indexed 0 to 3.
     */
    public class GuideAdapter extends PagerAdapter {
        public int[] pageImages = new int[]{
                R.mipmap.wonder_l_1,
                R.mipmap.wonder_l_2,
                R.mipmap.wonder_l_3,
                R.mipmap.wonder_l_4,
        };

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.item_view_pager_guide_p, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            imageView.setImageResource(pageImages[position]);
            // The pager expects the adapter to attach the page view itself and return it as the
            // key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view added in instantiateItem for this position.
            container.removeView((View) object);
        }
    }
}
