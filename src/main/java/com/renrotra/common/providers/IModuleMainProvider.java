/*
 * Service contract through which ARouter lends out the main module's home fragment, built from an
 * InitResponse.
 */
package com.renrotra.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renrotra.net.http.response.login.InitResponse;

public interface IModuleMainProvider extends IProvider {
    Fragment getHomeMainFragment(InitResponse initResponse);
}
