/*
 * Finds the order screen's ViewPager and TabLayout in a given root view once, at construction, and
 * keeps them in public fields for callers; the base class constructor runs first with the same
 * view.
 */
package com.cylelio.customer.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnetix.common.framework.ToolbarItemFinder;
import com.cylelio.customer.R;

public class OrderHolder extends ToolbarItemFinder {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    protected OrderHolder(View view) {
        super(view);
        viewPager = (ViewPager) view.findViewById(R.id.xfe_order_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.xfe_order_viewpager_title);
    }
}
