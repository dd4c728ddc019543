/*
 * Draws a rounded-rectangle background behind its children, from shader or a first colour, with an
 * optional outline. A 2-second animator, created on attach and cancelled on detach, drives
 * ColorGradientUpdater and ColorRepeatListener, which work with the three colour arrays and
 * shiftColors.
 */
package com.mellador.pics.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.dialog.ColorGradientUpdater;
import app.dialog.ColorRepeatListener;

import com.mellador.pics.R;

/**
 * A card whose rounded background is a gradient drifting from one colour set to the next on every
 * animation repeat; grey when disabled, with an optional outline.
 */
public class ColorEffectLayout extends RelativeLayout {
    public boolean awaitingRestart, showDisableColor, stroke;
    public int[] initialColors, animatedColors, currentColors, disableColors;
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public Shader shader;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ColorEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the background would never be
        // painted.
        setWillNotDraw(false);
        initialColors = new int[]{context.getColor(R.color.effect_1), context.getColor(R.color.effect_2), context.getColor(R.color.effect_3)};
        animatedColors = initialColors.clone();
        currentColors = initialColors.clone();
        // Rotating once at the start puts animatedColors one slot ahead of currentColors: [e1, e2,
        // e3] becomes [e2, e3, e1].
        shiftColors();
        disableColors = new int[]{context.getColor(R.color.effect_disable_1), context.getColor(R.color.effect_disable_2)};
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp; at density 3 that is 6 px, and onDraw insets the shape by half of
        // it, 3 px.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(context.getColor(R.color.effect_stroke));
    }

    /**
     * Moves each target colour on by one slot.
     */
    public void shiftColors() {
        int first = animatedColors[0];
        // Rotates left in place for any array length of at least 1; a one-element array is left
        // unchanged.
        System.arraycopy(animatedColors, 1, animatedColors, 0, animatedColors.length - 1);
        animatedColors[animatedColors.length - 1] = first;
    }

    public void setShowDisableColor(boolean show) {
        showDisableColor = show;
        invalidate();
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is built on each attach, so reattaching restarts the cycle from 0.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ColorGradientUpdater(this));
        animator.addListener(new ColorRepeatListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the centred outline inside the view; the corner
        // radius is 12 dp.
        float radius = 12 * getResources().getDisplayMetrics().density, inset = strokePaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setShader(shader);
        // The colour paints the fill only while shader is null; with a shader set, the shader
        // supplies the pixels.
        paint.setColor((showDisableColor ? disableColors : currentColors)[0]);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (stroke) {
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        // Children are drawn after this in dispatchDraw, so they sit on top of the background.
        super.onDraw(canvas);
    }
}
