package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mellador.pics.view.ColorEffectLayout;

/**
 * On each repeat, the previous target colors become the new start colors before shiftColors runs.
 */
public class ColorRepeatListener extends AnimatorListenerAdapter {
    public final ColorEffectLayout layout;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        // Tells ColorGradientUpdater to skip frames until the animated value drops to 0.95 or
        // below.
        this.layout.flagged = true;
        int[] initial_colors = this.layout.initialColors;
        int[] animated_colors = this.layout.animatedColors;
        // Requires animatedColors to be at least as long as initialColors.
        for (int k = 0; k < initial_colors.length; k++) {
            initial_colors[k] = animated_colors[k];
        }
        this.layout.shiftColors();
    }

    public ColorRepeatListener(ColorEffectLayout relative) {
        this.layout = relative;
    }
}
