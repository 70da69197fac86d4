/*
 * Lists Beauty items and lets the user choose one through the details pop-up. Tapping a row with
 * no visible marker opens a pop-up for that row, with this adapter as the listener. Confirming in
 * the pop-up calls onChoose, which dismisses it, marks the matching items chosen, clears all the
 * others and rebinds every row. Tapping a row whose marker is visible clears that item's choice
 * and hides the marker directly.
 */
package com.cylelio.customer.ui.home.woman.popupwindow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.woman.Beauty;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.popupwindow.BeautyDetailsHolder;
import com.cylelio.customer.ui.home.woman.popupwindow.BeautyDetailsPopupWindow;
import com.cylelio.customer.ui.home.woman.popupwindow.OnChooseClickListener;

import java.util.List;

public class BeautyListAdapter extends SimpleRecycleViewAdapter<Beauty, BeautyListHolder> implements OnChooseClickListener {
    /**
     * Holds the most recently opened pop-up. onChoose dismisses this one, which works because the
     * only listener registration passes through a pop-up created here.
     */
    private BeautyDetailsPopupWindow popupWindow;
    private BeautyDetailsHolder beautyDetailsHolder;

    public BeautyListAdapter(Context context, final List<Beauty> listData) {
        super(context, listData);
    }

    @Override
    protected BeautyListHolder onCreateItemViewHolder(ViewGroup parent) {
        return new BeautyListHolder(inflater.inflate(R.layout.xfe_beauty_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(final BeautyListHolder beautyListHolder, final int position) {
        beautyListHolder.initView(context, listData.get(position));
        beautyListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker's visibility mirrors isChoose, because the holder's initView sets it
                // from that flag on every bind.
                if (beautyListHolder.rl_view.getVisibility() == View.VISIBLE) {
                    beautyListHolder.rl_view.setVisibility(View.GONE);

                    // No notify call is made here, since the row's marker was already hidden by
                    // hand.
                    listData.get(position).isChoose = false;
                } else {
                    // Each tap builds a new pop-up, and the field now points at it.
                    popupWindow = new BeautyDetailsPopupWindow(context, listData.get(position), BeautyListAdapter.this);
                    beautyDetailsHolder = popupWindow.getBeautyDetailsHolder();
                    popupWindow.show(beautyListHolder.itemView);
                }
            }
        });
    }

    @Override
    public void onChoose(Beauty beauty) {
        popupWindow.dismiss();

        for (Beauty mBeauty : listData) {
            // Matching uses Beauty.equals, so every item that compares equal to the confirmed one
            // is marked.
            if (mBeauty.equals(beauty)) {
                mBeauty.isChoose = true;
            } else {
                mBeauty.isChoose = false;
            }
        }

        // A full rebind makes each row's marker follow the updated isChoose flags.
        notifyDataSetChanged();
    }
}
