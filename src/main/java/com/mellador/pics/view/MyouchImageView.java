/*
 * Collage slot image view drawn through its image matrix, with a 4 dp outline drawn over the image
 * only when both display and the view's selected state are on.
 */
package com.mellador.pics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mellador.pics.R;

/**
 * A collage slot: its image moves by matrix, and while display is on a selected slot is outlined.
 */
public class MyouchImageView extends ImageView {
    public Matrix matrix = new Matrix();
    public boolean display;
    public Paint paint = new Paint();

    public MyouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw the image with its image matrix instead of
        // fitting it to the bounds.
        setScaleType(ScaleType.MATRIX);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.collage_outline));
    }

    public void setIsDisplay(boolean display) {
        this.display = display;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn after the image so it stays on top.
        super.onDraw(canvas);
        if (display && isSelected()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
