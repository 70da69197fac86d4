/*
 * Renders one period's slots as a TableLayout grid of up to four square cells per row, and colours
 * and enables each cell by slot status. On tap it writes the chosen day and slot into an order
 * object and moves to the next screen, finishing the hosting Activity. TimeAdapter calls
 * bindTableLayout each time a period row is bound, and the table is cleared first, so a recycled
 * holder never stacks rows. initTableLayout builds the same grid but records the choice as text on
 * CreateOrder or ManChoose instead of numbers on OrderWrapper.
 */
package com.cylelio.customer.ui.home.woman.ordering.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.man.ManListActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;

import java.util.List;

/**
 * 显示上下午的类
 */
class TimeItemHolder extends RecyclerView.ViewHolder {

    public TextView tv_time;
    private TableLayout tableLayout;


    public TimeItemHolder(View itemView) {
        super(itemView);

        // Period label; its measured width decides how much row width is left for the cells.
        tv_time = (TextView) itemView.findViewById(R.id.xfe_order_time_tv_time);

        tableLayout = (TableLayout) itemView.findViewById(R.id.xfe_order_time_tablelayout);

        // bindTableLayout reads tv_time's measured width, which is zero until a measure pass has
        // run, so the children are measured here up front.
        MetricsUtils.measureChildren(itemView);
    }


    /**
     * @param slots  上下晚的数据
     * @param date         :yyyy-MM-dd
     */
    public void initTableLayout(final Context context, List<TimeActivity.TimeDate> slots, final boolean isManChoose, final CreateOrder createOrder, final String date, final ManChoose manChoose) {
        //Clear possible existing buttons
        tableLayout.removeAllViews();
        //Display 4 buttons per row if possible
        final int columnCount = 4;
        //Calculate the final width of the buttons in order to display perfectly on the screen
        int buttonWidth = MetricsUtils.getWidth(context, ViewCompat.getMeasuredWidthAndState(tv_time) + 10, columnCount);//减去文字的像素，2是BUTTON之间的padding

        //行操作
        for (int i = 0; i < slots.size(); i += columnCount) {

            // One TableRow per group of up to four slots: with ten slots, i takes 0, 4 and 8,
            // giving rows of 4, 4 and 2 cells.
            TableRow row = new TableRow(context);
            View button;
            //列操作
            for (int j = i; j < i + columnCount && j < slots.size(); j++) {

                //Create the button
                button = LayoutInflater.from(context).inflate(R.layout.xfe_order_time_item_item, row, false);
                final TimeItemItemHolder timeItemItemHolder = new TimeItemItemHolder(button);
                final TimeActivity.TimeDate slot = slots.get(j);

                //Put the content of the current slot into the buttonView
                timeItemItemHolder.tv_time.setText(slot.time);

                // Expiry is written back into the shared TimeDate, so status 3 stays on that list
                // item after this bind.
                //如果时间过期
                if (TimeUtils.isOldtime(date + " " + slot.time)) {
                    slot.status = 3;
                }

                // Only status 0 leaves the cell enabled. A disabled view does not pass taps to its
                // click listener, so booked, expired and not-accepting cells cannot start an
                // order.
                if (slot.status == 1) {//接单，但是已预订
                    timeItemItemHolder.bg_view.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("已预订");
                } else if (slot.status == 0) {//接单，并且可预订
                    timeItemItemHolder.bg_view.setBackgroundColor(context.getResources().getColor(R.color.white_f6));
                    timeItemItemHolder.bg_view.setEnabled(true);
                    timeItemItemHolder.tv_status.setText("可预订");
                } else if (slot.status == 3) {//时间已过期
                    timeItemItemHolder.bg_view.setBackgroundColor(context.getResources().getColor(R.color.black_8));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("已过期");
                } else {//不接单
                    timeItemItemHolder.bg_view.setBackgroundColor(context.getResources().getColor(R.color.black_8));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("不接单");
                }

                // Handlers are attached only for an Activity context, because they cast it to
                // start the next screen and finish it. With any other context, cells show their
                // status but ignore taps.
                if (context instanceof Activity) {
                    if (isManChoose) {
                        timeItemItemHolder.bg_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The choice is stored as one string: the day, a space, then
                                // slot.time, the same text passed to isOldtime above.
                                manChoose.time = date + " " + (slot.time);
                                SceneChangeUtils.viewClick((Activity) context, v, ManListActivity.newIntent(context).putExtra("man_chosoe", manChoose));
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        timeItemItemHolder.bg_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //回调选择的时间进入下单界面
                                createOrder.ordertime = date + " " + (slot.time);
                                SceneChangeUtils.viewClick((Activity) context, v, PayActivity.newIntent(context).putExtra("create_order", createOrder));
                                ((Activity) context).finish();
                            }
                        });
                    }
                }

