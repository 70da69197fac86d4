/*
 * Drives a fixed three-row RecyclerView for a stylist detail page. Row 0 is a header bound to
 * barber2, row 1 is a price section whose holder class depends on stylistType, and row 2 is a
 * nested list built from lastData2. getItemViewType maps positions to view types 1, 2 and 3, and
 * onCreateViewHolder and onBindViewHolder both switch on those types. Callers must set
 * stylistType, and should set service2 and the price listener, before the list is laid out,
 * because creation and binding read them at that point. The header holder is kept so outside code
 * can reach it through getHeadHolder.
 */
package com.cylelio.customer.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.AdapterType;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 造型师详情
 */
public class StylistDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterType {

    private final LayoutInflater inflater;
    /**
     * Replaced in onCreateViewHolder each time a header holder is made; null until RecyclerView
     * first creates row 0.
     */
    private StylistDetailsHeadHolder stylistDetailsHeadHolder;
    /**
     * Passed unchanged to StylistDetailsHairHolder2.initView on every bind of row 1.
     */
    private OnChoosePriceClickListener onChoosePriceClickListener;

    @Deprecated
    private List<HairStyle> lastData;
    @Deprecated
    private Barber barber;
    @Deprecated
    private Service service;
    /**
     * The bind code reads lastData2, barber2 and service2; lastData2 must be non-null, because row
     * 2 calls isEmpty on it.
     */
    private List<HairstylePartial> lastData2;
    private BarberDetailResponse barber2;
    private List<PriceMenuItemPartial> service2;
    private Context context;
    /**
     * Picks the holder class for row 1 in both create and bind; it must be set first, since
     * switching on a null enum throws NullPointerException.
     */
    private StylistType stylistType;
    private ManChoose choose;

    /**
     * Builds the adapter from the older Barber model; the bind code reads only the
     * barber2/lastData2/service2 fields, of which this constructor leaves barber2 and service2
     * null and lastData2 empty.
     */
    public StylistDetailsAdapter(Context context, Barber barber, List<HairStyle> lastData) {
        this.context = context;
        this.barber = barber;
        this.lastData = lastData;
        this.lastData2 = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Feeds the bind code directly; the Context both inflates the row layouts and is handed to
     * every holder.
     */
    public StylistDetailsAdapter(Context context, BarberDetailResponse barber, List<HairstylePartial> lastData) {
        this.context = context;
        this.barber2 = barber;
        this.lastData2 = lastData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setService(Service data) {
        this.service = data;
    }

    /**
     * Only stored; if row 1 is already bound, the new list appears only after that row is rebound,
     * for example through notifyItemChanged(1).
     */
    public void setService2(List<PriceMenuItemPartial> data) {
        this.service2 = data;
    }

    public void setStylistType(StylistType stylistType) {
        this.stylistType = stylistType;
    }

    public void setOnChoosePriceClickListener(OnChoosePriceClickListener onChoosePriceClickListener) {
        this.onChoosePriceClickListener = onChoosePriceClickListener;
    }

    public void setChoose(ManChoose data) {
        this.choose = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // Each new header holder overwrites the stored one, so getHeadHolder returns the
                // most recently created header.
                StylistDetailsHeadHolder holder0 = new StylistDetailsHeadHolder(inflater.inflate(R.layout.xfe_stylist_details_head_item, parent, false));
                this.stylistDetailsHeadHolder = holder0;
                holder = holder0;
                break;
            case 2:
                // HAIR and MAN share the hair price layout; any other non-BEAUTY type falls back
                // to the generic item layout.
                switch (stylistType) {
                    case HAIR:
                    case MAN:
                        holder = new StylistDetailsHairHolder2(inflater.inflate(R.layout.xfe_stylist_details_hair_item2, parent, false));
                        break;
                    case BEAUTY:
                        holder = new StylistDetailsBeautyHolder(inflater.inflate(R.layout.xfe_stylist_details_beauty_item, parent, false));
                        break;
                    default:
                        holder = new StylistDetailsItemHolder(inflater.inflate(R.layout.xfe_stylist_details_item, parent, false));
                }
                break;
            case 3:
                holder = new StylistDetailsItemHolder(inflater.inflate(R.layout.xfe_stylist_details_item, parent, false));
                break;
            // getItemViewType only yields 1, 2 or 3, so this branch is not reached through this
            // adapter's own types.
            default:
                holder = null;
        }
        return holder;
    }

    public StylistDetailsHeadHolder getHeadHolder() {
        return stylistDetailsHeadHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and the instanceof checks guard the casts; if
        // stylistType changed between create and bind, the holder class no longer matches and that
        // row is left unbound instead of throwing ClassCastException.
        switch (getItemViewType(position)) {
            case 1:
                if (holder instanceof StylistDetailsHeadHolder) {
                    StylistDetailsHeadHolder headHolder = (StylistDetailsHeadHolder) holder;
                    headHolder.bindView(context, barber2);
                }
                break;
            case 2:
                switch (stylistType) {
                    case HAIR:
                    case MAN:
                        if (holder instanceof StylistDetailsHairHolder2) {
                            StylistDetailsHairHolder2 hairHolder = (StylistDetailsHairHolder2) holder;
                            hairHolder.initView(context, service2, onChoosePriceClickListener);
                        }
                        break;
                    case BEAUTY:
                        if (holder instanceof StylistDetailsBeautyHolder) {
                            StylistDetailsBeautyHolder beautyHolder = (StylistDetailsBeautyHolder) holder;
                        }
                        break;
                }
                break;
            case 3:
                if (holder instanceof StylistDetailsItemHolder) {
                    StylistDetailsItemHolder lastDataHolder = (StylistDetailsItemHolder) holder;
                    // An empty lastData2 still gets row 2, but with the nested list hidden.
                    if (lastData2.isEmpty()) {
                        lastDataHolder.recyclerView.setVisibility(View.GONE);
                    } else {
                        lastDataHolder.recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A fresh nested adapter is built on every bind of row 2, so it always wraps
                    // the current lastData2 list.
                    WomanViewAdapter2 lastDataAdapter = new WomanViewAdapter2(context, lastData2);
                    lastDataHolder.recyclerView.setAdapter(lastDataAdapter);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Constant regardless of data: header, price section and nested list always occupy
        // positions 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position 0 gives type 1, position 1 gives type 2, and any position from 2 upward gives
        // type 3.
        switch (position) {
            case 0:
                viewType = 1;
                break;
            case 1:
                viewType = 2;
                break;
            default:
                viewType = 3;
                break;
        }
        return viewType;
    }
}
