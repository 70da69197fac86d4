package com.ralnetix.common.framework.recyclerviewadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onBottom while the list is scrolled forward and its last item is visible, so a caller can
 * load the next page. Works with LinearLayoutManager and GridLayoutManager.
 */
public abstract class OnLastItemScrollListener extends RecyclerView.OnScrollListener implements OnBottomListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Layout passes report (0, 0); only a real forward scroll counts, or a short list would
        // load again after every refresh.
        if (dx <= 0 && dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastPosition != RecyclerView.NO_POSITION && lastPosition == layoutManager.getItemCount() - 1) {
                onBottom();
            }
        }
    }

    @Override
    public void onBottom() {
    }
}
