/*
 * Abstract base that holds the Activity subclasses search for views, set once in the constructor.
 */
package com.ralnetix.common.framework;

import android.app.Activity;

/**
 * Description: 所有view的finder的基类
 */

public abstract class BaseViewFinder {
    protected Activity activity;

    protected BaseViewFinder(Activity activity) {
        this.activity = activity;
    }
}
