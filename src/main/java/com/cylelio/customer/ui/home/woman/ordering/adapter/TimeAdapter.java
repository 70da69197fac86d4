/*
 * Drives a four-row time picker list: position 0 is a date header, and positions 1, 2 and 3 are
 * the morning, afternoon and evening slot grids built from listAM, listPM and listNight. The
 * adapter keeps the chosen day in two fields: date is the header text, and time is the day handed
 * to every slot grid. The header's date picker rewrites both fields and then notifies
 * OnChangedTimeListener. The flow flag, ManChoose and OrderWrapper must be set before the grid
 * rows are bound, because bindTableLayout captures them in its click handlers.
 */
package com.cylelio.customer.ui.home.woman.ordering.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.ralnetix.common.framework.recyclerviewadapter.AdapterType;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;

import java.text.ParseException;
import java.util.List;

/**
 * 选择时间adapter
 */
public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterType {
    private Context context;
    private List<TimeActivity.TimeDate> listAM;
    private List<TimeActivity.TimeDate> listPM;
    private List<TimeActivity.TimeDate> listNight;
    private final LayoutInflater inflater;

    /**
     * Header label text, the day followed by a weekday once a date has been picked; it is only
     * displayed, never parsed.
     */
    private String date = TimeUtils.getTodayDate();//选择的日期
    /**
     * Day passed to each slot grid. When a slot is tapped, TimeItemHolder splits it on "-" into
     * three integers, so setTime and the date picker must keep the yyyy-MM-dd shape.
     */
    private String time = TimeUtils.getTodayDate2();//选择的时间

    /**
     * Chooses where a tapped slot leads: true opens ManListActivity, false opens PayActivity.
     */
    private boolean isManChoose;
    private ManChoose manChoose;
    @Deprecated
    private CreateOrder createOrder;
    private OrderWrapper orderWrapper;

    /**
     * Called after the header's date changes. The adapter calls no notify method itself, so the
     * grids keep showing the old day until something rebinds them.
     */
    public OnChangedTimeListener onChangedTimeListener;

    public TimeAdapter(Context context, List<TimeActivity.TimeDate> listAM, List<TimeActivity.TimeDate> listPM, List<TimeActivity.TimeDate> listNight) {
        this.context = context;
        this.listAM = listAM;
        this.listPM = listPM;
        this.listNight = listNight;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOnChangedTimeListener(OnChangedTimeListener onChangedTimeListener) {
        this.onChangedTimeListener = onChangedTimeListener;
    }

    public void setIsManChoose(boolean isManChoose) {
        this.isManChoose = isManChoose;
    }

    public void setManChoose(ManChoose manChoose) {
        this.manChoose = manChoose;
    }

    public void setCreateOrder(CreateOrder createOrder) {
        this.createOrder = createOrder;
    }

    public void setOrderWrapper(OrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // getItemViewType only ever returns 1 or 2; any other value would leave the holder null.
        switch (viewType) {
            case 1:
                holder = new TimeHeadHolder(inflater.inflate(R.layout.xfe_order_time_head_item, parent, false));
                break;
            case 2:
                holder = new TimeItemHolder(inflater.inflate(R.layout.xfe_order_time_item, parent, false));
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                if (holder instanceof TimeHeadHolder) {
                    TimeHeadHolder timeHeadHolder = ((TimeHeadHolder) holder);

                    timeHeadHolder.tv_date.setText(date);
                    timeHeadHolder.initView(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // Built from the picker's raw year, month and day, then reformatted by
                            // TimeUtils.getTimeDate. If parsing fails, the raw string is kept and
                            // still used for the weekday, the header and the listener.
                            time = year + "-" + monthOfYear + "-" + dayOfMonth;

                            try {
                                time = TimeUtils.getTimeDate(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The weekday is derived from the reformatted day, so the header reads
                            // the day, a space, then its weekday.
                            String week = TimeUtils.getfromStringWeek(time);
                            date = time + " " + week;

                            // The header text changes at once only in the man-choose flow;
                            // otherwise the new label appears the next time position 0 is bound,
                            // which reads date.
                            if (isManChoose) {
                                ((TimeHeadHolder) holder).tv_date.setText(date);
                            }

                            if (onChangedTimeListener != null) {
                                onChangedTimeListener.onChanged(time);
                            }
                        }
                    });
                }
                break;

            case 2:
                if (holder instanceof TimeItemHolder) {
                    TimeItemHolder timeItemHolder = ((TimeItemHolder) holder);

                    // Rows 1 and 2 are morning and afternoon. Every other type-2 position gets
                    // evening, and with a count of 4 that is only position 3.
                    if (position == 1) {
                        timeItemHolder.tv_time.setText("上午");
                        timeItemHolder.bindTableLayout(context, listAM, isManChoose, orderWrapper, time, manChoose);
                    } else if (position == 2) {
                        timeItemHolder.tv_time.setText("下午");
                        timeItemHolder.bindTableLayout(context, listPM, isManChoose, orderWrapper, time, manChoose);
                    } else {
                        timeItemHolder.tv_time.setText("晚上");
                        timeItemHolder.bindTableLayout(context, listNight, isManChoose, orderWrapper, time, manChoose);
                    }
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One header plus three period rows, whatever the list sizes; an empty period list still
        // gives a labelled row with an empty table.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the date header; all later positions share the slot-grid type.
        if (position == 0) {
            return 1;
        }

        return 2;
    }

    public interface OnChangedTimeListener {
        void onChanged(String time);
    }

}
