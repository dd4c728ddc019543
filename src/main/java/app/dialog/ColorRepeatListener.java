/*
 * At each animation repeat, copies the reached target colours into initialColors so the next cycle
 * starts where the last one ended. It also flags awaitingRestart for ColorGradientUpdater and then
 * calls shiftColors.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mellador.pics.view.ColorEffectLayout;

public class ColorRepeatListener extends AnimatorListenerAdapter {
    public final ColorEffectLayout layout;

    @Override
    public void onAnimationRepeat(Animator animation) {
        this.layout.awaitingRestart = true;
        int[] initialColors = this.layout.initialColors;
        int[] animatedColors = this.layout.animatedColors;
        // The loop is bounded by initialColors, so animatedColors must be at least as long.
        for (int k = 0; k < initialColors.length; k++) {
            initialColors[k] = animatedColors[k];
        }
        this.layout.shiftColors();
    }

    public ColorRepeatListener(ColorEffectLayout layout) {
        this.layout = layout;
    }
}
