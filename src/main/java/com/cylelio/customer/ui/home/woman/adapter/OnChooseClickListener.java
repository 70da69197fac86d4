/*
 * Callbacks from ModelWorksAdapter: a stylist index chosen, footer more, and load more stylists.
 */
package com.cylelio.customer.ui.home.woman.adapter;

public interface OnChooseClickListener {
    void onClick(int position);

    void onMore();

    void onMoreBarber();
}
