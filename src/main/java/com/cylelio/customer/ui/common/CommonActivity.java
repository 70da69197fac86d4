/*
 * Declares an activity that adds nothing to XFEActivity.
 */
package com.cylelio.customer.ui.common;

import com.cylelio.customer.XFEActivity;

public class CommonActivity extends XFEActivity {

}
