/*
 * Hosts the order list screen: a toolbar plus a tab layout over a ViewPager of five
 * OrderAllFragment pages, one for each OrderType. findViews builds the pages, titles them by
 * position and binds the tabs to the pager. Selecting a page, or a changed() call through
 * OnChangedListener, asks the relevant page to reload its data. The fragments array is shared by
 * the adapter, the page listener and changed(), and stays null until findViews runs.
 */
package com.cylelio.customer.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.OrderType;
import com.cylelio.customer.ui.common.main.OnChangedListener;

public class OrderFragment extends XFEFragment implements Toolbar.OnMenuItemClickListener, OnChangedListener {
    private OrderHolder orderHolder;
    private SimplePageViewAdapter simplePageViewAdapter;


    public static Fragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_order_fragment, container, false);
    }

    @Override
    protected void init() {

    }

    /**
     * Each index is a pager position and must match the titles in getPageTitle; the array is null
     * until findViews.
     */
    private Fragment[] fragments;

    @Override
    protected void findViews(View view) {
        orderHolder = new OrderHolder(view);
        orderHolder.initToolbar(getActivity(), false);
        orderHolder.toolbar.setTitle(getString(R.string.xfe_order));
        // The order of these five pages fixes the positions 0 to 4 that the titles below rely on.
        fragments = new Fragment[5];
        fragments[0] = OrderAllFragment.getInstance(OrderType.ALL);
        fragments[1] = OrderAllFragment.getInstance(OrderType.NPPAY);
        fragments[2] = OrderAllFragment.getInstance(OrderType.NOUSE);
        fragments[3] = OrderAllFragment.getInstance(OrderType.NOPRAISE);
        fragments[4] = OrderAllFragment.getInstance(OrderType.REFUND);

        simplePageViewAdapter = new SimplePageViewAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                CharSequence result;
                switch (position) {
                    case 0:
                        result = "全部";
                        break;
                    case 1:
                        result = "待付款";
                        break;
                    case 2:
                        result = "待消费";
                        break;
                    case 3:
                        result = "待评价";
                        break;
                    case 4:
                        result = "退款单";
                        break;
                    default:
                        // Any position outside 0 to 4 falls back to the adapter's own title.
                        result = super.getPageTitle(position);
                        break;
                }
                return result;
            }
        };

        // A limit of 5 is more than the four pages off screen, so no page's view is destroyed
        // while swiping between tabs.
        orderHolder.viewPager.setOffscreenPageLimit(5);
        orderHolder.viewPager.setAdapter(simplePageViewAdapter);

        // Unselected tabs use gray text and the selected tab uses the parsed colour.
        orderHolder.tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#F99826"));
        orderHolder.tabLayout.setupWithViewPager(orderHolder.viewPager);
        orderHolder.tabLayout.setTabsFromPagerAdapter(simplePageViewAdapter);
        orderHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection reloads that page, including a page visited before.
                Fragment fragment = fragments[position];
                if (fragment != null && fragment instanceof OrderAllFragment) {
                    ((OrderAllFragment) fragment).reloadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Inflates the search menu into the toolbar each time a context menu is created, with this
        // fragment handling its item clicks.
        orderHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        orderHolder.toolbar.setOnMenuItemClickListener(this);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false, so no menu item click is consumed here.
        return false;
    }

    @Override
    public void changed() {
        // changed() can arrive before findViews, while fragments is still null; in that case it
        // does nothing.
        if (fragments != null) {
            Fragment fragment = fragments[orderHolder.viewPager.getCurrentItem()];
            if (fragment != null && fragment instanceof OrderAllFragment) {
                ((OrderAllFragment) fragment).reloadData();
            }
        }
    }
}
