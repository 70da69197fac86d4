/*
 * Holds a currency-sign constant written as a Unicode escape.
 */
package com.cylelio.customer.global;

public interface StringConstant {

  String RMB = "\uffe5";
}
