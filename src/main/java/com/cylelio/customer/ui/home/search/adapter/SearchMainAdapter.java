/*
 * Shows a list of strings as rows of a recycler list, each row a single text view filled from the
 * string at its position, and passes a tap on a row's text to an optional listener with that row's
 * string. The base adapter supplies the inflater and the list that the rows read from.
 */
package com.cylelio.customer.ui.home.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.cylelio.customer.R;

import java.util.List;

public class SearchMainAdapter extends SimpleRecycleViewAdapter<String, SearchMainHolder> {
    private OnChooseHistoryClickListener onChooseHistoryClickListener;
    public void setOnChooseHistoryClickListener(OnChooseHistoryClickListener onChooseHistoryClickListener) {
        this.onChooseHistoryClickListener = onChooseHistoryClickListener;
    }

    public SearchMainAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    protected SearchMainHolder onCreateItemViewHolder(ViewGroup parent) {
        return new SearchMainHolder(inflater.inflate(R.layout.xfe_search_main_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(SearchMainHolder searchMainHolder, final int position) {
        searchMainHolder.tv_choose_content.setText(listData.get(position));
        searchMainHolder.tv_choose_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The listener is read when the tap
                // happens, so a listener set after binding still takes effect.
                if (onChooseHistoryClickListener != null) {
                    onChooseHistoryClickListener.onClickChoose(listData.get(position));
                }
            }
        });
    }

    public interface OnChooseHistoryClickListener {
        void onClickChoose(String keyWord);
    }
}
