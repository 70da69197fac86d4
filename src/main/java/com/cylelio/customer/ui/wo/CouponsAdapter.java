/*
 * Binds coupon records to coupon item rows in a RecyclerView, with one CouponsViewHolder per row.
 */
package com.cylelio.customer.ui.wo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.CouponPartial;
import com.cylelio.customer.R;

import java.util.List;

public class CouponsAdapter extends SimpleRecycleViewAdapter<CouponPartial, CouponsViewHolder> {
    private List<CouponPartial> list;
    private Context ctx;

    public CouponsAdapter(Context context, List<CouponPartial> listData) {
        super(context, listData);
        this.ctx = context;
        // Keeps the same list object that the fragment fills and clears, so after
        // notifyDataSetChanged the rows reflect its current contents.
        this.list = listData;
    }

    @Override
    protected CouponsViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // The row is inflated without attaching it to parent, because the RecyclerView attaches it
        // itself.
        View contentView = inflater.inflate(R.layout.xfe_coupon_item, parent, false);
        return new CouponsViewHolder(contentView);
    }

    @Override
    protected void onBindItemViewHolder(CouponsViewHolder couponsViewHolder, int position) {
        CouponPartial couponPartial = list.get(position);
        couponsViewHolder.bindView(couponPartial);
    }
}
