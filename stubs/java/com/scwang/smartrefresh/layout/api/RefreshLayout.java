// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here): the layout as creators and listeners see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
