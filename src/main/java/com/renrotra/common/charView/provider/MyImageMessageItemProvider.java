/*
 * Rong IM image message provider whose inherited config is changed in the constructor: not centred
 * horizontally, and drawn inside a content bubble.
 */
package com.renrotra.common.charView.provider;

import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;

/**
 * The image message item in the app's conversation, on the same left/right layout as
 * MyTextMessageProvider.
 */
public class MyImageMessageItemProvider extends ImageMessageItemProvider {

    public MyImageMessageItemProvider() {
        mConfig.centerInHorizontal = false;
        mConfig.showContentBubble = true;
    }
}
