package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Call from @After.
     */
    public static void reset() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        try {
            Method shutDown = Branch.class.getDeclaredMethod("shutDown");
            shutDown.setAccessible(true);
            shutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PictureSelectorActivity.config = null;
        PictureSelectorActivity.listener = null;
        org.lasque.tusdk.impl.activity.TuHostActivity.pending = null;
    }
}
