/*
 * Finds the gender radio group and its two buttons in the activity's layout and exposes them as
 * public fields for ChangedSexActivity. The lookups need the activity's content view to be set
 * before this holder is constructed.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;

public class ChangedSexHolder extends ToolbarFinder {
	
	public 	 RadioGroup rg_sex;
	public   RadioButton rb_nan;
	public   RadioButton rb_nv;

	protected ChangedSexHolder(Activity view) {
		super(view);
		rb_nan = (RadioButton) view.findViewById(R.id.xfe_wo_rb_nan);
		rb_nv = (RadioButton) view.findViewById(R.id.xfe_wo_rb_nv);
		rg_sex = (RadioGroup) view.findViewById(R.id.xfe_wo_rg_sex);
	}
}
