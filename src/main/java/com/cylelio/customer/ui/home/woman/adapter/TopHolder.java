package com.cylelio.customer.ui.home.woman.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonOnClickListener;
import com.cylelio.customer.enums.ButtonType;

/**
 * One button of the women's top menu: the icon with its label under it.
 */
class TopHolder extends RecyclerView.ViewHolder {
    private ImageView iv_top;
    private TextView tv_top;

    public TopHolder(View itemView) {
        super(itemView);
        // Both ids come from the item layout; the holder is bound again for each ButtonType it
        // shows.
        iv_top = (ImageView) itemView.findViewById(R.id.xfe_woman_top_iv);
        tv_top = (TextView) itemView.findViewById(R.id.xfe_woman_top_tv);
    }

    /**
     * Shows the button's image and text; a click runs ButtonType.onClickButtonImpl, which needs an
     * Activity context.
     */
    public void initView(Context context, ButtonType buttonType) {
        iv_top.setImageResource(buttonType.resId);
        tv_top.setText(buttonType.text);
        // With any other context no click listener is set in this bind.
        if (context instanceof Activity) {
            itemView.setOnClickListener(new ButtonOnClickListener((Activity) context, buttonType));
        }
    }
}
