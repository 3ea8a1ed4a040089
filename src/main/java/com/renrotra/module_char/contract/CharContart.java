/*
 * Holds the callback a chat list screen gets to show whether the connection is up.
 */
package com.renrotra.module_char.contract;

public class CharContart {
    /**
     * The chat tab's list screen.
     */
    public interface CharView {
        void showConnectMsg(boolean isConnect);
    }
}