                //Set the size and margins of the button
                TableRow.LayoutParams params = new TableRow.LayoutParams(buttonWidth, buttonWidth);
                // Each cell is a buttonWidth square with a 2 px gap on its left, including the
                // first cell of each row.
                params.leftMargin = 2;
                row.addView(button, params);
            }
            // The row is added only after all its cells are in place.
            tableLayout.addView(row);

        }
    }


    /**
     * Same grid as initTableLayout, but a tap stores the choice as integers on the shared
     * OrderWrapper. date must be yyyy-MM-dd and each slot.time must be HH:mm.
     */
    public void bindTableLayout(final Context context, List<TimeActivity.TimeDate> slots, final boolean isManChoose, final OrderWrapper order, final String date, final ManChoose manChoose) {
        //Clear possible existing buttons
        tableLayout.removeAllViews();
        //Display 4 buttons per row if possible
        final int columnCount = 4;
        //Calculate the final width of the buttons in order to display perfectly on the screen
        int buttonWidth = MetricsUtils.getWidth(context, ViewCompat.getMeasuredWidthAndState(tv_time) + 10, columnCount);//减去文字的像素，2是BUTTON之间的padding

        //行操作
        for (int i = 0; i < slots.size(); i += columnCount) {

            // Rows are filled four slots at a time, exactly as in initTableLayout.
            TableRow row = new TableRow(context);
            View button;
            //列操作
            for (int j = i; j < i + columnCount && j < slots.size(); j++) {

                //Create the button
                button = LayoutInflater.from(context).inflate(R.layout.xfe_order_time_item_item, row, false);
                final TimeItemItemHolder timeItemItemHolder = new TimeItemItemHolder(button);
                final TimeActivity.TimeDate slot = slots.get(j);

                //Put the content of the current slot into the buttonView
                timeItemItemHolder.tv_time.setText(slot.time);

                // The expiry status is stored on the list item itself and is never reset here.
                //如果时间过期
                if (TimeUtils.isOldtime(date + " " + slot.time)) {
                    slot.status = 3;
                }

                // Only status 0 stays enabled, so only bookable cells react to the click handlers
                // set below.
                if (slot.status == 1) {//接单，但是已预订
                    timeItemItemHolder.bg_view.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("已预订");
                } else if (slot.status == 0) {//接单，并且可预订
                    timeItemItemHolder.bg_view.setBackgroundColor(ContextCompat.getColor(context, R.color.white_f6));
                    timeItemItemHolder.bg_view.setEnabled(true);
                    timeItemItemHolder.tv_status.setText("可预订");
                } else if (slot.status == 3) {//时间已过期
                    timeItemItemHolder.bg_view.setBackgroundColor(ContextCompat.getColor(context, R.color.black_8));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("已过期");
                } else {//不接单
                    timeItemItemHolder.bg_view.setBackgroundColor(ContextCompat.getColor(context, R.color.black_8));
                    timeItemItemHolder.bg_view.setEnabled(false);
                    timeItemItemHolder.tv_status.setText("不接单");
                }

                // Without an Activity context no handler is set, as in initTableLayout.
                if (context instanceof Activity) {
                    if (isManChoose) {
                        timeItemItemHolder.bg_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Date parts are parsed as decimal integers, so leading zeros such
                                // as "05" read as 5.
                                String[] _date = TextUtils.split(date, "-");
                                Integer year = Integer.parseInt(_date[0]) * 10000;
                                Integer month = Integer.parseInt(_date[1]) * 100;
                                Integer day = Integer.parseInt(_date[2]);

                                String[] _time = TextUtils.split(slot.time, ":");
                                Integer hour = Integer.parseInt(_time[0]) * 100;
                                Integer minute = Integer.parseInt(_time[1]);

                                // appointmentDate is year*10000 + month*100 + day, so parts Y, 05
                                // and 07 give Y*10000 + 507. appointmentTime is hour*100 + minute,
                                // so 09:30 gives 900 + 30 = 930. Text of any other shape throws
                                // NumberFormatException or ArrayIndexOutOfBoundsException inside
                                // the click.
                                order.appointmentDate = year + month + day;
                                order.appointmentTime = hour + minute;
                                // order is the adapter's single OrderWrapper, shared by all three
                                // period rows, so its fields always hold the latest tap. It goes
                                // with manChoose to ManListActivity before this Activity finishes.
                                SceneChangeUtils.viewClick((Activity) context, v, ManListActivity.newIntent(context, manChoose, order));
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        timeItemItemHolder.bg_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //回调选择的时间进入下单界面
                                String[] _date = TextUtils.split(date, "-");
                                // Same encoding as the man-choose branch; only the next screen
                                // differs.
                                Integer year = Integer.parseInt(_date[0]) * 10000;
                                Integer month = Integer.parseInt(_date[1]) * 100;
                                Integer day = Integer.parseInt(_date[2]);

                                String[] _time = TextUtils.split(slot.time, ":");
                                Integer hour = Integer.parseInt(_time[0]) * 100;
                                Integer minute = Integer.parseInt(_time[1]);

                                order.appointmentDate = year + month + day;
                                order.appointmentTime = hour + minute;
                                // The updated order goes to PayActivity, and the picker Activity
                                // finishes so it is not left behind it.
                                SceneChangeUtils.viewClick((Activity) context, v, PayActivity.newIntent(context, order));
                                ((Activity) context).finish();
                            }
                        });
                    }
                }

                //Set the size and margins of the button
                TableRow.LayoutParams params = new TableRow.LayoutParams(buttonWidth, buttonWidth);
                params.leftMargin = 2;
                row.addView(button, params);
            }
            tableLayout.addView(row);

        }
    }
}
