/*
 * Finds the sort tab group of the stylist list and keeps its three radio buttons in a list, in the
 * order distance, comment, price.
 */
package com.cylelio.customer.ui.home.woman.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.cylelio.customer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTabHolder extends BaseViewItemFinder {

    public RadioGroup radioGroup;
    /**
     * The add order below sets the indices: 0 is the distance button, 1 the comment button, 2 the
     * price button.
     */
    public List<RadioButton> radioButtons;

    public CommonTabHolder(View itemView) {
        super(itemView);
        radioGroup = (RadioGroup) itemView.findViewById(R.id.xfe_woman_stylist_rg_choose);
        radioButtons = new ArrayList<RadioButton>();
        radioButtons.add((RadioButton) itemView.findViewById(R.id.xfe_woman_stylist_rb_distance));
        radioButtons.add((RadioButton) itemView.findViewById(R.id.xfe_woman_stylist_rb_comment));
        radioButtons.add((RadioButton) itemView.findViewById(R.id.xfe_woman_stylist_rb_price));
    }

}
