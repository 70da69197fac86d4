/*
 * Finds a radio group and two radio buttons in a given view and keeps the buttons in a list in
 * fixed order: the shop button at index 0 and the meifashi button at index 1. Callers can then
 * select or style tabs by index.
 */
package com.cylelio.customer.ui.home.woman;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.cylelio.customer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTabHolder extends BaseViewItemFinder {
    public RadioGroup radioGroup;
    public List<RadioButton> radioButtons;
    public CommonTabHolder(View view) {
        super(view);
        radioGroup = (RadioGroup) view.findViewById(R.id.xfe_woman_rg_choose);
        radioButtons = new ArrayList<>();
        radioButtons.add((RadioButton) view.findViewById(R.id.xfe_woman_rb_shop));
        radioButtons.add((RadioButton) view.findViewById(R.id.xfe_woman_rb_meifashi));
    }
}
