package com.cylelio.customer;

import com.octo.android.robospice.SpiceManager;
import com.ralnetix.common.framework.BaseFragment;
import com.ralnetix.common.network.RetrofitGsonSpiceServiceImpl;

/**
 * 应用中fragment的基类,持有网络请求的SpiceManager
 */
public abstract class XFEFragment extends BaseFragment {

    /**
     * Each fragment has its own manager, separate from the one its activity holds.
     */
    private SpiceManager spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);

    @Override
    public void onStart() {
        // Requests executed before this (e.g. from init) wait in the manager's queue until it starts.
        spiceManager.start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Paired with start in onStart. getActivity is not null there because a started fragment
        // is attached.
        spiceManager.shouldStop();
        super.onStop();
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
