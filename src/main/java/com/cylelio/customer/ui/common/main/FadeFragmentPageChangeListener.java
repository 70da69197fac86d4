/*
 * Cross-fades pager pages while swiping. On each scroll step, the page at position fades out as
 * positionOffset rises, and the page to its right fades in by the same amount. The fragments array
 * must follow the pager's page order.
 */
package com.cylelio.customer.ui.common.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面渐变
 *
 * @HideSource
 */
class FadeFragmentPageChangeListener implements ViewPager.OnPageChangeListener {

  private Fragment[] fragments;

  public FadeFragmentPageChangeListener(Fragment[] fragments) {
    this.fragments = fragments;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Offset 0.25 sets the current view's alpha to 0.75 and its right neighbour's to 0.25; a
    // fragment with no view yet is skipped.
    Fragment currentFragment = fragments[position];
    View currentView = currentFragment.getView();
    if (currentView != null) {
      ViewCompat.setAlpha(currentView, 1 - positionOffset);
    }
    if (position + 1 < fragments.length) {
      Fragment rightFragment = fragments[position + 1];
      View rightView = rightFragment.getView();
      if (rightView != null) {
        ViewCompat.setAlpha(rightView, positionOffset);
      }
    }
  }

  @Override public void onPageSelected(int position) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }


}
