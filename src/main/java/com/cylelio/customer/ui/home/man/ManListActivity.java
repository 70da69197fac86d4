/*
 * Hosts a two-page ViewPager, a ShopFragment then a StylistFragment, with a row of radio-button
 * tabs and a search action in the toolbar. onCreate reads the ManChoose and OrderWrapper extras
 * and passes them to both fragments. A page change checks the matching tab and a tab check moves
 * the pager, with a guard that stops the two from triggering each other. loadEnd records that
 * loading has finished and forwards it to the search holder, either at once or when the menu is
 * created later.
 */
package com.cylelio.customer.ui.home.man;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.ui.menuholder.SearchHolder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.man.fragment.ShopFragment;
import com.cylelio.customer.ui.home.man.fragment.StylistFragment;
import com.cylelio.customer.ui.home.search.SearchActivity2;

import java.io.Serializable;

public class ManListActivity extends HomeActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        Toolbar.OnMenuItemClickListener {
    private ManListHolder manListHolder;
    private Fragment[] fragments;
    private OrderWrapper order;
    private ManChoose manChoose;
    private SearchHolder searchHolder;
    // a page came before the menu: onCreateOptionsMenu ends the loading
    private boolean loaded;

    public static Intent newIntent(Context context) {
        return new Intent(context, ManListActivity.class);
    }

    public static Intent newIntent(Context ctx, ManChoose choose, OrderWrapper order) {
        // These extra keys must match the ones read in onCreate. The one-argument newIntent sets
        // neither, so both fields stay null and the fragments receive null.
        return new Intent(ctx, ManListActivity.class).putExtra("pre_order", order).putExtra("man_chosoe", choose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_woman_list_activity);
        manListHolder = new ManListHolder(this);

        Serializable serializable = getIntent().getSerializableExtra("man_chosoe");
        // The instanceof check also covers a missing extra and leaves manChoose null.
        if (serializable instanceof ManChoose) {
            manChoose = (ManChoose) serializable;
        }
        Parcelable parcelable = getIntent().getParcelableExtra("pre_order");
        if (parcelable instanceof OrderWrapper) {
            order = (OrderWrapper) parcelable;
        }

        // Array order is page order and must match the tab labels set in ManListHolder: shop
        // first, stylist second.
        fragments = new Fragment[2];
        fragments[0] = ShopFragment.newInstance(manChoose, order);
        fragments[1] = StylistFragment.newInstance(manChoose, order);
        manListHolder.viewPager.setAdapter(new SimplePageViewAdapter(getSupportFragmentManager(), fragments));
        manListHolder.viewPager.addOnPageChangeListener(this);
        manListHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        // Checking the first tab fires onCheckedChanged with index 0, which is already the current
        // page, so the pager does not move.
        manListHolder.commonTabHolder.radioButtons.get(0).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // view 在onPageScrolled时变换透明度
        View currentView = fragments[position].getView();
        if (currentView != null) {
            ViewCompat.setAlpha(currentView, 1 - positionOffset);// alpha
            // At position 0 with offset 0.25, the current page gets alpha 0.75 and the next gets
            // 0.25. On the last page there is no next fragment, so only the current view changes.
            if (position + 1 < fragments.length) {
                View rightView = fragments[position + 1].getView();
                if (rightView != null) {
                    ViewCompat.setAlpha(rightView, positionOffset);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the tab calls onCheckedChanged, which finds the pager already on that index and
        // stops, so no loop forms.
        manListHolder.commonTabHolder.radioButtons.get(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == manListHolder.commonTabHolder.radioGroup) {
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            // indexOf returns -1 for a button not in the tab list, and that case is ignored.
            int index = manListHolder.commonTabHolder.radioButtons.indexOf(radioButton);
            if (index != -1 && manListHolder.viewPager.getCurrentItem() != index) {
                manListHolder.viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        manListHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        manListHolder.toolbar.setOnMenuItemClickListener(this);
        searchHolder = new SearchHolder(manListHolder.toolbar);
        searchHolder.initMenu();
        if (loaded) searchHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_search:
                SceneChangeUtils.viewClick(this, SearchActivity2.newIntent(this));
                break;
        }
        return false;
    }

    /**
     * Ends the loading state from outside the activity. The null check covers a call that comes
     * before onCreateOptionsMenu has built searchHolder.
     */
    public void loadEnd() {
        loaded = true;
        if (searchHolder != null) searchHolder.loadEnd();
    }
}
