/*
 * Service contract through which ARouter lends out the mine module's home fragment.
 */
package com.renrotra.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IModuleMineProvider extends IProvider {
    Fragment getHomeMineFragment();
}
