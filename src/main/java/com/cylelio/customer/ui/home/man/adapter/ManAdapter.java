/*
 * Shows a header row followed by rows of two hair styles each in a RecyclerView. Position 0 is the
 * header, built by ManHeadHolder. Every later position is a ManHolder filled with a two-item (or,
 * at the end, one-item) slice of listData through initLinearLayout. getItemCount and the index
 * maths in onBindViewHolder rely on the same pairing, so the two must be changed together.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.AdapterType;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.man.ManHeadHolder;

import java.util.List;

public class ManAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterType{
    private Context context;
    private List<HairStyle> listData;
    private final LayoutInflater inflater;

    public ManAdapter(Context context, List<HairStyle> listData) {
        this.context = context;
        this.listData = listData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2, but getItemViewType only ever returns
        // those two.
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
        switch (getItemViewType(position)){
            case 1:
                //头部要偏移一条item
                if(holder instanceof ManHeadHolder){
                    ManHeadHolder manHeadHolder = (ManHeadHolder)holder;
                    manHeadHolder.initView(context);
                }
                break;
            case 2:
                if(holder instanceof ManHolder){
                    ManHolder manHolder = (ManHolder)holder;
                    //每行显示两条数据，最后一行可能只有一条
                    int current_position = (position - 1) * 2 ;
                    int position_2 = current_position + 1;
                    position_2 = position_2 < listData.size() ? position_2 : current_position;
                    List<HairStyle> s = listData.subList(current_position, position_2+1);
                    manHolder.initLinearLayout(context, s);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header to the number of pairs, rounded up, so 5 styles give 3 + 1 =
        // 4 rows. An empty list gives 1, showing only the header.
        return (int)Math.ceil(listData.size() / 2.0) + 1;
    }

    public int getItemViewType(int position) {
        // Only the first position is the header (type 1), and every other position is a pair row
        // (type 2).
        return position == 0 ? 1 : 2;
    }
}
