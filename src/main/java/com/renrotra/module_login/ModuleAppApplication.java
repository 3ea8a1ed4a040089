/*
 * Application class for running the login module on its own: onCreate and onTerminate call the
 * base class first, then the module hooks, which are empty here.
 */
package com.renrotra.module_login;

import android.app.Application;

import com.renrotra.common.base.BaseApplication;

public class ModuleAppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        moduleAppOnCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        moduleAppTerminate();
    }

    @Override
    public void moduleAppOnCreate( Application application) {
    }

    @Override
    public void moduleAppTerminate() {
    }
}
