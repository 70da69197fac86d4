/*
 * Keeps the root View that subclasses look up child views from.
 */
package com.ralnetix.common.framework;

import android.view.View;

public class BaseViewItemFinder {
    protected View view;

    protected BaseViewItemFinder(View view) {
        this.view = view;
    }
}
