/*
 * Exercises AppConfigManager against the billing client and its test account: a failing launch, a
 * launch that caches and acknowledges, the timed cache refresh and the advertising-id lookup. Each
 * test gets a fresh manager because TestSupport.reset clears the singleton.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.TestSupport;
import app.task.SettableFuture;

import b.a.a.a.d_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
    static final String YEARLY = "wonderpics.yearly.com";

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * A positive cacheExpiry marks the first query after connecting as done, so tests start from a
     * queried cache.
     */
    static AppConfigManager connected() throws Exception {
        AppConfigManager manager = AppConfigManager.getInstance();
        TestSupport.idleUntil(() -> manager.billingManager.cacheExpiry > 0);
        return manager;
    }

    static SettableFuture<List<Purchase>> launch(AppConfigManager manager) throws Exception {
        // A set-up FragmentActivity hosts the billing flow; each launch builds its own.
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettableFuture<List<Purchase>> future = manager.launchPurchase(activity, YEARLY);
        TestSupport.idleUntil(future::isDone);
        return future;
    }

    @Test
    public void unpaidByDefaultLaunchFails() throws Exception {
        AppConfigManager manager = connected();
        SettableFuture<List<Purchase>> future = launch(manager);
        // With nothing in the account, the launch fails with response code 1 and the cache holds
        // no purchase.
        assertEquals(1, ((BillingException) future.exception).responseCode);
        assertFalse(manager.isPurchased());
    }

    @Test
    public void launchOfOwnedProductIsCachedAndAcknowledged() throws Exception {
        AppConfigManager manager = connected();
        d_2.addToAccount("subs", YEARLY);
        assertTrue(launch(manager).isSuccessful());
        assertTrue(manager.isPurchased());
        // The cached copy is marked acknowledged at once; the client's own record is checked only
        // after the main looper has run the acknowledgement.
        assertTrue(manager.billingManager.purchaseCache.get(YEARLY).g());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.billingManager.client.b("subs").a.get(0).g());
    }

    @Test
    public void cacheIsQueriedAgainAfterFifteenMinutes() throws Exception {
        AppConfigManager manager = connected();
        d_2.addToAccount("subs", YEARLY);
        // Adding to the account doesn't touch the cache; the cache changes only when the timed
        // query runs, between 14 and 15 minutes after connecting.
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.MINUTES);
        assertFalse(manager.isPurchased());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        TestSupport.idleUntil(manager::isPurchased);
    }

    @Test
    public void advertisingIdLookupAtAppStartMakesReady() throws Exception {
        AppConfigManager manager = AppConfigManager.getInstance();
        TestSupport.idleUntil(manager::isReady);
        // The lookup's id is stored both statically and in future, and it matches what
        // AdvertisingIdClient returns.
        assertFalse(AppConfigManager.advertisingId.isEmpty());
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).getId(), manager.future.get());
    }
}
