/*
 * Hosts a toolbar screen whose tab row sits above a pager holding a single stylist list fragment,
 * plus a search menu item. Page swipes and tab checks are kept in step through onPageSelected and
 * onCheckedChanged, and each is guarded so one does not re-trigger the other in a loop. Fragments
 * hosted here call loadEnd when a request finishes, and loadEnd forwards the call to the search
 * holder built in onCreateOptionsMenu.
 */
package com.cylelio.customer.ui.home.privatemade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ralnetix.common.ui.menuholder.SearchHolder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.privatemade.fragment.StylistFragment;
import com.cylelio.customer.ui.home.search.SearchActivity2;

public class MadeActivity extends HomeActivity implements
        ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {

    private MadeHolder madeHolder;
    /**
     * Pages backing the pager, indexed like the tab buttons; onPageScrolled reads the current and
     * next entries.
     */
    private Fragment[] fragments;

    /**
     * Set only in onCreateOptionsMenu; loadEnd dereferences it.
     */
    private SearchHolder searchHolder;

    public static Intent newIntent(Context context) {
        return new Intent(context, MadeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_woman_list_activity);
        madeHolder = new MadeHolder(this);

        getSupportActionBar().setTitle("私人定制");

        // Only one page exists, so the second tab is disabled below and cannot point at a missing
        // page.
        fragments = new Fragment[1];
        fragments[0] = StylistFragment.newInstance(ButtonType.JIANFA);
        madeHolder.viewPager.setAdapter(new SimplePageViewAdapter(getSupportFragmentManager(), fragments));
        madeHolder.viewPager.addOnPageChangeListener(this);

        madeHolder.commonTabHolder.radioButtons.get(0).setChecked(true);
        madeHolder.commonTabHolder.radioButtons.get(1).setEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cross-fades pages during a swipe: with positionOffset 0.25 the current page gets alpha
        // 0.75 and the next one 0.25.
        View fragment = fragments[position].getView();
        if (fragment != null) {
            ViewCompat.setAlpha(fragment, 1 - positionOffset);
        }
        // With a single fragment this bound check always skips the next-page branch.
        if (position + 1 < fragments.length) {
            View nextFragment = fragments[position + 1].getView();
            if (nextFragment != null) {
                ViewCompat.setAlpha(nextFragment, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the tab reaches onCheckedChanged, which finds the pager already at this
        // position and does nothing.
        madeHolder.commonTabHolder.radioButtons.get(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == madeHolder.commonTabHolder.radioGroup) {
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            // indexOf gives -1 for a button outside the tab list; comparing with the current item
            // breaks the pager-to-tab-to-pager loop.
            int position = madeHolder.commonTabHolder.radioButtons.indexOf(radioButton);
            if (position != -1 && madeHolder.viewPager.getCurrentItem() != position) {
                madeHolder.viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        madeHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        madeHolder.toolbar.setOnMenuItemClickListener(this);
        searchHolder = new SearchHolder(madeHolder.toolbar);
        searchHolder.initMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_search:
                SceneChangeUtils.viewClick(this, SearchActivity2.newIntent(this));
                break;
        }
        // Returning false reports the click as unhandled even after the search screen is started.
        return false;
    }

    public void loadEnd() {
        searchHolder.loadEnd();
    }
}
