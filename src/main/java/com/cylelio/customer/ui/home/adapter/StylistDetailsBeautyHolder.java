/*
 * Bare view holder for the beauty price row; it keeps only the item view and looks up no child
 * views.
 */
package com.cylelio.customer.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StylistDetailsBeautyHolder extends RecyclerView.ViewHolder {


    public StylistDetailsBeautyHolder(View itemView) {
        super(itemView);
    }

}
