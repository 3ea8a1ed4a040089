/*
 * Extends the line indicator by setting a horizontal gradient shader on its paint before every
 * draw.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A line indicator painted with a gradient from the start colour (left) to the end colour (right).
 */
public class LineGradientPagerIndicator extends LinePagerIndicator {
    /**
     * Both colours start at 0, which is fully transparent, until their setters run.
     */
    private int startColor;
    private int endColor;

    public LineGradientPagerIndicator(Context context) {
        super(context);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient spans the whole view width, not just the line, so a short line shows only
        // the slice of colours beneath it. The shader is rebuilt on each draw so that it follows
        // size changes.
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
