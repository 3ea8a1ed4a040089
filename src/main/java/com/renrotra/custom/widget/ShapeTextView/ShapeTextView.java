/*
 * Reads shape attributes from XML and passes them to a ShapeHelper, which rebuilds the background
 * as a state list. The pressed and selected colors become fill-only states with stroke color 0.
 * The helper is applied only when at least one attribute was present. The two setters re-apply it
 * afterwards so each change shows at once.
 */
package com.renrotra.custom.widget.ShapeTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bbsdk.custom.R;

/**
 * 背景由 XML 形状属性（圆角、填充、描边、按下/选中色）生成的 TextView。
 * 未设置任何形状属性时保留原背景。
 */
public class ShapeTextView extends AppCompatTextView {

    private ShapeHelper shapeHelper;
    private int solidColor;
    private int strokeColor;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, defStyleAttr, 0);
        // getDimensionPixelOffset truncates to whole pixels, so a 4.6px radius becomes 4 before
        // the cast to float.
        float radius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shapeCornersRadius, 0);
        float topLeft = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shadowCornersTopLeftRadius, 0);
        float topRight = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shadowCornersTopRightRadius, 0);
        float bottomRight = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shadowCornersBottomRightRadius, 0);
        float bottomLeft = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shadowCornersBottomLeftRadius, 0);
        solidColor = a.getColor(R.styleable.ShapeTextView_shapeSolidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeTextView_shapeStrokeColor, 0);
        int strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_shapeStrokeWidth, 0);
        int pressedColor = a.getColor(R.styleable.ShapeTextView_shapeSelectorPressedColor, 0);
        int selectedColor = a.getColor(R.styleable.ShapeTextView_shapeSelectorNormalColor, 0);
        // getIndexCount counts the ShapeTextView attributes actually given in XML or the style, so
        // hasShape is false only when none of them is set.
        boolean hasShape = a.getIndexCount() > 0;
        a.recycle();

        // The per-corner array goes in first, then the uniform radius. ShapeHelper prefers the
        // uniform radius whenever it is above 0, so the corner attributes matter only when
        // shapeCornersRadius is absent or 0.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft})
                .setRadius(radius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, pressedColor)
                .setSelectedDrawable(0, selectedColor);
        if (hasShape) {
            shapeHelper.setNormalDrawable();
        }
    }

    /**
     * Keeps the stored stroke color and forces a rebuild, so this also replaces the background of
     * a view that had no shape attributes.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, solidColor);
        shapeHelper.setNormalDrawable();
    }

    /**
     * Also rebuilds and applies the background, even when no shape attributes were set in XML.
     */
    public void setStrokeWidth(int strokeWidth) {
        shapeHelper.setStrokeWidth(strokeWidth);
        shapeHelper.setNormalDrawable();
    }
}
