/*
 * Draws a filled, anti-aliased circle centred in the view, with its color and radius read from XML
 * attributes and its color changeable at runtime.
 */
package com.elrevo.three.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.elrevo.three.R;

public class CicleView extends View {
    private int mColor = Color.WHITE;
    private Paint paint;
    private int radius = 10;

    public CicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CicleView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CicleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Cicle_View);
        // Index 0 is the color and index 1 the radius; when an attribute is absent, white or 10
        // pixels remains, and the radius is truncated to whole pixels.
        mColor = a.getColor(0, mColor);
        radius = a.getDimensionPixelOffset(1, radius);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //创建画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        // Integer division rounds the centre down, so a 25 by 40 view is centred at 12, 20.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.radius, paint);
    }

    public void setColor(int color) {
        this.mColor = color;
        // invalidate makes the new color appear on the next draw.
        invalidate();
    }
}
