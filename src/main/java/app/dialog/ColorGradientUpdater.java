/*
 * Per-frame listener that blends each colour slot from initialColors toward animatedColors by the
 * animated fraction. It then rebuilds a LinearGradient along the layout's bottom edge and requests
 * a redraw. It works with ColorRepeatListener, which sets awaitingRestart at each repeat.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.mellador.pics.view.ColorEffectLayout;

public class ColorGradientUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ColorEffectLayout layout;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Float values.
        float fraction = (float) animation.getAnimatedValue();
        // After a repeat, frames whose fraction is still above 0.95 are skipped. The first frame
        // at or below 0.95 clears the flag and blending resumes.
        if (this.layout.awaitingRestart) {
            if (fraction > 0.95f) {
                return;
            }
            this.layout.awaitingRestart = false;
        }
        for (int i = 0; i < this.layout.animatedColors.length; i++) {
            // Interpolates each slot between its start and target colors. currentColors and
            // initialColors must be at least as long as animatedColors.
            this.layout.currentColors[i] = (int) this.layout.evaluator.evaluate(fraction, this.layout.initialColors[i], this.layout.animatedColors[i]);
        }
        // The gradient runs from (0, height) to (width, height). Null positions space the colours
        // evenly. showDisableColor swaps in disableColors in place of the blended ones.
        this.layout.shader = new LinearGradient(0.0f, this.layout.getHeight(), this.layout.getWidth(), this.layout.getHeight(), this.layout.showDisableColor ? this.layout.disableColors : this.layout.currentColors, null, Shader.TileMode.CLAMP);
        this.layout.postInvalidate();
    }

    public ColorGradientUpdater(ColorEffectLayout layout) {
        this.layout = layout;
    }
}
