/*
 * Gives a RelativeLayout a rounded, stroked background that changes with its pressed and selected
 * states. At construction, init reads corner radii, stroke and colors from XML attributes and
 * feeds them to a ShapeHelper that holds three drawables: normal, pressed and selected. It then
 * shows the normal one. Afterwards the setSelected and setPressed overrides switch the helper's
 * drawable once the framework has recorded the new state, and the setters push colors, stroke
 * width and radius into the same helper. Fill and stroke color are kept in fields, so each setter
 * can rebuild the normal drawable without dropping the other value.
 */
package com.renrotra.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bbsdk.custom.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeHelper;

public class ShapeRelativeLayout extends RelativeLayout {

    /**
     * Built in init and dereferenced by every override and setter below.
     */
    private ShapeHelper shapeHelper;

    /**
     * Read back by setStrokeColor when it rebuilds the normal drawable, just as setSolidColor
     * reads strokeColor.
     */
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private int normalTextColor;
    private int selectedTextColor;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes take precedence over the defStyleAttr theme values; unset attributes read
        // as 0 below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout, defStyleAttr, 0);

        // Each radius is truncated to whole pixels by getDimensionPixelOffset, so 2.5px becomes 2,
        // and is then widened to float.
        float cornersRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shapeCornersRadius, 0);
        float cornersTopLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersTopLeftRadius, 0);
        float cornersTopRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersTopRightRadius, 0);
        float cornersBottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersBottomRightRadius, 0);
        float cornersBottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersBottomLeftRadius, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSolidColor, 0);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeStrokeColor, 0);
        // The pressed fill reads shapeSelectorPressedColor, but the selected stroke, the selected
        // fill and the selected text color all read the one shapeSelectorNormalColor attribute.
        int selectedSolidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSelectorPressedColor, 0);
        int selectedStrokeColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSelectorNormalColor, 0);
        int unSelectedSolidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSelectorNormalColor, 0);
        selectedTextColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSelectorNormalColor, 0);
        // A zero value means the attribute was absent, and normalTextColor is used instead.
        selectedTextColor = selectedTextColor == 0 ? normalTextColor : selectedTextColor;
        // All values have been copied out, as a recycled TypedArray must not be read again.
        typedArray.recycle();

        // The array gives each corner two equal entries, top-left through bottom-left clockwise;
        // the uniform cornersRadius call comes after it.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius,
                        cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius, cornersBottomLeftRadius})
                .setRadius(cornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectedSolidColor)
                .setSelectedDrawable(unSelectedSolidColor, selectedStrokeColor);

        // This is the same no-argument switch setSelected(false) makes, so the layout first
        // appears in its normal look.
        shapeHelper.setNormalDrawable();
    }

    /**
     * 选中的状态赋值
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // super runs first so that setPressed, which checks isSelected(), sees the updated value.
        super.setSelected(selected);

        if (selected) {
            shapeHelper.setSelectedDrawable();
        } else {
            shapeHelper.setNormalDrawable();
        }
    }


    /**
     * A press swaps in the pressed drawable; releasing restores the selected or normal one.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // While held, the pressed drawable wins even over selection; on release, a still-selected
        // view goes back to the selected drawable, otherwise to the normal one.
        if (pressed)
            shapeHelper.setPressDrawable();
        else if (isSelected())
            shapeHelper.setSelectedDrawable();
        else
            shapeHelper.setNormalDrawable();
    }

    /**
     * Rebuilds only the normal drawable, using the stored stroke color and the new fill; the
     * pressed and selected drawables do not receive this color here.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    public void setStrokeColor(int strokeColor) {
        // The color is handed to the helper as its stroke color and also used to rebuild the
        // normal drawable around the current fill.
        this.strokeColor = strokeColor;
        shapeHelper.setStrokeColor(strokeColor);
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Passed straight to the helper; the strokeWidth field keeps the value read in init.
        shapeHelper.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radius) {
        // Applies one radius to all four corners.
        shapeHelper.setRadius(radius);
    }
}
