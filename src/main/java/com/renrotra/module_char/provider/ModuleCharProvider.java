/*
 * Registers a provider under a router path so that other modules can get this module's home chat
 * fragment without depending on its classes, and each call to getHomeCharFragment builds a new
 * CharFragment.
 */
package com.renrotra.module_char.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renrotra.common.providers.IModuleCharProvider;
import com.renrotra.module_char.ui.fragment.CharFragment;

@Route(path = "/module_char/provider/char")
public class ModuleCharProvider implements IModuleCharProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getHomeCharFragment() {
        return CharFragment.newInstance();
    }

}
