/*
 * Finds the coupon screen's tab strip and pager in an activity's content, alongside the toolbar
 * its superclass provides. It must be built after setContentView.
 */
package com.cylelio.customer.ui.wo;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;

public class CouponsHolder extends ToolbarFinder {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    protected CouponsHolder(Activity v) {
        super(v);
        tabLayout = (TabLayout) v.findViewById(R.id.xfe_coupon_title);
        viewPager = (ViewPager) v.findViewById(R.id.xfe_coupon_content);
    }
}
