/*
 * Declares a callback with no arguments, used to signal that content changed.
 */
package com.cylelio.customer.ui.common.main;

/**
 * 内容改变接口
 */
public interface OnChangedListener {
  public void changed();
}
