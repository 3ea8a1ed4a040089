/*
 * Gives a FrameLayout a rounded, stroked background whose look follows the view's pressed and
 * selected states. At construction, init reads corner radii, stroke and colors from XML attributes
 * and hands them to a ShapeHelper as three drawables: normal, pressed and selected. It then shows
 * the normal one. The setSelected and setPressed overrides ask the helper to switch drawables
 * after the framework state has changed, and the public setters push new colors, width or radius
 * into the same helper. The solidColor and strokeColor fields are shared by the setters, so
 * changing one keeps the other when the normal drawable is rebuilt.
 */
package com.renrotra.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bbsdk.custom.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeHelper;

public class ShapeFrameLayout extends FrameLayout {

    /**
     * Created in init; every override and setter below dereferences it.
     */
    private ShapeHelper shapeHelper;

    /**
     * Kept so setStrokeColor can rebuild the normal drawable without losing the fill, and
     * setSolidColor without losing the stroke.
     */
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private int normalTextColor;
    private int selectedTextColor;

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values come from the XML attributes first and then from defStyleAttr in the theme; any
        // attribute left unset reads as 0 below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout, defStyleAttr, 0);

        // getDimensionPixelOffset truncates to whole pixels, so 4.6px becomes 4 before it is
        // widened to float.
        float cornersRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shapeCornersRadius, 0);
        float cornersTopLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersTopLeftRadius, 0);
        float cornersTopRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersTopRightRadius, 0);
        float cornersBottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersBottomRightRadius, 0);
        float cornersBottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersBottomLeftRadius, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSolidColor, 0);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeStrokeColor, 0);
        // The pressed fill comes from shapeSelectorPressedColor, while the selected stroke, the
        // selected fill and the selected text color all read the same shapeSelectorNormalColor
        // attribute.
        int selectedSolidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSelectorPressedColor, 0);
        int selectedStrokeColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSelectorNormalColor, 0);
        int unSelectedSolidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSelectorNormalColor, 0);
        selectedTextColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSelectorNormalColor, 0);
        // An absent attribute reads as 0 and falls back to normalTextColor.
        selectedTextColor = selectedTextColor == 0 ? normalTextColor : selectedTextColor;
        // Every value is copied out first, since the TypedArray must not be read after recycle.
        typedArray.recycle();

        // The eight-entry array repeats each corner's radius twice, in top-left, top-right,
        // bottom-right, bottom-left order; the single cornersRadius is applied after it.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius,
                        cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius, cornersBottomLeftRadius})
                .setRadius(cornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectedSolidColor)
                .setSelectedDrawable(unSelectedSolidColor, selectedStrokeColor);
        // This no-argument form is the same switch that setSelected(false) uses, so the view
        // starts out with the normal look.
        shapeHelper.setNormalDrawable();

    }

    /**
     * 选中的状态赋值
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // super runs first so isSelected() already reports the new value when setPressed later
        // checks it.
        super.setSelected(selected);

        if (selected) {
            shapeHelper.setSelectedDrawable();
        } else {
            shapeHelper.setNormalDrawable();
        }
    }


    /**
     * A press swaps in the pressed drawable; a release restores the selected or normal one.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Pressed outranks selected: a selected view shows the pressed drawable while held, and on
        // release isSelected() is still true, so it returns to the selected one.
        if (pressed)
            shapeHelper.setPressDrawable();
        else if (isSelected())
            shapeHelper.setSelectedDrawable();
        else
            shapeHelper.setNormalDrawable();
    }

    /**
     * Rebuilds only the normal drawable, pairing the stored stroke color with the new fill; the
     * pressed and selected drawables are not given the new color here.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    public void setStrokeColor(int strokeColor) {
        // The new color goes to the helper's stroke color and also into a rebuilt normal drawable
        // that keeps the current fill.
        this.strokeColor = strokeColor;
        shapeHelper.setStrokeColor(strokeColor);
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    /**
     * Goes straight to the helper; the strokeWidth field keeps its inflated value.
     */
    public void setStrokeWidth(int strokeWidth) {
        shapeHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets one radius for all four corners.
     */
    public void setRadius(int radius) {
        shapeHelper.setRadius(radius);
    }
}
