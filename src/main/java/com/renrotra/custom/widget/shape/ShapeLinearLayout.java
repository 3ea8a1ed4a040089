/*
 * Gives a LinearLayout a rounded, stroked background that follows its pressed and selected states,
 * and applies the same shape through two objects. At construction, init reads radii, stroke and
 * colors from XML attributes into fields and builds a ShapeHelper with normal, pressed and
 * selected drawables. It then shows the normal one. Next, initShape hands the same fields to a
 * ShapeBuilder that is applied to this view. Afterwards only the helper reacts: the setSelected
 * and setPressed overrides switch its drawables once the framework state has changed, and the
 * setters update it. The builder is not touched again after construction.
 */
package com.renrotra.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bbsdk.custom.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeHelper;
import com.renrotra.custom.widget.textview.ShapeBuilder;

public class ShapeLinearLayout extends LinearLayout {

    /**
     * Created in init; the state overrides and setters all dereference it.
     */
    private ShapeHelper shapeHelper;
    /**
     * Created at field initialisation, so it already exists when the constructor reaches init and
     * then initShape.
     */
    private ShapeBuilder shapeBuilder = new ShapeBuilder();

    /**
     * Radii are fields rather than locals because initShape reads them after init has recycled the
     * TypedArray.
     */
    private float cornersRadius;
    private float cornersTopLeftRadius;
    private float cornersTopRightRadius;
    private float cornersBottomRightRadius;
    private float cornersBottomLeftRadius;
    /**
     * Shared with the setters, so a new fill keeps the current stroke color and a new stroke color
     * keeps the current fill.
     */
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private int normalTextColor;
    private int selectedTextColor;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes in the XML win over the theme's defStyleAttr values; anything unset reads as
        // 0 below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout, defStyleAttr, 0);

        // getDimensionPixelOffset truncates, so a 7.9px radius is stored as 7.0.
        cornersRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shapeCornersRadius, 0);
        cornersTopLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersTopLeftRadius, 0);
        cornersTopRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersTopRightRadius, 0);
        cornersBottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersBottomRightRadius, 0);
        cornersBottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersBottomLeftRadius, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSolidColor, 0);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeStrokeColor, 0);
        // Only the pressed fill uses shapeSelectorPressedColor; the selected stroke, the selected
        // fill and the selected text color all read shapeSelectorNormalColor.
        int selectedSolidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSelectorPressedColor, 0);
        int selectedStrokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSelectorNormalColor, 0);
        int unSelectedSolidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSelectorNormalColor, 0);
        selectedTextColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSelectorNormalColor, 0);
        // A missing attribute reads as 0 and falls back to normalTextColor.
        selectedTextColor = selectedTextColor == 0 ? normalTextColor : selectedTextColor;
        // Every attribute is already copied out, since the TypedArray must not be read after
        // recycle.
        typedArray.recycle();

        // Each corner's radius appears twice in the eight-entry array, in top-left, top-right,
        // bottom-right, bottom-left order, and the single cornersRadius is set after the array.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius,
                        cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius, cornersBottomLeftRadius})
                .setRadius(cornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectedSolidColor)
                .setSelectedDrawable(unSelectedSolidColor, selectedStrokeColor);

        // This is the same no-argument switch that setSelected(false) uses, so the view starts
        // with the normal look.
        shapeHelper.setNormalDrawable();

        // Runs after the helper has set the normal drawable, so whatever the builder's into(this)
        // applies to the view comes last.
        initShape();
    }

    private void initShape() {
        // Receives the same radii, fill, stroke color and stroke width as the helper, with the
        // selector option turned on; the pressed and selected colors are not passed here.
        shapeBuilder
                .setShapeType(0)
                .setShapeCornersRadius(cornersRadius)
                .setShapeCornersTopLeftRadius(cornersTopLeftRadius)
                .setShapeCornersTopRightRadius(cornersTopRightRadius)
                .setShapeCornersBottomRightRadius(cornersBottomRightRadius)
                .setShapeCornersBottomLeftRadius(cornersBottomLeftRadius)
                .setShapeSolidColor(solidColor)
                .setShapeStrokeColor(strokeColor)
                .setShapeStrokeWidth(strokeWidth)
                .setShapeUseSelector(true)
                .into(this);
    }

    /**
     * 选中的状态赋值
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Calling super first makes isSelected() current before setPressed relies on it.
        super.setSelected(selected);

        if (selected) {
            shapeHelper.setSelectedDrawable();
        } else {
            shapeHelper.setNormalDrawable();
        }
    }


    /**
     * A press swaps to the pressed drawable; a release restores the selected or normal one.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // For example, pressing a selected row shows the pressed drawable, and releasing it brings
        // back the selected one because isSelected() is still true.
        if (pressed)
            shapeHelper.setPressDrawable();
        else if (isSelected())
            shapeHelper.setSelectedDrawable();
        else
            shapeHelper.setNormalDrawable();
    }

    /**
     * Rebuilds the helper's normal drawable with the stored stroke color; the builder keeps the
     * fill it was given at construction.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    public void setStrokeColor(int strokeColor) {
        // The new color is passed both as the helper's stroke color and into a normal drawable
        // rebuilt around the current fill.
        this.strokeColor = strokeColor;
        shapeHelper.setStrokeColor(strokeColor);
        shapeHelper.setNormalDrawable(strokeColor, this.solidColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Only the helper sees the new width; the strokeWidth field and the builder keep the
        // inflated value.
        shapeHelper.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radius) {
        // Applies one radius to all four corners through the helper alone.
        shapeHelper.setRadius(radius);
    }
}
