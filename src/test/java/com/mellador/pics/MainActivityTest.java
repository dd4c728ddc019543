package com.mellador.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.TestSupport;

import com.mellador.pics.component.PhotoSkinActivity;
import com.mellador.pics.component.PhotoStickerEditActivity;
import com.mellador.pics.p.WonderPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    String openedByAdd(int tab) {
        activity.tabButtons.get(tab).performClick();
        activity.findViewById(R.id.add).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabSelectsItselfItsPageAndTitle() {
        int[] titles = {R.string.main_5, R.string.main_6, R.string.main_7, R.string.main_8};
        for (int tab : new int[]{2, 0, 3, 1}) {
            activity.tabButtons.get(tab).performClick();
            for (int other = 0; other < 4; other++) {
                assertEquals(other == tab, activity.tabButtons.get(other).isSelected());
            }
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertEquals(activity.getString(titles[tab]), ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        }
    }

    @Test
    public void addOpensPayGuideWhenUnpaid() {
        assertEquals(WonderPayActivity.class.getName(), openedByAdd(3));
    }

    @Test
    public void addOpensTheTabsScreenWhenPurchased() throws Exception {
        TestSupport.purchase(activity);
        assertEquals(PhotoSkinActivity.class.getName(), openedByAdd(0));
        assertEquals(PhotoStickerEditActivity.class.getName(), openedByAdd(2));
        assertEquals(MyEditCPhotoActivity.class.getName(), openedByAdd(3));
    }
}
