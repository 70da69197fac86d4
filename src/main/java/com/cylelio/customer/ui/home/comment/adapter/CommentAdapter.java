/*
 * Binds a list of Review entries to a RecyclerView. Each row inflates the shared comment item
 * layout into a CommentHolder, and binding passes the Review at that position, with the adapter's
 * context, to CommentHolder.initView.
 */
package com.cylelio.customer.ui.home.comment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.entity.order.Review;
import com.cylelio.customer.R;

import java.util.List;

public class CommentAdapter extends SimpleRecycleViewAdapter<Review, CommentHolder> {

    public CommentAdapter(Context context, List<Review> listData) {
        super(context, listData);
    }

    @Override
    protected CommentHolder onCreateItemViewHolder(ViewGroup parent) {
        return new CommentHolder(inflater.inflate(R.layout.xfe_comment_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(CommentHolder commentHolder, int position) {
        commentHolder.initView(context, listData.get(position));
    }

}
