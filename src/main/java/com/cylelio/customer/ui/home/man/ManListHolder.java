/*
 * Finds the pager and builds the tab row for ManListActivity. The tab layout is inflated using the
 * toolbar only for its layout params, without attaching it, then handed to initTab and wrapped in
 * a CommonTabHolder. The holder's first two buttons are labelled for the shop and stylist pages.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.CommonTabHolder;

class ManListHolder extends ToolbarFinder {
    public ViewPager viewPager;
    public CommonTabHolder commonTabHolder;

    protected ManListHolder(Activity activity) {
        super(activity);
        viewPager = (ViewPager) activity.findViewById(R.id.xfe_woman_viewpager);
        // common tabs同一样式根据需要初始化
        View view = activity.getLayoutInflater().inflate(R.layout.xfe_common_tabs, toolbar, false);
        initTab(view);
        commonTabHolder = new CommonTabHolder(view);
        commonTabHolder.radioButtons.get(0).setText("品牌店");
        commonTabHolder.radioButtons.get(1).setText("美发师");
    }

}
