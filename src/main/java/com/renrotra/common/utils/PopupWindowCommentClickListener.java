package com.renrotra.common.utils;

/**
 * Callback that hands a single String to the implementing listener.
 */
public interface PopupWindowCommentClickListener {
    void commentPopupWindowClick(String content);
}
