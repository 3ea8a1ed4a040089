// Stand-in for RongCloud IMKit's RongUserInfoManager (not served here): the user info cache the app fills.
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    /** The app has no group chats and no group source, so there is never a group to give. */
    public Group getGroupInfo(String groupId) {
        return null;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        IMCenter.getInstance().changed();
    }
}
