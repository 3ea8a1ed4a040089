/*
 * Gives other modules this module's home fragment through an ARouter route, returning a new
 * MineFragment on each call; init does nothing.
 */
package com.renrotra.module_mine.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renrotra.common.providers.IModuleMineProvider;
import com.renrotra.module_mine.ui.fragment.MineFragment;

@Route(path = "/module_mine/provider/mine")
public class ModuleMineProvider implements IModuleMineProvider {
    public ModuleMineProvider() {
    }

    @Override
    public Fragment getHomeMineFragment() {
        return MineFragment.newInstance();
    }

    @Override
    public void init(Context context) {

    }
}
