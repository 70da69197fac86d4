/*
 * Finds the common Toolbar in a root view and can install it as an activity's support action bar.
 */
package com.ralnetix.common.framework;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralnetix.common.R;

/**
 * Description: 绑定Toolbar的Viewfinder
 */

public class ToolbarItemFinder extends BaseViewItemFinder {
    public Toolbar toolbar;

    protected ToolbarItemFinder(View view) {
        super(view);
        toolbar = (Toolbar) view.findViewById(R.id.xfe_common_toolbar);
    }

    public void initToolbar(Activity activity, boolean isShow) {
        // Other activity types are left as they are, since setSupportActionBar belongs to
        // AppCompatActivity.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            // isShow only toggles the up button; the 10 px elevation and the back drawable are
            // applied either way.
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(isShow);
            appCompatActivity.getSupportActionBar().setElevation(10);
            appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.xfe_common_back);
        }
    }
}
