/*
 * Lists distinct integer request codes, numbered 101 through 104.
 */
package com.cylelio.customer.global;

public interface RequestCode {
  int SUIT = 101;
  int WORKING = 102;
  int BARBER = 103;
  int COUPON_CHOOSE = 104;
}
