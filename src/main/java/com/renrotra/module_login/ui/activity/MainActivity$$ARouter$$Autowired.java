/*
 * Fills MainActivity's three @Autowired provider fields with objects that ARouter looks up by
 * route path, one path per field. The target passed to inject must be a MainActivity, since it is
 * cast without a check. The serialization service is fetched first and kept in a field.
 */
package com.renrotra.module_login.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.providers.IModuleCharProvider;
import com.renrotra.common.providers.IModuleMainProvider;
import com.renrotra.common.providers.IModuleMineProvider;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.moduleMineProvider = (IModuleMineProvider) ARouter.getInstance().build("/module_mine/provider/mine").navigation();
    substitute.moduleMainProvider = (IModuleMainProvider) ARouter.getInstance().build("/module_main/provider/main").navigation();
    substitute.moduleCharProvider = (IModuleCharProvider) ARouter.getInstance().build("/module_char/provider/char").navigation();
  }
}
