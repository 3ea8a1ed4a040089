/*
 * Rong IM reference (quoted) message provider whose inherited config is changed in the
 * constructor: not centred horizontally, and drawn inside a content bubble.
 */
package com.renrotra.common.charView.provider;

import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;

/**
 * The reference message item in the app's conversation, on the same left/right layout as
 * MyTextMessageProvider.
 */
public class MyReferenceMessageItemProvider extends ReferenceMessageItemProvider {

    public MyReferenceMessageItemProvider() {
        mConfig.centerInHorizontal = false;
        mConfig.showContentBubble = true;
    }
}
