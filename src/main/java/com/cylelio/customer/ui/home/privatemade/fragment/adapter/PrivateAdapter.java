/*
 * Backs a RecyclerView of Barber cards, with PrivateHolder doing all of the per-item work. The
 * StylistType given to setStylistType is stored and handed to each holder on bind. It should
 * therefore be set before items are bound; cards that are already bound keep the earlier type
 * until they are bound again.
 */
package com.cylelio.customer.ui.home.privatemade.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Barber;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.StylistType;

import java.util.List;

public class PrivateAdapter extends SimpleRecycleViewAdapter<Barber,PrivateHolder> {
    private StylistType stylistType;
    public PrivateAdapter(Context context, List<Barber> listData) {
        super(context, listData);
    }

    public void setStylistType(StylistType stylistType){
        this.stylistType=stylistType;
    }
    @Override
    protected PrivateHolder onCreateItemViewHolder(ViewGroup parent) {
        return new PrivateHolder(inflater.inflate(R.layout.xfe_private_item,parent,false));

    }

    @Override
    protected void onBindItemViewHolder(PrivateHolder privateHolder, int position) {
        // Binding reads from the list passed to the constructor, so changes to that list appear
        // only after the adapter is notified.
        privateHolder.initView(context,stylistType,listData.get(position));

    }
}
