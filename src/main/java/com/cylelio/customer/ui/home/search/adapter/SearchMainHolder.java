/*
 * Holds the one text view of a search row, found once when the row is created, so each bind reuses
 * it instead of searching the row again.
 */
package com.cylelio.customer.ui.home.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylelio.customer.R;

public class SearchMainHolder extends RecyclerView.ViewHolder{
    public TextView tv_choose_content;

    public SearchMainHolder(View itemView) {
        super(itemView);
        tv_choose_content = (TextView) itemView.findViewById(R.id.xfe_search_tv_choose_content);
    }
}
