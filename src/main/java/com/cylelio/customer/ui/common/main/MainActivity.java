/*
 * Main screen built around a ViewPager whose four fragment pages are created once in onCreate and
 * all kept loaded. A receiver on the application context's LocalBroadcastManager listens for the
 * package-scoped login action from onCreate to onDestroy. When that action arrives, it passes the
 * event on to the pages that can react.
 */
package com.cylelio.customer.ui.common.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;
import com.cylelio.customer.global.Action;
import com.cylelio.customer.ui.home.HomeFragment;
import com.cylelio.customer.ui.order.OrderFragment;
import com.cylelio.customer.ui.wo.WoFragment;
import com.ralnetix.common.framework.SimplePageViewAdapter;

/**
 * 主页面：首页、订单、我的、更多四个页面，登录后通知实现了OnChangedListener的页面刷新
 */
public class MainActivity extends XFEActivity {

  private Fragment[] fragments;
  private MainHolder holder;
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      for (Fragment fragment : fragments) {
        // isAdded skips a page that is not currently attached to the activity; the fourth page, a
        // plain Fragment, never passes the instanceof test.
        if (fragment instanceof OnChangedListener && fragment.isAdded()) {
          ((OnChangedListener) fragment).changed();
        }
      }
    }
  };

  public static Intent newIntent(Context ctx) {
    return new Intent(ctx, MainActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xfe_main_activity);
    holder = new MainHolder(this);
    fragments = new Fragment[] {
        HomeFragment.newInstance(), OrderFragment.newInstance(), WoFragment.newInstance(),
        new Fragment()
    };
    // The limit equals the page count, 4, which covers the other three pages, so none is torn down
    // while swiping and each keeps its state.
    holder.viewPager.setOffscreenPageLimit(fragments.length);
    holder.viewPager.setAdapter(new SimplePageViewAdapter(getSupportFragmentManager(), fragments));
    holder.viewPager.addOnPageChangeListener(new FadeFragmentPageChangeListener(fragments));
    // Checks the first tab so it matches the pager's starting page, index 0.
    holder.appCompatCheckedTextViews[0].setChecked(true);
    LocalBroadcastManager.getInstance(getApplicationContext())
        .registerReceiver(receiver, new IntentFilter(getPackageName() + Action.LOGIN));
  }

  @Override protected void onDestroy() {
    // Uses the same application-context manager as the registration, so the receiver is found and
    // removed.
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    super.onDestroy();
  }
}
