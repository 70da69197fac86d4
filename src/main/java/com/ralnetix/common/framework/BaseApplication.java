/*
 * Abstract application base; extending MultiDexApplication installs multidex support at startup.
 */
package com.ralnetix.common.framework;

import android.support.multidex.MultiDexApplication;

public abstract class BaseApplication extends MultiDexApplication {

}
