/*
 * Finds the list screen's pager and builds its tabs: the tab layout is inflated against the
 * toolbar without attaching, handed to initTab, then wrapped in CommonTabHolder, which exposes the
 * radio group and buttons.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;

public class WomanListHolder extends ToolbarFinder {
    public ViewPager viewPager;
    public CommonTabHolder commonTabHolder;

    protected WomanListHolder(Activity activity) {
        super(activity);

        viewPager = (ViewPager) activity.findViewById(R.id.xfe_woman_viewpager);
        View view = activity.getLayoutInflater().inflate(R.layout.xfe_common_tabs, toolbar, false);
        initTab(view);
        commonTabHolder = new CommonTabHolder(view);
    }
}
