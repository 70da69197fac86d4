/*
 * Fills one horizontal row with a card for each item in the given slice, so a slice of two gives
 * two cards side by side. Each card is inflated from the woman item layout and bound by a
 * WomanViewHolder. It is given a fixed width of half the screen width after a 30-pixel allowance.
 * One method handles HairStyle lists and the other handles HairstylePartial lists, and they differ
 * only in the WomanViewHolder call they make.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewHolder;

import java.util.List;

class ManHolder extends RecyclerView.ViewHolder {

    /**
     * The container in the row layout that receives the generated cards.
     */
    private LinearLayout ll_view;

    public ManHolder(View itemView) {
        super(itemView);
        ll_view = (LinearLayout) itemView.findViewById(R.id.xfe_man_ll_view);
    }

    @SuppressWarnings("deprecation")
    public void initLinearLayout(Context context, List<HairStyle> s){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;
        // The 30 is in raw pixels, not dp. On a 1080 px wide screen each card is (1080 − 30) / 2 =
        // 525 px.
        int paddingPx = 30;
        int cardWidth = (screen_width - paddingPx) / 2;

        // The holder is recycled between positions, so the cards from the last bind must be
        // cleared. Otherwise new cards would pile up after the old ones.
        ll_view.removeAllViews();

        for(int i=0; i<s.size(); i++){
            // Inflated without attaching so that the explicit card-width params can be given when
            // the view is added below.
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_woman_item, ll_view, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            WomanViewHolder womanViewHolder = new WomanViewHolder(view);
            womanViewHolder.initView(context, s.get(i));

            ll_view.addView(view, layoutParams);
        }
    }

    @SuppressWarnings("deprecation")
    public void bindLinearLayout(Context context, List<HairstylePartial> s){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;
        int paddingPx = 30;
        int cardWidth = (screen_width - paddingPx) / 2;

        // Cleared before rebinding for the same recycling reason, so that a one-item last row does
        // not keep a stale second card.
        ll_view.removeAllViews();

        for(int i=0; i<s.size(); i++){
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_woman_item, ll_view, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            WomanViewHolder womanViewHolder = new WomanViewHolder(view);
            womanViewHolder.bindView(context, s.get(i));

            ll_view.addView(view, layoutParams);
        }
    }
}
