/*
 * Finds a three-choice radio group in an activity's layout and keeps its buttons in a list ordered
 * left, middle, right, so callers can address them by index 0, 1 and 2.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetix.common.framework.BaseViewFinder;
import com.cylelio.customer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTabHolder extends BaseViewFinder {
  public RadioGroup radioGroup;
  public List<RadioButton> radioButtons;

  /**
   * Must run after the activity's content view is set, or every lookup here returns null.
   */
  public CommonTabHolder(Activity activity) {
    super(activity);
    this.radioGroup = (RadioGroup) activity.findViewById(R.id.xfe_common_rg_choose);
    radioButtons = new ArrayList<>();
    radioButtons.add((RadioButton) activity.findViewById(R.id.xfe_common_rb_left));
    radioButtons.add((RadioButton) activity.findViewById(R.id.xfe_common_rb_middle));
    radioButtons.add((RadioButton) activity.findViewById(R.id.xfe_common_rb_right));
  }
}
