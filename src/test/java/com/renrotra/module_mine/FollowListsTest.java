/*
 * Checks the follow, fan and visitor lists, driving changes from profile pages and from the rows
 * themselves. Each test compares the flattened screen texts and asks the server for the relation
 * value. A list row shows the name, the age, sign and city line, and a button whose label gives
 * the follow state.
 */
package com.renrotra.module_mine;

import com.renrotra.module_main.ui.activity.UserInfoActivity;


import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowListsTest extends MineTest {

    /**
     * Reads the relation field for the given user from the server. The tests expect 0 after an
     * unfollow and 2 after following a fan back.
     */
    private int relationTo(long userId) throws Exception {
        return server("getOtherUserInfo", ",\"userId\":" + userId).get("relation").getAsInt();
    }

    @Test
    public void aUserFollowedOnTheProfileShowsInTheFollowListAndIsUnfollowedThere() throws Exception {
        signIn("13800000003");
        device.tap("晓晴");
        device.waitFor(500);
        device.tap("relat_focus");
        device.waitFor(300);
        device.back();
        device.tap("rl_mine");
        device.tap("linear_focus");
        device.waitFor(500);
        // The rows are flattened in order: the title, then each user's name, age/sign/city line
        // and button label. A mutual follow shows "互相关注", a one-way follow "已关注".
        assertEquals(Arrays.asList("我的关注", "小雨", "28岁|  金牛座  |  北京 北京市", "互相关注", "晓晴", "26岁|  天秤座  |  上海 上海市", "已关注"), texts());
        device.tap("已关注");
        device.waitFor(300);
        // Nothing drained the toasts earlier, so the follow from the profile and this unfollow
        // both appear, in that order.
        assertEquals(Arrays.asList("关注成功", "取消关注"), device.newToasts());
        assertEquals(Arrays.asList("我的关注", "小雨", "28岁|  金牛座  |  北京 北京市", "互相关注"), texts());
        assertEquals(0, relationTo(10002));
    }

    @Test
    public void aRowFollowsWhatChangedOnTheProfileItOpened() throws Exception {
        openMine("13800000003");
        device.tap("linear_focus");
        device.waitFor(500);
        device.item("activity_focus__recycler_user_list", 0);
        device.waitFor(500);
        assertTrue(device.top() instanceof UserInfoActivity);
        // Two taps unfollow and follow again, so after going back the row must be unchanged.
        device.tap("relat_focus");
        device.waitFor(300);
        device.tap("relat_focus");
        device.waitFor(300);
        device.back();
        assertEquals(Arrays.asList("我的关注", "小雨", "28岁|  金牛座  |  北京 北京市", "互相关注"), texts());
        device.item("activity_focus__recycler_user_list", 0);
        device.waitFor(500);
        // A single tap unfollows, and returning to the list must drop the row.
        device.tap("relat_focus");
        device.waitFor(300);
        device.back();
        assertEquals(Arrays.asList("我的关注"), texts());
        assertEquals(0, relationTo(10001));
    }

    @Test
    public void fansCanBeFollowedBackOrUnfollowedOnTheirRow() throws Exception {
        openMine("13800000001");
        device.tap("linear_fans");
        device.waitFor(500);
        assertEquals(Arrays.asList("我的粉丝", "阿杰", "32岁|  处女座  |  北京 北京市", "互相关注"), texts());
        // Tapping a mutual fan's button unfollows them; the row then offers "关注" and the relation
        // drops to 0.
        device.tap("互相关注");
        device.waitFor(300);
        assertEquals(Arrays.asList("我的粉丝", "阿杰", "32岁|  处女座  |  北京 北京市", "关注"), texts());
        assertEquals(0, relationTo(10003));
        device.tap("关注");
        device.waitFor(300);
        // The unfollow toast comes first, then the follow toast, and the relation becomes 2 again.
        assertEquals(Arrays.asList("取消关注", "关注成功"), device.newToasts());
        assertEquals(2, relationTo(10003));
    }

    @Test
    public void visitorsShowWhenTheyCame() throws Exception {
        openMine("13800000001");
        device.tap("linear_photo_list");
        device.waitFor(500);
        assertEquals(Arrays.asList("我的访客", "阿杰", "32岁|  处女座  |  北京 北京市", "互相关注"), texts());
        // The visit time is shown relative to now.
        assertEquals("最近访问1小时前", text("tv_time"));
    }

    @Test
    public void pullingDownLoadsTheListAgain() throws Exception {
        openMine("13800000003");
        device.tap("linear_focus");
        device.waitFor(500);
        // The follow is changed on the server behind the open list, so only the pull-to-refresh
        // that follows can bring the new user in.
        server("changeFocusState", ",\"userId\":10002");
        device.drag("activity_focus__recycler_user_list", true);
        device.waitFor(500);
        assertTrue(texts().contains("晓晴"));
    }
}
