/*
 * Exposes the main module to other modules through the router path below; init does no work, and
 * getHomeMainFragment only builds a MainFragment from the given InitResponse.
 */
package com.renrotra.module_main.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renrotra.common.providers.IModuleMainProvider;
import com.renrotra.module_main.ui.fragment.MainFragment;
import com.renrotra.net.http.response.login.InitResponse;

@Route(path = "/module_main/provider/main")
public class ModuleMainProvider implements IModuleMainProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getHomeMainFragment(InitResponse initResponse) {
        return MainFragment.newInstance(initResponse);
    }
}
