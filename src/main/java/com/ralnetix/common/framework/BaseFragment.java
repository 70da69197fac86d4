package com.ralnetix.common.framework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Description: 所有fragment的基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Runs once the view from onCreateView exists: findViews, then init, then registeredEvents.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // This runs for every new view, not once per fragment, so init runs again when the view is
        // recreated.
        init();
        registeredEvents();
    }

    /**
     * 查找控件,在init之前调用
     */
    protected abstract void findViews(View v);

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 注册事件,在init之后调用
     */
    protected void registeredEvents() {
    }
}
