/*
 * Opens the account info page from the mine tab, checks that it shows the user's name, id and
 * phone, and checks that tapping the avatar opens BigHeadActivity.
 */
package com.renrotra.module_mine;

import com.renrotra.module_main.ui.activity.BigHeadActivity;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MineInfoActivityTest extends AppTest {

    @Test
    public void showsTheAccountAndOpensTheAvatar() throws Exception {
        signIn("13800000003");
        device.tap("我的");
        device.tap("relat_img_information");
        device.find("阿杰");
        device.find("10003");
        device.find("13800000003");
        device.tap("img_heard");
        assertTrue(device.top() instanceof BigHeadActivity);
    }
}
