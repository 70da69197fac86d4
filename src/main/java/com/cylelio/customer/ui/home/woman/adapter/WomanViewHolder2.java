/*
 * Holds the views of one hairstyle row for WomanViewAdapter2 and fills them from a
 * HairstylePartial. The constructor finds the image and four text views once. initView sizes the
 * image, loads it, writes the counts, name and price, and attaches a tap listener that opens
 * ModelWorksActivity for the item's hairstyleId.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;

public class WomanViewHolder2 extends RecyclerView.ViewHolder{
    private ImageView iv_content;
    private TextView tv_dianzhan;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_usenum;

    public WomanViewHolder2(View itemView) {
        super(itemView);
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_woman_iv_content);
        tv_dianzhan = (TextView) itemView.findViewById(R.id.xfe_woman_tv_dianzhan);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_woman_tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_woman_tv_price);
        tv_usenum = (TextView) itemView.findViewById(R.id.xfe_woman_tv_usenum);
        // A measure spec of 0 is UNSPECIFIED, so the row is measured at its content size at
        // creation.
        itemView.measure(0,0);
    }

    /**
     * Called for each bind, so the layout params, the text and the listener are replaced each time
     * a recycled view shows a new item.
     */
    public void initView(Context context, HairstylePartial hairStyle) {
        int width = MetricsUtils.getWidth(context, 18, 2);
        int height = MetricsUtils.getHeight(width, 1.0f);
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        ViewCompat.setTransitionName(iv_content, "thumbs");
        ImageViewUtils.showCrop(context, hairStyle.hairstyleImgUrl, iv_content);
        tv_dianzhan.setText(String.valueOf(hairStyle.collectCount));
        tv_name.setText(hairStyle.hairstyleName);

        // A null hairstylePrice makes intValue() throw. The value is passed to fen2yuan, and the
        // currency sign is put in front.
        tv_price.setText("￥" + PriceUtils.fen2yuan(hairStyle.hairstylePrice.intValue()));
        tv_usenum.setText(hairStyle.orderCount + "人做过");

        // The listener needs an Activity. With any other Context, no listener is set and a
        // recycled row keeps its earlier one.
        if (context instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                    ModelWorksActivity.newIntent(context, hairStyle.hairstyleId)));
        }
    }
}
