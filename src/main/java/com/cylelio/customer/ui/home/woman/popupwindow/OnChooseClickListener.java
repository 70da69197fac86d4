/*
 * Callback that receives the Beauty confirmed in the details pop-up.
 */
package com.cylelio.customer.ui.home.woman.popupwindow;

import com.ralnetix.common.network.entity.woman.Beauty;

public interface OnChooseClickListener {
    void onChoose(Beauty beauty);
}
