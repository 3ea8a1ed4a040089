/*
 * Shared home-tab helpers: the view ids of the two user lists, a reset of the filter statics
 * before each test, and readers for a list's nicks and for the open dialog's texts.
 */
package com.renrotra.module_main;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.telnorel.renrotra.AppTest;
import com.telnorel.renrotra.host.Device;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** The home tab's steps shared by its tests. */
abstract class HomeAppTest extends AppTest {
    static final String RECOMMENDED = "fragment_recommended_recycler_user_list", NEARBY = "fragment_local_city_recycler_user_list";

    /** The filters live in statics, as in a new process. */
    @Before
    public void newProcessFilters() {
        // The statics survive from one test to the next in the same JVM, so without this reset a
        // city chosen in one test would filter the next.
        HomeScreeningConstant.restart();
    }

    /** The nicks of the rows of the list ID. */
    @SuppressWarnings("unchecked")
    List<String> rows(String id) {
        List<String> nicks = new ArrayList<>();
        // Reads the adapter's data, so rows off screen count too; the list must hold a
        // BaseQuickAdapter.
        for (UserInfoResponse.UsersDTO u : ((BaseQuickAdapter<UserInfoResponse.UsersDTO, ?>) ((RecyclerView) device.find(id)).getAdapter()).getData()) {
            nicks.add(u.nick);
        }
        return nicks;
    }

    List<String> dialogTexts() {
        // A dialog must be showing; with none, dialog() gives null and this throws.
        return Device.texts(device.dialog().getWindow().getDecorView());
    }
}
