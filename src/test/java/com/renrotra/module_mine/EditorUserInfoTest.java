/*
 * Edits the profile of seed user 10003 through its pickers and checks the results in three places:
 * the editor's text fields, the server's copy and the locally cached user bean. Further cases
 * cover refused edits, and an avatar upload from the gallery. Others check that pickers reopen at
 * saved values, that a birthday resets after a year change, and that an out-of-range stored weight
 * still opens its picker. Every test starts from openEditor, which signs in and taps the header on
 * the mine tab.
 */
package com.renrotra.module_mine;


import com.google.gson.JsonObject;
import com.renrotra.module_mine.ui.activity.ChangeNameActivity;
import com.renrotra.module_mine.ui.activity.EditorUserInfoActivity;
import com.renrotra.net.http.response.login.UserInfo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditorUserInfoTest extends MineTest {

    /**
     * Signs in, opens the mine tab and taps its header to reach the editor; the wait lets the
     * editor load before taps.
     */
    private void openEditor() throws Exception {
        openMine("13800000003");
        device.tap("img_mine_fragment_heard");
        device.waitFor(500);
    }

    @Test
    public void editsNameCityBirthdayHeightAndJobAndSavesThem() throws Exception {
        openEditor();
        device.tap("img_editor");
        device.type("ed_nick", "阿杰哥");
        device.tap("确认");
        device.tap("relat_city");
        device.waitFor(500);
        device.wheel("wheel_province", "广东");
        device.wheel("wheel_city", "深圳市");
        device.tap("tv_commit");
        device.tap("relat_birthday");
        device.wheel("wheel_year", "1996");
        device.wheel("wheel_month", "2");
        device.wheel("wheel_day", "29");
        device.tap("tv_commit");
        device.tap("relat_height");
        device.wheel("wheel_height", "185cm");
        device.tap("tv_commit");
        device.tap("relat_job");
        device.waitFor(500);
        // The job picker reuses the wheel id wheel_height, so this selects a job, not a height.
        device.wheel("wheel_height", "工程师");
        device.tap("tv_commit");
        // The city joins province and city with two spaces, and the birthday is unpadded: 29
        // February 1996 shows as "1996-2-29".
        assertEquals(Arrays.asList("阿杰哥", "广东  深圳市", "1996-2-29", "185cm", "工程师"),
                Arrays.asList(text("ed_name"), text("tv_city"), text("tv_birthday"), text("tv_height"), text("tv_job")));
        device.tap("保存");
        device.waitFor(1000);
        assertEquals(Arrays.asList("修改成功"), device.newToasts());
        assertTrue(texts().contains("阿杰哥"));
        // The server must hold every saved field. The city comes back as a numeric value and the
        // height without its unit. The weight keeps the seeded 72 because it was never edited.
        JsonObject me = server("getOtherUserInfo", ",\"userId\":10003");
        assertEquals("阿杰哥 440300 1996-2-29 185 72 工程师", me.get("nick").getAsString() + " " + me.get("city") + " "
                + me.get("birth").getAsString() + " " + me.get("height") + " " + me.get("weight") + " " + me.get("occupation").getAsString());
        // The local bean must pick up the city name too, or screens reading it would show the old
        // city.
        assertEquals("深圳市", UserInfo.getUserBeanInfo().cityName);
    }

    @Test
    public void anEmptiedOrUnchangedNicknameAndAnUnchangedProfileAreRefused() throws Exception {
        openEditor();
        device.tap("img_editor");
        // An empty nickname is refused and the name screen stays open; then the current nickname
        // is refused as unchanged.
        device.type("ed_nick", "");
        device.tap("确认");
        assertEquals(Arrays.asList("请输入昵称"), device.newToasts());
        assertTrue(device.top() instanceof ChangeNameActivity);
        device.type("ed_nick", "阿杰");
        device.tap("确认");
        assertEquals(Arrays.asList("昵称未修改"), device.newToasts());
        device.back();
        // After the refused renames, saving the editor with nothing changed is refused, and the
        // server keeps the old nickname.
        device.tap("保存");
        assertEquals(Arrays.asList("你未修改任何信息哦"), device.newToasts());
        assertTrue(device.top() instanceof EditorUserInfoActivity);
        assertEquals("阿杰", server("getOtherUserInfo", ",\"userId\":10003").get("nick").getAsString());
    }

    @Test
    public void aHeadPickedFromTheGalleryIsUploadedOnSave() throws Exception {
        openEditor();
        // Captured first, so the final assertion proves the upload replaced the head rather than
        // keeping it.
        String before = UserInfo.getUserBeanInfo().head;
        device.tap("img_heard");
        device.tap("从相册选择");
        device.tap("开启");
        device.answerPermissions(true);
        device.pick(1);
        device.tap("保存");
        device.waitFor(1000);
        String head = server("getUserOtherInfo", "").get("head").getAsString();
        // The uploaded path carries the user id prefix; the message argument prints the actual
        // path if it fails.
        assertTrue(head, head.contains("/file/u10003-"));
        assertEquals(head, UserInfo.getUserBeanInfo().head);
        assertTrue(!head.equals(before));
    }

    @Test
    public void thePickersReopenAtTheSavedValues() throws Exception {
        openEditor();
        device.tap("relat_city");
        device.waitFor(500);
        device.wheel("wheel_province", "广东");
        device.wheel("wheel_city", "深圳市");
        device.tap("tv_commit");
        device.tap("保存");
        device.waitFor(1000);
        // Reopens the editor after the save, so the pickers below read the saved values.
        device.tap("img_mine_fragment_heard");
        device.tap("relat_city");
        device.waitFor(500);
        // Committing the untouched pickers must reproduce the saved city and the seeded height and
        // weight.
        device.tap("tv_commit");
        device.tap("relat_height");
        device.tap("tv_commit");
        device.tap("relat_weight");
        device.tap("tv_commit");
        assertEquals(Arrays.asList("广东  深圳市", "180cm", "72kg"), Arrays.asList(text("tv_city"), text("tv_height"), text("tv_weight")));
    }

    @Test
    public void aYearChangeAfterFebruaryOffersJanuarysDays() throws Exception {
        openEditor();
        device.tap("relat_birthday");
        // February is chosen before the year. The expected result is "1997-1-31", so changing the
        // year is expected to move the month back to January and offer day 31.
        device.wheel("wheel_month", "2");
        device.wheel("wheel_year", "1997");
        device.wheel("wheel_day", "31");
        device.tap("tv_commit");
        assertEquals("1997-1-31", text("tv_birthday"));
    }

    @Test
    public void aSavedWeightAbove120kgStillOpensTheWeightPicker() throws Exception {
        signIn("13800000003");
        // Stores 130 on the server before the editor loads it. Committing the untouched picker
        // then yields 60kg instead of failing on a value the picker cannot show.
        server("changeUserInfo", ",\"weight\":130");
        openMine("13800000003");
        device.tap("img_mine_fragment_heard");
        device.waitFor(500);
        device.tap("relat_weight");
        device.tap("tv_commit");
        assertEquals("60kg", text("tv_weight"));
    }
}
