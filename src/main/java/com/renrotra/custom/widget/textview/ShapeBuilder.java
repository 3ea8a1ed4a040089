/*
 * Collects shape settings through chained setters; into turns them into a GradientDrawable and
 * sets it as the View's background. With the selector on, into sets a two-state list whose pressed
 * entry has a darker fill. Nothing reaches the View until into is called, and each call builds new
 * drawables from the current settings, so the builder can be reused.
 */
package com.renrotra.custom.widget.textview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * 链式构建 GradientDrawable 并设为 View 背景；使用 selector 时按下态的填充色加深
 */
public class ShapeBuilder {

    private int shapeType = GradientDrawable.RECTANGLE;
    private float cornersRadius;
    private float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private boolean useSelector;

    /**
     * GradientDrawable 的形状类型，0 为矩形
     */
    public ShapeBuilder setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public ShapeBuilder setShapeCornersRadius(float radius) {
        cornersRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeBuilder setShapeUseSelector(boolean useSelector) {
        this.useSelector = useSelector;
        return this;
    }

    public void into(View view) {
        if (useSelector) {
            StateListDrawable selector = new StateListDrawable();
            // The pressed fill is the solid color blended 10% toward black. For white, 0xFFFFFFFF,
            // each channel becomes 255 × 0.9 = 229.5, cut to 229, which gives 0xFFE5E5E5. Only the
            // fill changes; stroke and corners match the normal state.
            selector.addState(new int[]{android.R.attr.state_pressed},
                    build(ColorUtils.blendARGB(solidColor, Color.BLACK, 0.1f)));
            // The empty state set matches every state, so it must come after the pressed entry.
            selector.addState(new int[]{}, build(solidColor));
            view.setBackground(selector);
        } else {
            view.setBackground(build(solidColor));
        }
    }

    private GradientDrawable build(int solid) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        // A uniform radius above 0 overrides the four corner values; otherwise the corner values
        // are used, and all four at 0 give square corners.
        if (cornersRadius > 0) {
            drawable.setCornerRadius(cornersRadius);
        } else {
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        drawable.setColor(solid);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
