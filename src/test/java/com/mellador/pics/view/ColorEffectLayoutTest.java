package com.mellador.pics.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mellador.pics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ColorEffectLayoutTest {
    @Test
    public void repeatMovesColoursOnAndDetachStops() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ColorEffectLayout card = (ColorEffectLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_my_permission, root, true).findViewById(R.id.button);
        int[] targets = card.animatedColors.clone();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertArrayEquals(targets, card.initialColors);
        assertArrayEquals(new int[]{targets[1], targets[2], targets[0]}, card.animatedColors);
        assertNotNull(card.shader);
        root.removeAllViews();
        assertFalse(card.animator.isRunning());
    }
}
