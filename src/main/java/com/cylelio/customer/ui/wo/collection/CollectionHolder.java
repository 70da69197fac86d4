/*
 * Extends ToolbarRefreshFinder, whose toolbar, refresh layout and list fields CollectionActivity
 * uses, and adds the tab bar. It labels the first three tab buttons in the order the activity
 * treats as tab indexes 0 to 2, so the tab bar must have at least three buttons. It also gives the
 * list a default single-column layout.
 */
package com.cylelio.customer.ui.wo.collection;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.cylelio.customer.ui.home.CommonTabHolder;

public class CollectionHolder extends ToolbarRefreshFinder {
	public CommonTabHolder commonTabHolder;

	protected CollectionHolder(Activity activity) {
		super(activity);

		commonTabHolder = new CommonTabHolder(activity);

		commonTabHolder.radioButtons.get(0).setText("门店");
		commonTabHolder.radioButtons.get(1).setText("技师");
		commonTabHolder.radioButtons.get(2).setText("作品");

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
	}
}
