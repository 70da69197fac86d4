/*
 * Shows a list of Coupon rows in a RecyclerView. Each row inflates the same item layout, and the
 * row's coupon, the shared context and the adapter's mode number are passed to
 * CouponsItemHolder.init, which decides whether tapping the row picks that coupon.
 */
package com.cylelio.customer.ui.wo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.order.Coupon;
import com.cylelio.customer.R;

import java.util.List;

public class CouponsAdapter extends SimpleRecycleViewAdapter<Coupon, CouponsItemHolder> {

	private int type;

	public CouponsAdapter(Context context, List<Coupon> listData) {
		super(context, listData);
	}

	/**
	 * The mode is read only when a row binds, so rows already on screen keep their behaviour until
	 * they are bound again.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected CouponsItemHolder onCreateItemViewHolder(ViewGroup parent) {
		return new CouponsItemHolder(inflater.inflate(R.layout.xfe_wo_coupons_item, parent, false));
	}

	@Override
	protected void onBindItemViewHolder(CouponsItemHolder couponsItemHolder, int position) {
		couponsItemHolder.init(context, listData.get(position), type);
	}
}
