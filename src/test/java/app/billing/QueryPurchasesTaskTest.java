/*
 * Runs QueryPurchasesTask directly on the pool to check how a failed query for one purchase type
 * affects the result future and the BillingManager cache.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.task.SettableFuture;
import app.task.TaskExecutor;

import b.a.a.a.d_2;

import com.android.billingclient.api.Purchase;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryPurchasesTaskTest {
    static final String YEARLY = "wonderpics.yearly.com";

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Each call uses a fresh future; waiting until it is done covers both a value and a failure.
     */
    static SettableFuture<Map<String, Purchase>> query(BillingManager manager) throws Exception {
        SettableFuture<Map<String, Purchase>> future = new SettableFuture<>();
        TaskExecutor.getInstance().execute(new QueryPurchasesTask(manager, future));
        TestSupport.idleUntil(future::isDone);
        return future;
    }

    @Test
    public void inappErrorStillReturnsSubscriptions() throws Exception {
        d_2.addToAccount("subs", YEARLY);
        // With the inapp query made to fail, the subs result still reaches the future.
        d_2.failingQuery = "inapp";
        BillingManager manager = new BillingManager();
        // Waiting for cacheExpiry lets the constructor's own query finish before this one runs.
        TestSupport.idleUntil(() -> manager.cacheExpiry > 0);
        assertTrue(query(manager).get().containsKey(YEARLY));
    }

    @Test
    public void subsErrorFailsCallbackAndKeepsCache() throws Exception {
        d_2.addToAccount("subs", YEARLY);
        BillingManager manager = new BillingManager();
        TestSupport.idleUntil(() -> manager.purchaseCache.containsKey(YEARLY));
        // Emptying the account and failing subs shows that a failed query reports code 6 while
        // leaving the earlier cache entry in place.
        d_2.clearAccount();
        d_2.failingQuery = "subs";
        SettableFuture<Map<String, Purchase>> future = query(manager);
        assertEquals(6, ((BillingException) future.exception).responseCode);
        assertTrue(manager.purchaseCache.containsKey(YEARLY));
    }
}
