/*
 * Does the same row setup as CommentAdapter but for OrderCommentPartial entries. Each row inflates
 * the shared comment item layout into a CommentHolder, and binding calls CommentHolder.bindView,
 * which reads the partial's fields and also disables the rating bar.
 */
package com.cylelio.customer.ui.home.comment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;
import com.cylelio.customer.R;

import java.util.List;

public class CommentAdapter2 extends SimpleRecycleViewAdapter<OrderCommentPartial, CommentHolder> {

    public CommentAdapter2(Context context, List<OrderCommentPartial> listData) {
        super(context, listData);
    }

    @Override
    protected CommentHolder onCreateItemViewHolder(ViewGroup parent) {
        return new CommentHolder(inflater.inflate(R.layout.xfe_comment_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(CommentHolder commentHolder, int position) {
        commentHolder.bindView(context, listData.get(position));
    }

}
