/*
 * Shows a user's coupons on two swipeable tabs, each a CouponsFragment that loads its own list.
 * The first fragment lists coupons that have not expired and the second lists expired ones.
 * onCreate builds the pager and tabs. Creating the options menu adds a toolbar progress item, and
 * the fragments toggle it through setLoading. When the activity is started through newIntent with
 * an order, it also listens for a local ":coupon" broadcast between onResume and onPause.
 */
package com.cylelio.customer.ui.wo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;

import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.ui.menuholder.ProgressHolder;
import com.cylelio.customer.R;

public class CouponsActivity extends WoActivity {

    private CouponsFragment fragments[];
    private SimplePageViewAdapter adapter;
    private CouponsHolder holder;
    private ProgressHolder progressHolder;
    private OrderWrapper wrapper;

    /**
     * Plain launch intent with no order attached, so wrapper stays null in onCreate and onResume
     * registers no receiver.
     */
    public static Intent getInstance(Context ctx) {
        return new Intent(ctx, CouponsActivity.class);
    }

    /**
     * Stores the order under the "pre_order" extra, which onCreate reads back; a non-null wrapper
     * is what makes onResume register the receiver.
     */
    public static Intent newIntent(Context ctx, OrderWrapper wrapper) {
        return new Intent(ctx, CouponsActivity.class)
                .putExtra("pre_order", wrapper);
    }

    /**
     * Does nothing until onCreateOptionsMenu has created progressHolder, so loading calls made
     * before that are dropped.
     */
    public void setLoading(boolean loading) {
        if (progressHolder != null)
            progressHolder.menuProgress.setVisible(loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_coupon_activity);
        wrapper = getIntent().getParcelableExtra("pre_order");
        holder = new CouponsHolder(this);
        setTitle(getString(R.string.coupons));
        // Index order matters: getPageTitle gives position 0 the first tab title and position 1
        // the second, and fragment 0 is built with expired=false while fragment 1 is built with
        // expired=true.
        fragments = new CouponsFragment[2];
        fragments[0] = CouponsFragment.newInstance(false);
        fragments[1] = CouponsFragment.newInstance(true);
        adapter = new SimplePageViewAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                CharSequence title;
                String[] tabTitles = new String[]{"未过期", "已过期"};
                switch (position) {
                    case 0:
                        title = tabTitles[0];
                        break;
                    case 1:
                        title = tabTitles[1];
                        break;
                    default:
                        title = super.getPageTitle(position);
                }
                return title;
            }
        };

        // Unselected tabs are gray; the parsed hex color marks the selected tab.
        holder.tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#F99826"));
        holder.viewPager.setAdapter(adapter);
        // Runs after the pager has received its adapter, so the tabs are built from the adapter's
        // two pages and titles.
        holder.tabLayout.setupWithViewPager(holder.viewPager);
        holder.tabLayout.setTabsFromPagerAdapter(adapter);
        holder.tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(holder.viewPager));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wrapper != null) {
            IntentFilter intentFilter = new IntentFilter();
            // The action is the app's package name plus ":coupon"; onReceive compares against the
            // same string.
            intentFilter.addAction(getPackageName() + ":coupon");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, getPackageName() + ":coupon")) {

            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        holder.toolbar.inflateMenu(R.menu.xfe_menu_common_progress);
        progressHolder = new ProgressHolder(holder.toolbar);
        return super.onCreateOptionsMenu(menu);
    }

    //没有使用
    private void loadData() {

    }

}
