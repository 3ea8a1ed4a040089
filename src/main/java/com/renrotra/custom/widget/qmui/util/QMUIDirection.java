/*
 * Names four travel directions, two horizontal and two vertical, each the reverse of another.
 */
package com.renrotra.custom.widget.qmui.util;

public enum QMUIDirection {

    /**
     * 从左到右的方向
     */
    LEFT_TO_RIGHT,

    /**
     * 从上到下的方向
     */
    TOP_TO_BOTTOM,

    /**
     * 从右到左的方向
     */
    RIGHT_TO_LEFT,

    /**
     * 从下到上的方向
     */
    BOTTOM_TO_TOP
}
