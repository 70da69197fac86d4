/*
 * Extends the tab listener that switches the ViewPager so that it also mirrors tab selection into
 * a Checkable array indexed by tab position. Selected and reselected tabs are checked, and
 * unselected ones are unchecked. The array needs one entry per tab.
 */
package com.cylelio.customer.ui.common.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Checkable;

/**
 * @HideSource
 */
class ViewPagerOnTabSelectedListenerWithCheckables
    extends TabLayout.ViewPagerOnTabSelectedListener {

  private Checkable[] checkables;

  public ViewPagerOnTabSelectedListenerWithCheckables(
      ViewPager viewPager, Checkable[] checkables) {
    super(viewPager);
    this.checkables = checkables;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // super runs first, so the pager moves to the page before the check state changes.
    super.onTabSelected(tab);
    checkables[tab.getPosition()].setChecked(true);
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
    super.onTabUnselected(tab);
    checkables[tab.getPosition()].setChecked(false);
  }

  @Override public void onTabReselected(TabLayout.Tab tab) {
    super.onTabReselected(tab);
    checkables[tab.getPosition()].setChecked(true);
  }
}
