/*
 * Queries owned in-app purchases off the main thread, plus subscriptions when they are supported,
 * and merges both into one map keyed by string. On completion the map replaces the billing
 * manager's purchase cache and resolves the callback future. The two phases share state only
 * through the returned map. A null return means the future has already failed, and the cache is
 * left untouched. An in-app query error is skipped, while a subscription query error fails the
 * whole request.
 */
package app.billing;

import android.util.Log;

import app.task.BackgroundTask;
import app.task.SettableFuture;

import b.a.a.a.s;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

public class QueryPurchasesTask extends BackgroundTask {
    public final BillingManager billingManager;
    public final SettableFuture resultCallback;

    public QueryPurchasesTask(BillingManager billingManager, SettableFuture callback) {
        this.billingManager = billingManager;
        resultCallback = callback;
    }

    @Override
    public Object doInBackground(Object x) {
        Map<String, Purchase> result = new HashMap<>();

        Purchase.a_2 runnableResult = this.billingManager.client.b("inapp");
        // Response code 0 counts as success; any other in-app result adds nothing, and processing
        // continues to subscriptions.
        if (runnableResult.b.a == 0) {
            BillingManager.addPurchases(this.billingManager, "inapp", runnableResult.a, result);
        }
        boolean responseCode2 = false;
        // Subscription support result, derived from the client's ready state and feature flag
        b.a.a.a.d_2 clientImpl = (b.a.a.a.d_2) this.billingManager.client;
        b.a.a.a.g g;
        if (!clientImpl.a()) {
            g = s.o;
        } else if (clientImpl.j) {
            g = s.n;
        } else {
            g = s.i;
        }
        // Subscriptions are queried only when this support check yields code 0; otherwise the
        // in-app results alone are returned.
        if (g.a != 0) {
            Log.d("billing", String.format(new StringBuilder().append("areSubscriptionsSupported() got an error response: ").append(g.b).toString()));
        }
        if (g.a == 0) {
            responseCode2 = true;
        }
        if (responseCode2) {
            runnableResult = this.billingManager.client.b("subs");
            if (runnableResult.b.a == 0) {
                BillingManager.addPurchases(this.billingManager, "subs", runnableResult.a, result);
                return result;
            }
            // Returning null after failing the callback makes onPostExecute skip the cache update,
            // so stale purchases stay cached.
            this.resultCallback.setException(new BillingException(runnableResult.b.a, runnableResult.b.b));
            return null;
        } else {
            return result;
        }
    }

    @Override
    public void onPostExecute(Object ret) {
        Map<String, Purchase> result = (Map<String, Purchase>) ret;
        if (result != null) {
            BillingManager billingManager = this.billingManager;

            // Clearing before filling drops purchases that are no longer owned, and an empty
            // result leaves the cache empty.
            billingManager.purchaseCache.clear();
            if (result.size() > 0) {
                billingManager.purchaseCache.putAll(result);
            }

            // Expiry is stamped 900000 ms (15 minutes) past now, and it is set before
            // scheduleExpiry is called.
            billingManager.cacheExpiry = System.currentTimeMillis() + 900000;
            billingManager.scheduleExpiry();
            this.resultCallback.setValue(result);
        }
    }
}
