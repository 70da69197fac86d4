/*
 * Finds the main screen's ViewPager and TabLayout and fills the tab bar with four custom checkable
 * buttons: home, orders, mine and more. The two widgets are linked both ways. Choosing a tab moves
 * the pager and checks the matching button, and swiping the pager selects the matching tab. A
 * button's array index equals its tab position, which the selection listener relies on.
 */
package com.cylelio.customer.ui.common.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckedTextView;

import com.ralnetix.common.framework.BaseViewFinder;
import com.cylelio.customer.R;

/**
 * 主页面视图持有者
 *
 * @HideSource
 */
public class MainHolder extends BaseViewFinder {

  public ViewPager viewPager;
  public TabLayout tabLayout;
  public AppCompatCheckedTextView[] appCompatCheckedTextViews;

  protected MainHolder(Activity activity) {
    super(activity);
    viewPager = (ViewPager) activity.findViewById(R.id.xfe_main_viewpager);
    tabLayout= (TabLayout) activity.findViewById(R.id.xfe_main_viewpager_title);
    // Size 4 matches the four tabs added below; adding a tab needs a bigger array, since the
    // listener indexes it by tab position.
    appCompatCheckedTextViews = new AppCompatCheckedTextView[4];
    tabLayout.addTab(tabLayout.newTab().setCustomView(appCompatCheckedTextViews[0] = createButton(activity, "首页", R.drawable.xfe_selector_main_home)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(appCompatCheckedTextViews[1] = createButton(activity, "订单", R.drawable.xfe_selector_main_order)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(appCompatCheckedTextViews[2] = createButton(activity, "我的", R.drawable.xfe_selector_main_mine)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(appCompatCheckedTextViews[3] = createButton(activity, "更多", R.drawable.xfe_selector_main_more)));
    // setOnTabSelectedListener holds a single listener and replaces any earlier one.
    tabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListenerWithCheckables(viewPager, appCompatCheckedTextViews));
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
  }

  private AppCompatCheckedTextView createButton(Context ctx, CharSequence text,
      @DrawableRes int icon) {
    AppCompatCheckedTextView button = new AppCompatCheckedTextView(ctx);
    // A transparent check mark hides the default tick, so the checked state shows only through the
    // selector text colour and icon.
    button.setCheckMarkDrawable(new ColorDrawable(Color.TRANSPARENT));
    button.setText(text);
    button.setTextColor(ctx.getResources().getColorStateList(R.color.xfe_selector_main_text_color));
    // The icon goes on top, above the text.
    button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0,0);
    return button;
  }
}
