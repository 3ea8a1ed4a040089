/*
 * Pager title that scales its text between an unselected and a selected size as the page scroll
 * percent changes, on top of the inherited color transition. Until setSize stores two positive
 * sizes, only the inherited behavior runs. Each enter or leave step also reapplies the horizontal
 * padding.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SizeTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float selectSize = -1;
    private float unSelectSize = -1;
    private float dFontSize = -1;
    private float maxPadding = -1;
    private float minPadding = -1;
    /** 标题左右两侧的padding */
    private int paddingLeftRight;
    private Context mContext;

    public SizeTransitionPagerTitleView(Context context) {
        super(context);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Default horizontal padding is 10dp converted to pixels, and setPaddingLeftRight replaces
        // it.
        paddingLeftRight = UIUtil.dip2px(context, 10);
        mContext = context;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (unSelectSize > 0 && selectSize > 0) {
            // Size grows linearly in sp. With sizes 18 and 14, dFontSize is 4, so an enterPercent
            // of 0.5 gives 16.
            setTextSize(unSelectSize + dFontSize * enterPercent);
            float paddingInterval = maxPadding - minPadding;
            setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (unSelectSize > 0 && selectSize > 0) {
            // Mirrors onEnter by shrinking from the selected size, so a leavePercent of 1 lands on
            // the unselected size.
            setTextSize((selectSize - dFontSize * leavePercent));
            float paddingInterval = maxPadding - minPadding;
            setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        }
    }

    public void setPaddingLeftRight(int paddingLeftRight) {
        this.paddingLeftRight = paddingLeftRight;
    }

    public void setSize(final float selectSize, final float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        // Both transitions use this cached difference, which is negative when the selected size is
        // smaller.
        dFontSize = selectSize - unSelectSize;
    }
}
