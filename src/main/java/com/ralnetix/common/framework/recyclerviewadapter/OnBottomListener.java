/*
 * A single callback, onBottom, with no arguments and no result.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

public interface OnBottomListener {
    void onBottom();
}
