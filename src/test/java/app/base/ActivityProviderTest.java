/*
 * Checks that the test application is a started WonderApplication with ImageLoader ready. It then
 * drives two activities through their lifecycles to check ActivityProvider's two lists.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TestSupport;

import com.mellador.pics.base.WonderApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityProviderTest {
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void applicationStartsAndProviderFollowsActivities() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WonderApplication);
        assertSame(RuntimeEnvironment.getApplication(), WonderApplication.instance);
        assertTrue(ImageLoader.getInstance().isInited());
        ActivityProvider provider = ActivityProvider.instance;

        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).create();
        // Created but never resumed, the first activity is not returned yet.
        assertNull(provider.getActivity());
        first.start().resume();
        // setup runs create, start and resume, so second becomes the front.
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals(List.of(first.get(), second.get()), provider.activities);
        assertSame(second.get(), provider.getActivity());
        assertTrue(second.get().resumed);

        // Pausing removes nothing; only the later resume of first moves it to the end.
        second.pause();
        first.resume();
        assertSame(first.get(), provider.getActivity());
        first.pause();
        second.resume();
        // second is resumed last, so destroying it leaves the paused first activity in front,
        // showing that getActivity falls back to the previous entry.
        second.pause().stop().destroy();
        assertEquals(List.of(first.get()), provider.activities);
        assertSame(first.get(), provider.getActivity());
    }
}
