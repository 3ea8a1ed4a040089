// Stand-in for SmartRefreshLayout 1.x's RefreshState (not served here): the states a header or footer shows.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
