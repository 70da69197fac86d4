/*
 * An order screen activity that declares no members beyond those of XFEActivity.
 */
package com.cylelio.customer.ui.order;

import com.cylelio.customer.XFEActivity;

public class OrderActivity extends XFEActivity {
}
