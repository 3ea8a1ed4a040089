// Stand-in for RongCloud Push's PushType (not served here): the channel a push came through (only the own one here).
package io.rong.push;

public enum PushType {
    RONG
}
