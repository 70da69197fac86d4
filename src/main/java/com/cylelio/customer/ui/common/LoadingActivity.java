/*
 * Declares an empty class with no base type or members.
 */
package com.cylelio.customer.ui.common;

public class LoadingActivity {
}
