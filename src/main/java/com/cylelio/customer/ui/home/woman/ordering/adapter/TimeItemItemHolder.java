/*
 * Looks up the three views of one slot cell: a background view that carries the status colour and
 * the tap, the time label and the status label.
 */
package com.cylelio.customer.ui.home.woman.ordering.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.cylelio.customer.R;

/**
 * 显示时间的类
 */
class TimeItemItemHolder extends BaseViewItemFinder {

    /**
     * Holds both the colour and the enabled state, so it is the cell's tap target.
     */
    public View bg_view;
    public TextView tv_time;
    public TextView tv_status;


    protected TimeItemItemHolder(View view) {
        super(view);

        bg_view = view.findViewById(R.id.xfe_order_time_view);
        tv_time = (TextView) view.findViewById(R.id.xfe_order_time_tv_time);
        tv_status = (TextView) view.findViewById(R.id.xfe_order_time_tv_status);
    }
}
