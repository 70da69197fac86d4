/*
 * Empty base activity for this package; CouponsActivity extends it.
 */
package com.cylelio.customer.ui.wo;

import com.cylelio.customer.XFEActivity;

public class WoActivity extends XFEActivity {

}
