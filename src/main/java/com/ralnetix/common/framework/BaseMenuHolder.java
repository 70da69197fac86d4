/*
 * Abstract base storing the constructor's Toolbar in a private field.
 */
package com.ralnetix.common.framework;

import android.support.v7.widget.Toolbar;

public abstract class BaseMenuHolder {
    private Toolbar toolbar;

    public BaseMenuHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }


}
