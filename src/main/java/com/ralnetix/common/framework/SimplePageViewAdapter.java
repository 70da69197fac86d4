package com.ralnetix.common.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Description: 以Fragment数组为页面的ViewPager适配器
 */

public class SimplePageViewAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    /**
     * The array is kept, not copied, so a subclass may fill its slots lazily before calling
     * super.getItem.
     */
    public SimplePageViewAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for the
        // position. After a restore it reuses the existing ones instead of the array's.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The number of pages is the array length.
        return fragments.length;
    }
}
