/*
 * Owns the client and a cache of purchases keyed by product id. queryTask is handed to
 * startConnection and reposted by scheduleExpiry, and it runs a QueryPurchasesTask on the pool.
 * addPurchases is how purchase lists enter the cache, including from
 * AppConfigManager.launchPurchase.
 */
package app.billing;

import android.util.Log;

import app.task.SettableFuture;
import app.task.TaskExecutor;

import b.a.a.a.d_2;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects the billing client and keeps the purchase cache, refreshed when it expires.
 */
public class BillingManager {
    public final d_2 client = new d_2();
    /** Product id to purchase; read and written on the main thread. */
    public final Map<String, Purchase> purchaseCache = new HashMap<>();
    public long cacheExpiry;
    public final Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            TaskExecutor.getInstance().execute(new QueryPurchasesTask(BillingManager.this, new SettableFuture()));
        }
    };

    public BillingManager() {
        client.startConnection(queryTask);
    }

    /** Queries again when the cache expires. */
    public void scheduleExpiry() {
        // Removing first keeps at most one pending query; the delay is the time left until
        // cacheExpiry, measured from now.
        TaskExecutor.getInstance().mainHandler.removeCallbacks(queryTask);
        TaskExecutor.getInstance().postToMainDelayed(queryTask, cacheExpiry - System.currentTimeMillis());
    }

    /**
     * Puts the purchased ones in the map by product id; one not yet acknowledged is acknowledged
     * and kept as acknowledged.
     */
    public static void addPurchases(BillingManager manager, String type, List<Purchase> list, Map<String, Purchase> map) {
        for (Purchase purchase : list) {
            // Only purchases with c() equal to 1 enter the map; others are skipped, not removed.
            if (purchase.c() != 1) {
                continue;
            }
            if (!purchase.g()) {
                // A failed acknowledgement is only logged; the cached entry is still marked
                // acknowledged below.
                manager.client.acknowledgePurchase(purchase.e(), (result, purchases) -> {
                    if (result.a != 0) {
                        Log.d("billing", "acknowledge failed: " + result.b);
                    }
                });
                try {
                    purchase = new PurchaseWrapper(purchase, true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            // A later purchase with the same d() replaces the earlier entry.
            map.put(purchase.d(), purchase);
        }
    }
}
