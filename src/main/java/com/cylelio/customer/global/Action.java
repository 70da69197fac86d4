/*
 * Defines string action constants, each value beginning with a colon.
 */
package com.cylelio.customer.global;

public interface Action {
  String LOGIN = ":login";
  String FINISH = ":finish";
  String COUPON = ":coupon";
}
