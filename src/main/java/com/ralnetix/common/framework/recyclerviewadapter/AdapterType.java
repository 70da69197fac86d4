/*
 * Shared integer view-type constants, zero through four, for adapters to return.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

public interface AdapterType {
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
}
