// Stand-in for NetEase liveness detection's ActionType (not served here): the stand-in asks for no actions, so it names none.
package com.netease.nis.alivedetected;

public enum ActionType {
}
