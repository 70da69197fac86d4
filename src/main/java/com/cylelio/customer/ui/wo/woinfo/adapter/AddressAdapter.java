/*
 * Shows the saved addresses in a RecyclerView and lets the user pick one as the active address.
 * Each row is bound by AddressHolder; tapping a row's checkbox sets status 1 on that entry and 0
 * on every other, then hands the whole list to the registered listener.
 */
package com.cylelio.customer.ui.wo.woinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.cylelio.customer.R;

import java.util.List;

public class AddressAdapter extends SimpleRecycleViewAdapter<UserResponse.Position, AddressHolder> {
    private OnChangedAddressListener onChangedAddressListener;
    public AddressAdapter(Context context, List<UserResponse.Position> listData) {
        super(context, listData);
    }
    public void setOnChangedAddressListener(OnChangedAddressListener onChangedAddressListener) {
        this.onChangedAddressListener = onChangedAddressListener;
    }

    @Override
    protected AddressHolder onCreateItemViewHolder(ViewGroup parent) {
        return new AddressHolder(inflater.inflate(R.layout.xfe_wo_address_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(AddressHolder holder, final int position) {
        holder.initView(context, listData.get(position));
        // The loop variable inside onClick shadows the captured int position only within the loop,
        // so the line after it still indexes the row that was bound here.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (UserResponse.Position position : listData) {
                    position.status = 0;
                }
                listData.get(position).status = 1;
                if (onChangedAddressListener != null) onChangedAddressListener.onChanged(listData);
            }
        });
    }
    public interface OnChangedAddressListener {
        void onChanged(List<UserResponse.Position> items);
    }
}
