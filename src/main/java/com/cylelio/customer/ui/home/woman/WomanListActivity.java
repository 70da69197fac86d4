/*
 * Hosts two swipeable pages, a shop list and a stylist list, both built for the ButtonType passed
 * in the "type" extra, with a tab radio group kept in step with the pager. Page changes check the
 * matching radio button and radio checks move the pager, each side acting only when the target
 * differs so the two listeners do not bounce back and forth. While swiping, the outgoing page
 * fades out as the incoming one fades in. A toolbar search action opens the search screen.
 */
package com.cylelio.customer.ui.home.woman;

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
import com.cylelio.customer.ui.home.search.SearchActivity2;
import com.cylelio.customer.ui.home.woman.fragment.ShopFragment;
import com.cylelio.customer.ui.home.woman.fragment.StylistFragment;

import java.io.Serializable;

public class WomanListActivity extends HomeActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener{
    private WomanListHolder womanListHolder;
    private Fragment[] fragments;
    private SearchHolder searchHolder;
    private ButtonType buttonType = ButtonType.JIANFA;
    public static Intent newIntent(Context context) {
        return new Intent(context, WomanListActivity.class);
    }

    public static Intent newIntent(Context ctx,ButtonType buttonType){
        return new Intent(ctx,WomanListActivity.class).putExtra("type",buttonType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xfe_woman_list_activity);
        womanListHolder = new WomanListHolder(this);
        Serializable serializable = getIntent().getSerializableExtra("type");
        // A missing extra or a value of another type keeps the JIANFA default, so the intent from
        // the one-argument newIntent still works.
        if(null != serializable && serializable instanceof ButtonType){
            buttonType = (ButtonType)serializable;
        }
        // Index order here must match the radio button order, since page position and button index
        // are used interchangeably.
        fragments = new Fragment[2];
        fragments[0] = ShopFragment.newInstance(buttonType);
        fragments[1] = StylistFragment.newInstance(buttonType);
        womanListHolder.viewPager.setAdapter(new SimplePageViewAdapter(getSupportFragmentManager(), fragments));
        womanListHolder.viewPager.addOnPageChangeListener(this);
        womanListHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        // Checking the first button fires onCheckedChanged, which finds the pager already at 0 and
        // leaves it there.
        womanListHolder.commonTabHolder.radioButtons.get(0).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the swipe and positionOffset runs from 0 to 1; at
        // 0.25 the left page gets alpha 0.75 and the right one 0.25. getView is null for a
        // fragment whose view is not created yet, so such pages are skipped.
        View currentFragmentView = fragments[position].getView();
        if (currentFragmentView != null) {
            ViewCompat.setAlpha(currentFragmentView, 1 - positionOffset);
            if (position + 1 < fragments.length) {
                View rightScreenFragmentView = fragments[position + 1].getView();
                if (rightScreenFragmentView != null)
                    ViewCompat.setAlpha(rightScreenFragmentView, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        womanListHolder.commonTabHolder.radioButtons.get(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == womanListHolder.commonTabHolder.radioGroup) {
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            // indexOf returns -1 for a checked view that is not one of the tab buttons, and that
            // case is ignored.
            int index = womanListHolder.commonTabHolder.radioButtons.indexOf(radioButton);
            if (index != -1 && womanListHolder.viewPager.getCurrentItem() != index)
                womanListHolder.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        womanListHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        womanListHolder.toolbar.setOnMenuItemClickListener(this);
        searchHolder = new SearchHolder(womanListHolder.toolbar);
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
        return false;
    }

    public void loadEnd() {
        searchHolder.loadEnd();
    }
}
