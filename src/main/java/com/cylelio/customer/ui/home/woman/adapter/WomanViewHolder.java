/*
 * Fills one hairstyle row: image, collect count, name, price and order count, and opens
 * ModelWorksActivity when tapped. The constructor looks up the row's views once. initView reads
 * the fields of HairStyle; bindView does the same from the fields of HairstylePartial. Both give
 * the image a computed size and a shared transition name before the image loads.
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

import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;

public class WomanViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_content;
    private TextView tv_dianzhan;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_usenum;

    public WomanViewHolder(View itemView) {
        super(itemView);
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_woman_iv_content);
        tv_dianzhan = (TextView) itemView.findViewById(R.id.xfe_woman_tv_dianzhan);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_woman_tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_woman_tv_price);
        tv_usenum = (TextView) itemView.findViewById(R.id.xfe_woman_tv_usenum);
        // A measure spec of 0 means UNSPECIFIED mode, so this measures the row at its content size
        // as soon as the holder is created.
        itemView.measure(0,0);
    }

    /**
     * The image size is recomputed from the context on every bind rather than taken from the XML,
     * so every row gets the same image size.
     */
    public void initView(Context context, HairStyle hairStyle) {
        int width = MetricsUtils.getWidth(context, 18, 2);
        int height = MetricsUtils.getHeight(width, 1.0f);
        // RelativeLayout params are used, so the image's parent in the row layout has to be a
        // RelativeLayout.
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // Every row's image gets the same transition name, so only the tapped row's image is a
        // candidate for the scene-change animation started by the listener.
        ViewCompat.setTransitionName(iv_content, "thumbs");
        ImageViewUtils.showCrop(context, hairStyle.imgurl, iv_content);
        tv_dianzhan.setText(String.valueOf(hairStyle.shouchangs));
        tv_name.setText(hairStyle.name);
        // The raw price goes through PriceUtils.fen2yuan, and the currency sign is placed in front
        // of the result.
        tv_price.setText("￥" + PriceUtils.fen2yuan(hairStyle.originalprice));
        tv_usenum.setText(hairStyle.sale + "人做过");

        // A listener is set only when the context is an Activity. Otherwise none is set here, and
        // a recycled row keeps the listener from its earlier bind.
        if (context instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                    ModelWorksActivity.newIntent(context, hairStyle.objectId)));
        }
    }

    /**
     * Same steps as initView, but with the HairstylePartial field names and its id as the target
     * of the click.
     */
    public void bindView(Context context, HairstylePartial hairStyle) {
        int width = MetricsUtils.getWidth(context, 18, 2);
        int height = MetricsUtils.getHeight(width, 1.0f);
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        ViewCompat.setTransitionName(iv_content, "thumbs");
        ImageViewUtils.showCrop(context, hairStyle.hairstyleImgUrl, iv_content);
        tv_dianzhan.setText(String.valueOf(hairStyle.collectCount));
        tv_name.setText(hairStyle.hairstyleName);

        // hairstylePrice is boxed, and intValue() throws a NullPointerException when the item has
        // no price.
        tv_price.setText("￥" + PriceUtils.fen2yuan(hairStyle.hairstylePrice.intValue()));
        tv_usenum.setText(hairStyle.orderCount + "人做过");

        if (context instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                    ModelWorksActivity.newIntent(context, hairStyle.hairstyleId)));
        }
    }
}
