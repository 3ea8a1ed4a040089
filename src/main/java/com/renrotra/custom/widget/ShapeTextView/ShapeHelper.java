/*
 * Stores a View's shape settings (corner radii, stroke width, and normal, pressed and selected
 * colors) and rebuilds the View's whole background from them. Setters store values and return this
 * for chaining. Nothing is drawn until one of the no-argument set*Drawable methods calls apply;
 * after that, every setter redraws at once. Each rebuild creates a new StateListDrawable with one
 * GradientDrawable per state.
 */
package com.renrotra.custom.widget.ShapeTextView;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 按圆角、描边与颜色生成 View 背景：常态、按下、选中三种样式放在一个 StateListDrawable 里，
 * 随 View 的 pressed/selected 状态切换。按下或选中的颜色都为 0 时该状态沿用常态样式。
 */
public class ShapeHelper {

    private final View view;
    private float radius;
    private float[] radii;
    private int strokeWidth;
    private int normalStrokeColor, normalSolidColor;
    private int pressStrokeColor, pressSolidColor;
    private int selectedStrokeColor, selectedSolidColor;
    /**
     * Stays false until apply first runs. Until then, setters called during construction only
     * store values and replace no background.
     */
    private boolean applied;

    public ShapeHelper(View view) {
        this.view = view;
    }

    /**
     * 四角半径，每角 x、y 两个值，顺序为左上、右上、右下、左下
     */
    public ShapeHelper setRadius(float[] radii) {
        this.radii = radii;
        return refresh();
    }

    /**
     * 统一圆角，大于 0 时优先于四角半径
     */
    public ShapeHelper setRadius(float radius) {
        this.radius = radius;
        return refresh();
    }

    public ShapeHelper setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return refresh();
    }

    public ShapeHelper setStrokeColor(int strokeColor) {
        normalStrokeColor = strokeColor;
        return refresh();
    }

    public ShapeHelper setNormalDrawable(int strokeColor, int solidColor) {
        normalStrokeColor = strokeColor;
        normalSolidColor = solidColor;
        return refresh();
    }

    public ShapeHelper setPressDrawable(int strokeColor, int solidColor) {
        pressStrokeColor = strokeColor;
        pressSolidColor = solidColor;
        return refresh();
    }

    public ShapeHelper setSelectedDrawable(int strokeColor, int solidColor) {
        selectedStrokeColor = strokeColor;
        selectedSolidColor = solidColor;
        return refresh();
    }

    /**
     * The three no-argument methods all do the same thing: each rebuilds the background with all
     * states, not just the one in its name.
     */
    public void setNormalDrawable() {
        apply();
    }

    public void setPressDrawable() {
        apply();
    }

    public void setSelectedDrawable() {
        apply();
    }

    private ShapeHelper refresh() {
        if (applied) {
            apply();
        }
        return this;
    }

    private void apply() {
        applied = true;
        StateListDrawable drawable = new StateListDrawable();
        // Pressed and selected entries are added before the empty state set because
        // StateListDrawable uses the first entry that matches. The empty set matches every state,
        // so if it were added first it would hide both. A View that is both pressed and selected
        // shows the pressed style.
        if (pressStrokeColor != 0 || pressSolidColor != 0) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, build(pressStrokeColor, pressSolidColor));
        }
        if (selectedStrokeColor != 0 || selectedSolidColor != 0) {
            drawable.addState(new int[]{android.R.attr.state_selected}, build(selectedStrokeColor, selectedSolidColor));
        }
        drawable.addState(new int[]{}, build(normalStrokeColor, normalSolidColor));
        view.setBackground(drawable);
    }

    private GradientDrawable build(int strokeColor, int solidColor) {
        GradientDrawable shape = new GradientDrawable();
        // A uniform radius above 0 takes priority over the per-corner array; with neither set,
        // corners stay square. For example, radius 8 with radii also set still gives four 8px
        // corners.
        if (radius > 0) {
            shape.setCornerRadius(radius);
        } else if (radii != null) {
            shape.setCornerRadii(radii);
        }
        shape.setColor(solidColor);
        shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }
}
