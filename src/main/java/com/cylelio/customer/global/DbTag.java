/*
 * Holds the database name passed to the greenDAO open helper.
 */
package com.cylelio.customer.global;

public interface DbTag {

  String DB_MAIN = "ralnetix-main";
}
