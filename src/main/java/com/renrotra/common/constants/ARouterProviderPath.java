/*
 * Route paths of the service providers for the main, chat and mine modules, shaped
 * "/module/provider/name".
 */
package com.renrotra.common.constants;

public class ARouterProviderPath {

    /*******首页********/
    public static final String PROVIDER_MAIN = "/module_main/provider/main";

    /*******聊天********/
    public static final String PROVIDER_CHAR = "/module_char/provider/char";

    /*******我的********/
    public static final String PROVIDER_MINE = "/module_mine/provider/mine";

}
