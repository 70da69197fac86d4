/*
 * Feeds the coupon list to a RecyclerView, inflating each row from the coupon item layout and
 * filling it through CouponsViewHolder.bindView. It keeps the caller's list reference, so
 * CouponsActivity's in-place changes appear after notifyDataSetChanged.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.CouponPartial;
import com.cylelio.customer.R;

import java.util.List;

public class CouponsAdapter extends SimpleRecycleViewAdapter<CouponPartial, CouponsViewHolder> {
    private Context ctx;
    private List<CouponPartial> list;

    public CouponsAdapter(Context context, List<CouponPartial> listData) {
        super(context, listData);
        this.ctx = context;
        this.list = listData;
    }

    @Override
    protected CouponsViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new CouponsViewHolder(inflater.inflate(R.layout.xfe_coupon_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(CouponsViewHolder couponsViewHolder, int position) {
        couponsViewHolder.bindView(list.get(position));
    }

}
