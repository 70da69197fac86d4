/*
 * Holds the birthday screen's date views and keeps a Calendar as the selected date. bindView
 * parses wrapper.birthday as yyyy-MM-dd into the calendar, falling back to today if it is empty or
 * unparsable. It then sets dp_date from the calendar and copies later picker changes back into it.
 * getDate formats the calendar as yyyy-MM-dd for upload. init and getDatePicker provide a separate
 * dialog path that reads from and writes to tv_date's text instead of the calendar.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.CustomerInformationWrapper;
import com.cylelio.customer.R;
import com.cylelio.customer.utils.MDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChangedBirthdayHolder extends ToolbarFinder {

	public TextView tv_date;
	public DatePicker dp_date;
	/**
	 * Set to the current time when the holder is built, so it stands for today until bindView
	 * parses a birthday. getDate uses only its date fields.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Replaced on each getDatePicker call. The dialog callback in init reads this field, so it
	 * always refers to the picker shown most recently.
	 */
	public DatePicker datePicker;

	protected ChangedBirthdayHolder(Activity activity) {
		super(activity);

		this.tv_date = (TextView) activity.findViewById(R.id.xfe_wo_tv_date);
		this.dp_date = (DatePicker) activity.findViewById(R.id.xfe_wo_dp_date);
	}

	/**
	 * Starts the picker at today. If tv_date holds three dash-separated parts, such as
	 * "1990-05-07", the picker moves to year 1990, month 4 and day 7, because Calendar months are
	 * zero-based. A part that is not a number makes Integer.valueOf throw NumberFormatException.
	 */
	public DatePicker getDatePicker(Context context) {
		datePicker = new DatePicker(context);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		
		// Preselect the date already shown as "yyyy-MM-dd"
		if (!TextUtils.isEmpty(tv_date.getText().toString()) && tv_date.getText().toString().trim().contains("-")) {
			String[] strs = tv_date.getText().toString().trim().split("-");
			int length = strs.length;
			if(length == 3){
				int year = Integer.valueOf(strs[0].trim());
				int month = Integer.valueOf(strs[1].trim()) -1;
				int day = Integer.valueOf(strs[2].trim());
				datePicker.updateDate(year, month, day);
			}
		}
		return datePicker;
	}

	public void init(final Context context){
		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getDatePicker is evaluated as an argument before the dialog appears, so the
				// datePicker field is already set when the click callback runs.
				MDialog.Builder.showCustomViewAlertDialog(context, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Adds 1 back to the zero-based month and pads the month and day to two
						// digits. For example, 1990, 4, 7 becomes "1990-05-07", the same form
						// getDatePicker parses.
						tv_date.setText(String.format("%d-%02d-%02d", datePicker.getYear(),datePicker.getMonth() +1,datePicker.getDayOfMonth()));
					}
				}, "请选择日期：", getDatePicker(context));
			}
		});
	}

	public void bindView(CustomerInformationWrapper wrapper) {

		if (!TextUtils.isEmpty(wrapper.birthday)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try {
				// On a ParseException the calendar keeps its earlier value, today, and the error
				// is only logged.
				calendar.setTime(dateFormat.parse(wrapper.birthday));
			} catch (ParseException e) {
				Logger.e(e);
			}
		}

		// Calendar.MONTH and DatePicker's monthOfYear are both zero-based, so no adjustment is
		// needed in either direction.
		dp_date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Only the date fields change. The time of day stays as it was, but getDate
				// ignores it.
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			}
		});
	}
	
	public String getDate() {
		// Uses the same pattern that bindView parses, so a birthday the user did not change comes
		// back as the same text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return dateFormat.format(calendar.getTime());
	}
}
