/*
 * Test helpers: idleUntil polls a condition while pumping the main looper, and purchase buys the
 * yearly product through AppConfigManager. reset runs after each test and clears static state, so
 * every test starts with a fresh manager, image loader and selector config.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.billing.AppConfigManager;
import app.task.SettableFuture;

import com.luck.picture.lib.PictureSelectorActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.branch.referral.Branch;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: waits for work that crosses the pool and the main looper, and resets the
 * process-wide singletons that outlive a Robolectric test.
 */
public final class TestSupport {
    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            // Each round drains queued main-looper work, checks the condition, then sleeps 10 ms
            // so pool threads can progress; 500 rounds bound the wait.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Gives the billing stand-in's account the yearly product and buys it through the app.
     */
    public static void purchase(Activity activity) throws Exception {
        // The product must be in the account before the launch, or the launch fails.
        b.a.a.a.d_2.addToAccount("subs", "wonderpics.yearly.com");
        SettableFuture<?> future = AppConfigManager.getInstance().launchPurchase(activity, "wonderpics.yearly.com");
        idleUntil(future::isDone);
    }

    /**
     * Call from @After.
     */
    public static void reset() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        try {
            // getDeclaredMethod and setAccessible reach the non-public shutDown; any reflection
            // failure fails the test.
            Method shutDown = Branch.class.getDeclaredMethod("shutDown");
            shutDown.setAccessible(true);
            shutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PictureSelectorActivity.config = null;
        PictureSelectorActivity.listener = null;
        // Clearing the instance makes the next getInstance build a new manager and start a new
        // lookup and connection.
        AppConfigManager.instance = null;
        b.a.a.a.d_2.clearAccount();
        org.lasque.tusdk.impl.activity.TuHostActivity.pending = null;
    }
}
