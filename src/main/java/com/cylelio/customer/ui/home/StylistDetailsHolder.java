/*
 * Finds the price and order text views in the stylist detail layout and gives the inherited list a
 * vertical linear layout.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.R;

/**
 * 造型师详情Holder
 */
public class StylistDetailsHolder extends ToolbarRefreshFinder {

    public TextView tv_money;
    public TextView tv_order;
    protected StylistDetailsHolder(Activity activity) {
        super(activity);
        tv_money = (TextView) activity.findViewById(R.id.xfe_stylist_tv_money);
        tv_order = (TextView) activity.findViewById(R.id.xfe_stylist_tv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Pull-to-refresh is turned off, so pulling the list starts no refresh.
        refreshLayout.setEnabled(false);
    }

}
