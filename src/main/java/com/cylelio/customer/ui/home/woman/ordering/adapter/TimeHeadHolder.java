/*
 * Shows the date header row. It sets today's date on creation and, when given an AppCompatActivity
 * context, opens TimeUtils' date dialog on tap, passing the adapter's listener so the chosen day
 * flows back into TimeAdapter.
 */
package com.cylelio.customer.ui.home.woman.ordering.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.cylelio.customer.R;

/**
 * 显示日期的类
 */
class TimeHeadHolder extends RecyclerView.ViewHolder {

    public TextView tv_date;

    public TimeHeadHolder(View itemView) {
        super(itemView);

        tv_date = (TextView) itemView.findViewById(R.id.xfe_order_time_tv_date);

        tv_date.setText(TimeUtils.getTodayDate());
    }

    public void initView(final Context context, final DatePickerDialog.OnDateSetListener onDateChangedListener) {
        // With any other Context no click listener is set, so tapping the date does nothing. Each
        // rebind replaces the earlier listener rather than adding another.
        if (context instanceof AppCompatActivity) {
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeUtils.showTimeDialog(context, onDateChangedListener);
                }
            });
        }
    }

}
