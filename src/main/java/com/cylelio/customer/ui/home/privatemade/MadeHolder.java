package com.cylelio.customer.ui.home.privatemade;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.CommonTabHolder;

/**
 * Finds the pager and builds the tab row from its own layout, inflated against the toolbar for
 * layout params and then added to it.
 */
public class MadeHolder extends ToolbarFinder {

    public ViewPager viewPager;
    public CommonTabHolder commonTabHolder;

    protected MadeHolder(Activity activity) {
        super(activity);
        viewPager = (ViewPager) activity.findViewById(R.id.xfe_woman_viewpager);
        View tabsView = activity.getLayoutInflater().inflate(R.layout.xfe_common_tabs, toolbar, false);
        toolbar.addView(tabsView);
        commonTabHolder = new CommonTabHolder(tabsView);
        // Tab order matters: index 0 is hair and index 1 is makeup, matching the disabled second
        // tab in the activity.
        commonTabHolder.radioButtons.get(0).setText("美发大师");
        commonTabHolder.radioButtons.get(1).setText("美妆大师");
    }


}
