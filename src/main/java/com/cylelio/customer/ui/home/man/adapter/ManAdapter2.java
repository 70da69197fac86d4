/*
 * Does the same job as the HairStyle adapter but over HairstylePartial items: a header at position
 * 0, then rows holding two items each. The difference is that each pair slice goes to
 * ManHolder.bindLinearLayout rather than initLinearLayout. The row count and the slicing in
 * onBindViewHolder follow the same pairing rule.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.AdapterType;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.man.ManHeadHolder;

import java.util.List;

public class ManAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterType {
    private Context context;
    private List<HairstylePartial> listData;
    private final LayoutInflater inflater;

    public ManAdapter2(Context context, List<HairstylePartial> listData) {
        this.context = context;
        this.listData = listData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1 and 2 produce a holder, and getItemViewType returns nothing else.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                viewHolder = new ManHeadHolder(inflater.inflate(R.layout.xfe_man_head_item, parent, false));
                break;
            case 2:
                viewHolder = new ManHolder(inflater.inflate(R.layout.xfe_man_item, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                //头部要偏移一条item
                if (holder instanceof ManHeadHolder) {
                    ManHeadHolder manHeadHolder = (ManHeadHolder) holder;
                    manHeadHolder.initView(context);
                }
                break;
            case 2:
                if (holder instanceof ManHolder) {
                    ManHolder manHolder = (ManHolder) holder;
                    //每行显示两条数据，最后一行可能只有一条
                    int current_position = (position - 1) * 2;
                    int position_2 = current_position + 1;
                    position_2 = position_2 < listData.size() ? position_2 : current_position;
                    List<HairstylePartial> s = listData.subList(current_position, position_2 + 1);
                    manHolder.bindLinearLayout(context, s);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The dividend is doubled to force floating-point division so that an odd count rounds up,
        // and 1 is added for the header. For example, 3 items give ceil(1.5) + 1 = 3 rows.
        return (int) Math.ceil(listData.size() / 2.0) + 1;
    }

    public int getItemViewType(int position) {
        // The header is always and only at position 0.
        return position == 0 ? 1 : 2;
    }
}
