/*
 * Finds the views of the comment screen by extending ToolbarRefreshFinder, which supplies the
 * toolbar, refresh layout and recyclerView used by CommentActivity. It adds a three-button tab row
 * labelled all, satisfied and unsatisfied, and gives the list a vertical layout.
 */
package com.cylelio.customer.ui.home.comment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.ui.home.CommonTabHolder;

class CommentHolder extends ToolbarRefreshFinder {

    public CommonTabHolder commonTabHolder;

    protected CommentHolder(Activity activity) {
        super(activity);
        commonTabHolder = new CommonTabHolder(activity);
        commonTabHolder.radioButtons.get(0).setText("全部");
        commonTabHolder.radioButtons.get(1).setText("满意");
        commonTabHolder.radioButtons.get(2).setText("不满意");

        // All three tab buttons are hidden, but CommentActivity still checks them from code to
        // choose what to load.
        commonTabHolder.radioButtons.get(0).setVisibility(View.GONE);
        commonTabHolder.radioButtons.get(1).setVisibility(View.GONE);
        commonTabHolder.radioButtons.get(2).setVisibility(View.GONE);

        // A vertical LinearLayoutManager is set here, since CommentActivity only sets the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
