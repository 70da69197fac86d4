package com.ralnetix.common.framework;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralnetix.common.R;

/**
 * Description: 绑定Toolbar的Viewfinder,Toolbar作为activity的ActionBar
 */

public class ToolbarFinder extends BaseViewFinder {
    public Toolbar toolbar;
    /**
     * The activity as AppCompatActivity; null if it is not one.
     */
    protected AppCompatActivity compatActivity;

    /**
     * Must run after setContentView. The toolbar becomes the support action bar with the back
     * arrow shown, so callers can use getSupportActionBar() right after.
     */
    protected ToolbarFinder(Activity activity) {
        super(activity);
        // The layout given to setContentView must contain xfe_common_toolbar.
        toolbar = (Toolbar) activity.findViewById(R.id.xfe_common_toolbar);
        if (activity instanceof AppCompatActivity) {
            compatActivity = (AppCompatActivity) activity;
        }
        // The back arrow shows by default; XFEActivity treats it as the back key.
        initToolbar(activity, true);
    }

    /**
     * Does nothing for activities that are not AppCompatActivity, because only those support a
     * toolbar action bar.
     */
    public void initToolbar(Activity activity, boolean isShow) {
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(isShow);
            // The elevation is in pixels, not dp.
            appCompatActivity.getSupportActionBar().setElevation(10);
            appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.xfe_common_back);
        }
    }

    /**
     * 把标签(或搜索头)放进Toolbar,显示返回键
     */
    public void initTab(View view) {
        // Same as initTab(view, true): the back arrow is shown.
        initTab(view, true);
    }

    /**
     * Adds a view that was inflated against the toolbar without attaching; it takes the title's
     * place, so the title is hidden. isShow shows or hides the back arrow.
     */
    public void initTab(View view, boolean isShow) {
        toolbar.addView(view);
        // Skipped for activities that are not AppCompatActivity or have no support action bar. The
        // view is still added.
        if (compatActivity != null && compatActivity.getSupportActionBar() != null) {
            compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(isShow);
        }
    }
}
