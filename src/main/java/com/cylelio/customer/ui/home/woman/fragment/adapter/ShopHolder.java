/*
 * Holds the views of one shop row and fills them from either of two shop models. initView takes a
 * Shop, computes the distance from its coordinates and shows the raw star score. bindView takes a
 * ShopSummaryPartial with a server-supplied distance and a halved honor level. Both make the row
 * open ShopDetailsActivity when the context is an Activity.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.woman.ShopDetailsActivity;
import com.cylelio.customer.utils.DistanceUtlis;

class ShopHolder extends RecyclerView.ViewHolder {

    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_personnum;
    private TextView tv_ordernum;
    private RatingBar ratingBar;
    private TextView tv_distance;

    public ShopHolder(View itemView) {
        super(itemView);
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_woman_shop_iv_content);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_woman_shop_tv_name);
        tv_address = (TextView) itemView.findViewById(R.id.xfe_woman_shop_tv_address);
        tv_personnum = (TextView) itemView.findViewById(R.id.xfe_woman_shop_tv_personnum);
        tv_ordernum = (TextView) itemView.findViewById(R.id.xfe_woman_shop_tv_ordernum);
        ratingBar = (RatingBar) itemView.findViewById(R.id.xfe_woman_shop_rb);
        tv_distance = (TextView) itemView.findViewById(R.id.xfe_woman_shop_tv_distance);

    }

    public void initView(Context context, Shop shop) {
        ImageViewUtils.showCrop(context, shop.imgurl, iv_content);
        tv_name.setText(shop.brandname);
        tv_address.setText(shop.barbershopname);
        // The inner call turns the shop's coordinates into a distance, the outer overload formats
        // it, and "km" is appended here.
        tv_distance.setText(DistanceUtlis.getDistance(DistanceUtlis.getDistance(shop.location.latitude, shop.location.longitude)) + "km");
        tv_ordernum.setText(shop.serivicenum + "次接单");
        tv_personnum.setText(shop.barbernum + "位造型师");
        ratingBar.setRating(shop.starscore);

        // SceneChangeClickListenerImpl needs an Activity; with any other context this binding sets
        // no listener.
        if (context instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, ShopDetailsActivity.newIntent(context, shop.objectId)));
        }
    }

    public void bindView(Context ctx, ButtonType buttonType, ShopSummaryPartial shop) {
        ImageViewUtils.showCrop(ctx, shop.shopImgUrl, iv_content);
        // TextUtils.isEmpty covers both null and empty, so a blank master name falls back to the
        // slave name, which also fills the address line.
        tv_name.setText(TextUtils.isEmpty(shop.shopMasterName) ? shop.shopSlaveName : shop.shopMasterName);
        tv_address.setText(shop.shopSlaveName);

        // Unlike initView, this method takes the distance precomputed on the model and appends no
        // "km" suffix.
        tv_distance.setText(DistanceUtlis.getDistance(shop.distance.intValue()));
        tv_ordernum.setText(shop.orderCount + "次接单");
        tv_personnum.setText(shop.barberCount + "位造型师");
        // Integer division halves the honor level before it becomes the rating; for example, 7
        // gives 3.
        ratingBar.setRating(shop.honorLevel.intValue() / 2);

        if (ctx instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) ctx, ShopDetailsActivity.newIntent(ctx,buttonType, shop.shopID)));
        }
    }
}
