/*
 * Base RecyclerView adapter for a single row layout. Subclasses supply onCreateItemViewHolder and
 * onBindItemViewHolder, and the final framework callbacks forward to them, ignoring viewType. The
 * row count is read from listData each time it is asked.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One view type, one row per element of listData.
 */
public abstract class SimpleRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected LayoutInflater inflater;

    protected Context context;
    protected List<T> listData;

    public SimpleRecycleViewAdapter(Context context, List<T> listData) {
        super();
        this.context = context;
        // The list is kept by reference, so a caller that edits it must still call a notify method
        // for the view to update.
        this.listData = listData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
