/*
 * Binds the address screen's views. The add button opens the AddressActivity in the common
 * package. The list gets a vertical linear layout, and pull-to-refresh is switched off because
 * reloading happens in the activity's onResume.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.Activity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;

import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.cylelio.customer.R;

public class AddressHolder extends ToolbarRefreshFinder {

	private AppCompatButton bt_add;

	protected AddressHolder(Activity activity) {
		super(activity);

		this.bt_add = (AppCompatButton) activity.findViewById(R.id.xfe_wo_address_add);
		// The fully qualified name is required because this package has its own AddressActivity
		// with the same simple name.
		this.bt_add.setOnClickListener(new SceneChangeClickListenerImpl(activity, com.cylelio.customer.ui.common.AddressActivity.newIntent(activity)));
		this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		this.refreshLayout.setEnabled(false);
	}
}
