/*
 * Bottom dialog for choosing one of four beauty filters. Each tap stores a mode number, redraws
 * the four tiles so that only the chosen one is highlighted, and applies the matching
 * RCRTCBeautyFilter to the shared RCRTCBeautyEngine instance. Views are bound through ButterKnife
 * with R2 ids, while onViewClicked compares against R ids. mode lives in the dialog object, so
 * reopening the same instance keeps the last choice highlighted. The highlight follows only mode
 * and never reads the engine's filter back.
 */
package com.renrotra.module_char.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.beauty.RCRTCBeautyEngine;
import cn.rongcloud.beauty.RCRTCBeautyFilter;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_char.R;
import com.renrotra.module_char.R2;

public class FilterDialog extends BaseDialog {
    @BindView(R2.id.relat_romantic)
    ShapeRelativeLayout shapeRelativeLayoutRomantic;
    @BindView(R2.id.relat_beautiful)
    ShapeRelativeLayout shapeRelativeLayoutBeautiful;
    @BindView(R2.id.relat_freshness)
    ShapeRelativeLayout shapeRelativeLayoutFreshness;
    @BindView(R2.id.relat_ordinary)
    ShapeRelativeLayout shapeRelativeLayoutOrdinary;
    @BindView(R2.id.tv_romantic)
    TextView tv_romantic;
    @BindView(R2.id.tv_beautiful)
    TextView tv_beautiful;
    @BindView(R2.id.freshness)
    TextView tv_freshness;
    @BindView(R2.id.tv_ordinary)
    TextView tv_ordinary;


    /**
     * It starts at 4, so a new dialog highlights the ordinary tile whatever filter the engine
     * already has.
     */
    private int mode = 4;//1，浪漫 2，唯美 3，清新 4，普通

    private Context context;

    public FilterDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_char_dialog_filter);
        setGravity(Gravity.BOTTOM);
        // Binding must come after setContentView, because the views are looked up in the dialog's
        // window; setChooseMode on the next line needs those fields filled.
        ButterKnife.bind(this);
        setChooseMode(mode);

    }

    /**
     * Paints all four tiles in one pass, so switching modes needs no record of the previous one.
     * The tile matching mode gets a color_9A68ED stroke of width DpUtils.px2dip(context, 1) and
     * color_9A68ED text. The others get a white zero-width stroke and color_999999 text. For
     * example, mode 3 highlights only the freshness tile, and a value outside 1 to 4 highlights
     * none.
     */
    private void setChooseMode(int mode) {
        shapeRelativeLayoutRomantic.setStrokeColor(mode == 1 ? context.getResources().getColor(R.color.color_9A68ED) : Color.WHITE);
        shapeRelativeLayoutBeautiful.setStrokeColor(mode == 2 ? context.getResources().getColor(R.color.color_9A68ED) : Color.WHITE);
        shapeRelativeLayoutFreshness.setStrokeColor(mode == 3 ? context.getResources().getColor(R.color.color_9A68ED) : Color.WHITE);
        shapeRelativeLayoutOrdinary.setStrokeColor(mode == 4 ? context.getResources().getColor(R.color.color_9A68ED) : Color.WHITE);
        shapeRelativeLayoutRomantic.setStrokeWidth(mode == 1 ? DpUtils.px2dip(context, 1) : 0);
        shapeRelativeLayoutBeautiful.setStrokeWidth(mode == 2 ? DpUtils.px2dip(context, 1) : 0);
        shapeRelativeLayoutFreshness.setStrokeWidth(mode == 3 ? DpUtils.px2dip(context, 1) : 0);
        shapeRelativeLayoutOrdinary.setStrokeWidth(mode == 4 ? DpUtils.px2dip(context, 1) : 0);
        tv_romantic.setTextColor(mode == 1 ? context.getResources().getColor(R.color.color_9A68ED) : context.getResources().getColor(R.color.color_999999));
        tv_beautiful.setTextColor(mode == 2 ? context.getResources().getColor(R.color.color_9A68ED) : context.getResources().getColor(R.color.color_999999));
        tv_freshness.setTextColor(mode == 3 ? context.getResources().getColor(R.color.color_9A68ED) : context.getResources().getColor(R.color.color_999999));
        tv_ordinary.setTextColor(mode == 4 ? context.getResources().getColor(R.color.color_9A68ED) : context.getResources().getColor(R.color.color_999999));
    }

    /**
     * Has the same effect as tapping the ordinary tile: mode 4, a redraw and the NONE filter.
     */
    private void reSet() {
        mode = 4;
        setChooseMode(mode);
        RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.NONE);
    }


    /**
     * Tile to engine filter: romantic gives ROMANTIC, beautiful gives ESTHETIC, freshness gives
     * FRESH and ordinary gives NONE; the dismiss button closes the dialog without touching the
     * filter or mode.
     */
    @OnClick({R2.id.img_dismiss, R2.id.img_reSet, R2.id.linear_romantic, R2.id.linear_beautiful, R2.id.linear_freshness, R2.id.linear_ordinary})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_dismiss) {
            this.dismiss();
        } else if (view.getId() == R.id.img_reSet) {
            reSet();
        } else if (view.getId() == R.id.linear_romantic) {
            mode = 1;
            setChooseMode(mode);
            RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.ROMANTIC);
        } else if (view.getId() == R.id.linear_beautiful) {
            mode = 2;
            setChooseMode(mode);
            RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.ESTHETIC);
        } else if (view.getId() == R.id.linear_freshness) {
            mode = 3;
            setChooseMode(mode);
            RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.FRESH);
        }else if (view.getId() == R.id.linear_ordinary) {
            mode = 4;
            setChooseMode(mode);
            RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.NONE);
        }
    }
}
