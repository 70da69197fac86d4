/*
 * Feeds the profile screen's expandable list, where each DataEntity pairs a String group with a
 * list of WoFragment.My children. Groups inflate the header layout and children inflate the menu
 * row layout. A group binds from the context alone and ignores its String and position, so every
 * group shows the current user's header. A child binds the My found at its group and child
 * positions.
 */
package com.cylelio.customer.ui.wo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.DataEntity;
import com.ralnetix.common.framework.recyclerviewadapter.SimpleExpandableRecyclerViewAdapter;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoFragment;

import java.util.List;

public class WoFragmentAdapter extends SimpleExpandableRecyclerViewAdapter<String, WoFragment.My, WoGroupHolder, WoChildHolder> {
	public WoFragmentAdapter(Context context, List<DataEntity<String, WoFragment.My>> listData) {
		super(context, listData);
	}

	@Override
	protected WoGroupHolder onCreateGroupViewHolder(ViewGroup parent) {
		return new WoGroupHolder(inflater.inflate(R.layout.xfe_wo_fragment_head_item, parent, false));
	}

	@Override
	protected WoChildHolder onCreateChildViewHolder(ViewGroup parent) {
		return new WoChildHolder(inflater.inflate(R.layout.xfe_wo_fragment_child_item, parent, false));
	}

	@Override
	protected void onBindGroupViewHolder(WoGroupHolder woGroupHolder, int groupPosition) {
		woGroupHolder.initView(context);
	}

	@Override
	protected void onBindChildViewHolder(WoChildHolder woChildHolder, int groupPosition, int childPosition) {
		// Both indexes come from the base adapter, so they must stay within listData and that
		// group's childData.
		woChildHolder.init(context, listData.get(groupPosition).childData.get(childPosition));
	}
}
