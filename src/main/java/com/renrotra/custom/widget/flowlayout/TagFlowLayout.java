/*
 * Fills the flow layout from a TagAdapter in a single pass, creating each view once per setAdapter
 * call.
 */
package com.renrotra.custom.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由 TagAdapter 提供标签 View 的流式布局
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Old tags are removed first, so calling setAdapter again after the data changes replaces
        // every tag view.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
