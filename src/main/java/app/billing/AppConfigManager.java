/*
 * Lazily builds one shared manager; its first creation starts an advertising-id lookup on the task
 * pool and, through its BillingManager, the billing connection. isReady follows the lookup's
 * future, while isPurchased and launchPurchase read and fill the billing manager's purchase cache.
 * The two static TextView helpers do not touch that state.
 */
package app.billing;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.task.SettableFuture;
import app.task.TaskExecutor;

import com.android.billingclient.api.Purchase;
import com.mellador.pics.R;

import java.util.List;

/**
 * The app's one config and billing entry: the advertising-id lookup and the purchase state.
 */
public class AppConfigManager {
    public static AppConfigManager instance;
    public static String advertisingId = "";
    public final SettableFuture<String> future = new SettableFuture<>();
    public final BillingManager billingManager = new BillingManager();

    /**
     * Synchronized so two threads can't both create a manager; the null check means the fetch task
     * starts only on first creation.
     */
    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
            TaskExecutor.getInstance().execute(new AdIdFetchTask(instance));
        }
        return instance;
    }

    public boolean isReady() {
        return future.isSuccessful();
    }

    public boolean isPurchased() {
        // True as soon as any cached purchase has c() equal to 1; an empty cache gives false.
        for (Purchase purchase : billingManager.purchaseCache.values()) {
            if (purchase.c() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the purchases when the flow ends purchased (the cache then holds them), else a
     * BillingException.
     */
    public SettableFuture<List<Purchase>> launchPurchase(Activity activity, String sku) {
        final SettableFuture<List<Purchase>> result = new SettableFuture<>();
        billingManager.client.launchBillingFlow(activity, sku, (response, purchases) -> {
            // The cache is filled before the future completes, so listeners of the result already
            // see isPurchased reflect the new purchases.
            if (response.a == 0) {
                BillingManager.addPurchases(billingManager, "subs", purchases, billingManager.purchaseCache);
                result.setValue(purchases);
            } else {
                result.setException(new BillingException(response.a, response.b));
            }
        });
        return result;
    }

    /**
     * Paints the view's current text with a left-to-right gradient across its measured width.
     */
    public static void styleText(TextView textView) {
        // Measuring the text makes the gradient span exactly its width; for text 200 px wide, the
        // colours fade over x 0 to 200. CLAMP holds the end colour past that point, so call this
        // again after the text changes.
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                ContextCompat.getColor(textView.getContext(), R.color.gradient_text_start),
                ContextCompat.getColor(textView.getContext(), R.color.gradient_text_end), Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    public static void scrollToTop(TextView textView) {
        textView.scrollTo(0, 0);
    }
}
