// Stand-in for RongCloud CallKit's RingingMode (not served here).
package io.rong.callkit.util;

public enum RingingMode {
    Incoming, Outgoing
}
