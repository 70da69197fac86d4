/*
 * Holds float scale constants for item views and their images.
 */
package com.cylelio.customer.global;

public interface ScaleFloat {

  float ITEM_VIEW_IMG = 1f;
  float ITEM_VIEW = 0.77068555f;
}
