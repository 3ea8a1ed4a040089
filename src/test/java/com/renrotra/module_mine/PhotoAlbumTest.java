package com.renrotra.module_mine;

import com.google.gson.JsonArray;
import com.renrotra.module_mine.ui.activity.PhotoAlbumActivity;
import com.renrotra.net.http.response.login.UserInfo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhotoAlbumTest extends MineTest {

    @Test
    public void swipesThroughTheOwnAlbumAndDeletesThePhotoShown() throws Exception {
        openMine("13800000003");
        device.tap("img_add_photo");
        device.tap("开启");
        device.answerPermissions(true);
        device.pick(3);
        device.waitFor(1000);
        JsonArray album = server("getUserOtherInfo", "").getAsJsonArray("album");
        device.tap("tv_more");
        assertTrue(texts().contains("1/3"));
        device.swipe("vp_photo", true);
        assertTrue(texts().contains("2/3"));
        device.tap("删除");
        device.tap("删除");
        device.waitFor(500);
        assertTrue(device.newToasts().contains("删除成功"));
        assertTrue(texts().contains("1/2"));
        JsonArray left = server("getUserOtherInfo", "").getAsJsonArray("album");
        assertEquals(Arrays.asList(album.get(0), album.get(2)), Arrays.asList(left.get(0), left.get(1)));
        assertEquals(2, UserInfo.getUserBeanInfo().album.size());
        for (int i = 0; i < 2; i++) {
            device.tap("删除");
            device.tap("删除");
            device.waitFor(500);
        }
        assertFalse(device.top() instanceof PhotoAlbumActivity);
        assertTrue(texts().contains("还没有照片，快去上传吧"));
    }

    @Test
    public void anotherUsersAlbumHasNoDelete() throws Exception {
        signIn("13800000003");
        device.tap("小雨");
        device.waitFor(1000);
        device.tap("linear_photo");
        assertTrue(device.top() instanceof PhotoAlbumActivity);
        assertEquals(Arrays.asList("1/2"), texts());
        device.swipe("vp_photo", true);
        assertEquals(Arrays.asList("2/2"), texts());
    }

    @Test
    public void anAlbumRecreatedByTheSystemShowsTheSamePhotos() throws Exception {
        signIn("13800000003");
        device.tap("小雨");
        device.waitFor(1000);
        device.tap("linear_photo");
        device.top().recreate();
        device.settle();
        assertTrue(device.top() instanceof PhotoAlbumActivity);
        assertEquals(Arrays.asList("1/2"), texts());
    }
}
