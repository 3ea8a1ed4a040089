package com.renrotra.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.renrotra.common.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LineGradientPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SizeTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class BaseNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> titleList;

    /**
     * A value of 0 for any color or size field means "unset" and falls back to defaults. So 0, the
     * fully transparent color, cannot be chosen.
     */
    private int startColor = 0;
    private int endColor = 0;

    private float selectSize = 0;
    private float unSelectSize = 0;
    private int selectColor = 0;
    private int unSelectColor = 0;

    /**
     * -1 means "keep the title view's default padding".
     */
    private int paddingLeftRight =-1;
    private List<Integer> badgeList;
    private IndicatorTitleClickListener indicatorTitleClickListener;

    public BaseNavigatorAdapter(List<String> titleList) {
        this.titleList = titleList;
    }

    public BaseNavigatorAdapter(List<String> titleList, IndicatorTitleClickListener indicatorTitleClickListener) {
        this.titleList = titleList;
        this.indicatorTitleClickListener = indicatorTitleClickListener;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setSelectSize(float selectSize) {
        this.selectSize = selectSize;
    }

    public void setUnSelectSize(float unSelectSize) {
        this.unSelectSize = unSelectSize;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    /**
     * The first argument is the selected size.
     */
    public final BaseNavigatorAdapter setTextSize(float startSize,float unSelectSize) {
        this.selectSize = startSize;
        this.unSelectSize = unSelectSize;
        return this;
    }
    public final BaseNavigatorAdapter setTextColor(int selectColor,int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final BaseNavigatorAdapter setIndicatorColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        return this;
    }
    public final BaseNavigatorAdapter setPaddingLeftRight(int paddingLeftRight) {
        this.paddingLeftRight = paddingLeftRight;
        return this;
    }
    @Override
    public int getCount() {

        // A null title list yields no tabs.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        SizeTransitionPagerTitleView simplePagerTitleView = new SizeTransitionPagerTitleView(context);
        // The tag holds the title text, so a view can be matched back to its title.
        simplePagerTitleView.setTag(titleList.get(index));
        if (paddingLeftRight!=-1)
            simplePagerTitleView.setPaddingLeftRight(paddingLeftRight);
        // If either size is 0, both fall back to 18 selected and 16 unselected.
        if (selectSize == 0 || unSelectSize == 0)
            simplePagerTitleView.setSize(18, 16);
        else
            simplePagerTitleView.setSize(selectSize, unSelectSize);
        simplePagerTitleView.setText(titleList.get(index));
        // Both colors must be set; otherwise both come from the color_text1 and color_text2
        // resources.
        if (selectColor == 0 || unSelectColor == 0) {
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_text2));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_text1));

        } else {
            simplePagerTitleView.setNormalColor(unSelectColor);
            simplePagerTitleView.setSelectedColor(selectColor);
        }
        // index is captured per view, so each click reports the position it was built for. The
        // listener is read at click time, so setting it later still works.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorTitleClickListener != null) {
                    indicatorTitleClickListener.onTitleClick(index);
                }
            }
        });
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        if (badgeList != null && badgeList.size() != 0) {
            for (int i = 0; i < badgeList.size(); i++) {
                badgeList.get(i).intValue();
            }
        }
        // The badge is cleared once its tab is selected.
        badgePagerTitleView.setAutoCancelBadge(true);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LineGradientPagerIndicator indicator = new LineGradientPagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

        // The gradient is used only when both ends are set; otherwise both come from the button
        // color resources.
        if (startColor == 0 || endColor == 0) {
            indicator.setStartColor(context.getResources().getColor(R.color.color_button_start));
            indicator.setEndColor(context.getResources().getColor(R.color.color_button_end));
        } else {
            indicator.setStartColor(startColor);
            indicator.setEndColor(endColor);
        }

        indicator.setYOffset(SizeUtils.dp2px(12));
        indicator.setLineHeight(UIUtil.dip2px(context, 6));
        // The radius is half the 6 dp line height, so the line ends are fully rounded.
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The two edges move with different easing, so the line stretches and then shrinks during
        // a swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    public void setBadgesList(List<Integer> badges) {
        this.badgeList = badges;
    }


    public void setIndicatorTitleClickListener(IndicatorTitleClickListener indicatorTitleClickListener) {
        this.indicatorTitleClickListener = indicatorTitleClickListener;
    }

    public interface IndicatorTitleClickListener {
        void onTitleClick(int index);
    }
}
