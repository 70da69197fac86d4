/*
 * Shows bookable time slots for a chosen day, grouped into morning, afternoon and evening lists
 * that TimeAdapter renders. When launched with a ManChoose extra it fills a fixed grid of
 * half-hour slots locally and disables the refresh layout; otherwise it requests the barber's
 * appointments for that day through RoboSpice and sorts them by clock value. The three slot lists
 * are created once and afterwards only cleared and refilled, because the adapter holds those same
 * list objects. When the adapter reports a new day through onChanged, the same local-or-remote
 * choice is made again.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.TimeChoose;
import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.ralnetix.protocol.request.BarberAppointmentRequest;
import com.ralnetix.protocol.request.BarberAppointmentRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberAppointmentResponse;
import com.ralnetix.protocol.response.partial.AppointmentPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.woman.ordering.adapter.TimeAdapter;
import com.cylelio.customer.utils.MainRequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class TimeActivity extends HomeActivity implements TimeAdapter.OnChangedTimeListener {
    private TimeHolder timeHolder;
    private TimeAdapter timeAdapter;
    public List<TimeChoose> listTimes;
    private int id;
    /**
     * Non-null only when the launching intent carried a ManChoose; it selects local slot data for
     * the whole life of the screen.
     */
    private ManChoose manChoose;
    /**
     * The order being built; its barberID feeds the appointment request, and the adapter receives
     * it after each load.
     */
    private OrderWrapper orderWrapper;
    @Deprecated
    private CreateOrder createOrder;
    @Deprecated
    public static Intent newIntent(Context ctx){
        return new Intent(ctx, TimeActivity.class);
    }
    /**
     * The extra keys written here must match the ones onCreate reads, including the man_chosoe
     * spelling.
     */
    public static Intent newIntent(Context ctx,OrderWrapper orderWrapper){
        return new Intent(ctx, TimeActivity.class).putExtra("pre_order", orderWrapper);
    }
    public static Intent newIntent(Context ctx,ManChoose manChoose){
        return new Intent(ctx, TimeActivity.class).putExtra("man_chosoe", manChoose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_common_list_toolbar_activity);
        timeHolder = new TimeHolder(this);
        setTitle("预约时间");
        listTimes = new ArrayList<>();
        // These lists must exist before the adapter is built below, since the adapter keeps
        // references to them.
        listAM = new ArrayList<>();
        listPM = new ArrayList<>();
        listNight = new ArrayList<>();
        id = getIntent().getIntExtra("time_choose", -1);
        manChoose = (ManChoose) getIntent().getSerializableExtra("man_chosoe");
        // A missing extra gets an empty OrderWrapper so loadData can still read barberID.
        Parcelable orderWrapper = getIntent().getParcelableExtra("pre_order");
        if(orderWrapper== null){
            this.orderWrapper = new OrderWrapper();
        }else if(orderWrapper instanceof OrderWrapper){
            this.orderWrapper = (OrderWrapper) orderWrapper;
        }
        createOrder = getIntent().getParcelableExtra("create_order");
        // Built before either load path because loadLocalData configures the adapter directly.
        timeAdapter = new TimeAdapter(this, listAM, listPM, listNight);
        if (manChoose != null) {
            loadLocalData(TimeUtils.getTodayDate2());
            timeAdapter.setOrderWrapper(this.orderWrapper);
        } else {
            loadData(TimeUtils.getTodayDate2());
        }
        timeHolder.recyclerView.setAdapter(timeAdapter);
        timeAdapter.setOnChangedTimeListener(this);
    }
    private void loadData(String time) {
        BarberAppointmentRequest request = null;
        try {
            request = new BarberAppointmentRequest();
            // The day string is reparsed from yyyy-MM-dd and reformatted as yyyyMMdd so it can be
            // sent as an int; a parse or number failure skips the request and only prints the
            // stack trace.
            SimpleDateFormat formatOld= new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            SimpleDateFormat formatNew = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
            Date parse = formatOld.parse(time);
            request.dayTime = Integer.parseInt(formatNew.format(parse));
            request.barberId = orderWrapper.barberID;
            request.accessToken = User.getInstance().getToken(this);
            // The cache key combines request class, day and barber; with the one-second expiry a
            // cached response is reused only for a repeat inside that second.
            String key = Arrays.toString(new Object[]{request.getClass().getName(), request.dayTime, request.barberId});
            BarberAppointmentRoboSpiceRequest roboSpiceRequest = new BarberAppointmentRoboSpiceRequest(request);
            getSpiceManager().execute(roboSpiceRequest, key, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberAppointmentResponse>(this) {
                @Override
                public void onFailure(SpiceException spiceException) {

                }

                @Override
                public void onSuccess(BarberAppointmentResponse barberAppointmentResponse) {
                    // Refills the shared lists before notifying, so the adapter redraws from the
                    // new slots.
                    getTimeData(barberAppointmentResponse.appointmentList);
                    timeAdapter.setOrderWrapper(orderWrapper);
                    timeAdapter.notifyDataSetChanged();
                }
            });
        } catch (ParseException |NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits slots by clock, an hhmm integer: below 1300 is morning, below 1900 afternoon, the
     * rest evening. For example 930 goes to listAM as 09:30 and 1905 to listNight as 19:05.
     */
    private void getTimeData(List<AppointmentPartial> appointmentList) {
        listAM.clear();
        listPM.clear();
        listNight.clear();
        for(AppointmentPartial partial:appointmentList){
            if(partial.clock<1300){
                listAM.add(new TimeDate(convertTimeInteger2String(partial.clock),partial.status));
            }else if(partial.clock<1900){
                listPM.add(new TimeDate(convertTimeInteger2String(partial.clock),partial.status));
            }else{
                listNight.add(new TimeDate(convertTimeInteger2String(partial.clock),partial.status));
            }
        }
    }

    private String convertTimeInteger2String(Integer time) {
        // Remainder and division by 100 split hhmm; 930 gives minutes 30 and hours 9, padded to
        // 09:30.
        String minutes = StringUtils.leftPad(String.valueOf(time % 100), 2, '0');
        String hours = StringUtils.leftPad(String.valueOf(time / 100), 2, '0');
        return hours+":"+minutes;
    }

    /**
     * Builds a fixed grid of 28 half-hour slots from 09:00 to 22:30, eight morning, twelve
     * afternoon and eight evening, each status read from the matching TimeChoose field.
     */
    private void getTimeData(TimeChoose timeChoose) {
        listAM.clear();
        listPM.clear();
        listNight.clear();
        listAM.add(new TimeDate("09:00", timeChoose.time0900));
        listAM.add(new TimeDate("09:30", timeChoose.time0930));
        listAM.add(new TimeDate("10:00", timeChoose.time1000));
        listAM.add(new TimeDate("10:30", timeChoose.time1030));
        listAM.add(new TimeDate("11:00", timeChoose.time1100));
        listAM.add(new TimeDate("11:30", timeChoose.time1130));
        listAM.add(new TimeDate("12:00", timeChoose.time1200));
        listAM.add(new TimeDate("12:30", timeChoose.time1230));
        listPM.add(new TimeDate("13:00", timeChoose.time1300));
        listPM.add(new TimeDate("13:30", timeChoose.time1330));
        listPM.add(new TimeDate("14:00", timeChoose.time1400));
        listPM.add(new TimeDate("14:30", timeChoose.time1430));
        listPM.add(new TimeDate("15:00", timeChoose.time1500));
        listPM.add(new TimeDate("15:30", timeChoose.time1530));
        listPM.add(new TimeDate("16:00", timeChoose.time1600));
        listPM.add(new TimeDate("16:30", timeChoose.time1630));
        listPM.add(new TimeDate("17:00", timeChoose.time1700));
        listPM.add(new TimeDate("17:30", timeChoose.time1730));
        listPM.add(new TimeDate("18:00", timeChoose.time1800));
        listPM.add(new TimeDate("18:30", timeChoose.time1830));
        listNight.add(new TimeDate("19:00", timeChoose.time1900));
        listNight.add(new TimeDate("19:30", timeChoose.time1930));
        listNight.add(new TimeDate("20:00", timeChoose.time2000));
        listNight.add(new TimeDate("20:30", timeChoose.time2030));
        listNight.add(new TimeDate("21:00", timeChoose.time2100));
        listNight.add(new TimeDate("21:30", timeChoose.time2130));
        listNight.add(new TimeDate("22:00", timeChoose.time2200));
        listNight.add(new TimeDate("22:30", timeChoose.time2230));
    }

    @Override
    public void onChanged(String time) {
        if (manChoose != null) {
            loadLocalData(time);
        } else {
            loadData(time);
        }
    }

    private void loadLocalData(String time) {
        timeAdapter.setIsManChoose(true);
        timeAdapter.setManChoose(manChoose);
        // A newly constructed TimeChoose supplies the statuses, so each slot carries whatever
        // values that object starts with.
        TimeChoose timechoose = new TimeChoose();
        getTimeData(timechoose);
        timeAdapter.setTime(time);
        timeAdapter.notifyDataSetChanged();
        // Only the local path disables the refresh layout; the remote path leaves it as it was.
        timeHolder.refreshLayout.setEnabled(false);
    }

    private List<TimeDate> listAM;
    private List<TimeDate> listPM;
    private List<TimeDate> listNight;

    /**
     * One slot row: time is an HH:mm label and status is passed through unchanged from the
     * appointment data or TimeChoose.
     */
    public static class TimeDate {
        public String time;
        public int status;

        public TimeDate(String time, int status) {
            this.time = time;
            this.status = status;
        }
    }
}
