package com.ralnetix.common.framework.recyclerviewadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onBottom once when a forward scroll brings the list's last item into view, so a caller can
 * load the next page; again only after the list has changed or the end has left the view. Works
 * with LinearLayoutManager and GridLayoutManager.
 */
public abstract class OnLastItemScrollListener extends RecyclerView.OnScrollListener implements OnBottomListener {

    // the item count at the last onBottom while the end is in view, else -1
    private int bottomCount = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Layout passes report (0, 0); only a real forward scroll counts, or a short list would
        // load again after every refresh.
        if (dx <= 0 && dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is handled here too. Other layout
        // managers never get onBottom.
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int count = layoutManager.getItemCount();
            // NO_POSITION means nothing is visible, as when the list is empty. Resetting lets the
            // next arrival at the end fire.
            if (lastPosition == RecyclerView.NO_POSITION || lastPosition != count - 1) {
                bottomCount = -1;
            } else if (count != bottomCount) {
                bottomCount = count;
                onBottom();
            }
        }
    }

    @Override
    public void onBottom() {
    }
}
