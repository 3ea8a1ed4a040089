/*
 * Lists the fully qualified names of module application classes in one static array.
 */
package com.renrotra.common.base;

public class ApplicationConfig {
    private static final String module_app = "com.renrotra.module_login.ModuleAppApplication";
    public static String[] moduleApps = {module_app};
}
