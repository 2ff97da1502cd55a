/*
 * Application class that installs multidex before the base context attaches, so code in secondary
 * dex files can load.
 */
package com.nortavik.pakistanresolutionday.photo.frames;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MultiDexClass extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
