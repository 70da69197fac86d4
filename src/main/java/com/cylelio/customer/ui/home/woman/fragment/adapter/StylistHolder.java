/*
 * Holds the views of one stylist row and fills them from either a Barber or a BarberPartial.
 * initView computes the distance from the barber's coordinates and shows the star score directly,
 * while bindView uses the distance and honor level delivered on the model. Both show the shop and
 * title joined by a slash, the order count with a fixed label and the price through
 * PriceUtils.fen2yuan. When bound with an Activity context, both also make the row open
 * StylistDetailsActivity for a hair stylist.
 */
package com.cylelio.customer.ui.home.woman.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.utils.DistanceUtlis;

class StylistHolder extends RecyclerView.ViewHolder {
    private ImageView iv_content;
    private TextView tv_username;
    private TextView tv_position;
    private TextView tv_distance;
    private RatingBar ratingBar;
    private TextView tv_ordernum;
    private TextView tv_price;

    public StylistHolder(View itemView) {
        super(itemView);
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_woman_stylist_iv_content);
        tv_username = (TextView) itemView.findViewById(R.id.xfe_woman_stylist_tv_username);
        tv_position = (TextView) itemView.findViewById(R.id.xfe_woman_stylist_tv_position);
        tv_distance = (TextView) itemView.findViewById(R.id.xfe_woman_stylist_tv_distace);
        ratingBar = (RatingBar) itemView.findViewById(R.id.xfe_woman_stylist_rb);
        tv_ordernum = (TextView) itemView.findViewById(R.id.xfe_woman_stylist_tv_ordernum);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_woman_stylist_tv_price);
    }

    public void initView(Context context, Barber barber) {
        ImageViewUtils.showCrop(context, barber.imgurl, iv_content);
        tv_username.setText(barber.barbername);
        tv_position.setText(barber.barbershopname + "/" + barber.position);
        // Without a location the distance text is not set, so the row keeps whatever text the view
        // already had.
        if (barber.location != null) {
            tv_distance.setText(DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude)) + "km");
        }
        ratingBar.setRating(barber.starscore);
        tv_ordernum.setText("接单" + barber.serivicenum + "次");
        // The price is passed through PriceUtils.fen2yuan and prefixed with the yuan sign.
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price));

        // No click listener is set when the context is not an Activity, because
        // SceneChangeClickListenerImpl needs one.
        if (context instanceof Activity) {
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.objectId)));
        }
    }

    public void bindView(Context context, BarberPartial barber) {
        ImageViewUtils.showCrop(context, barber.barberAvatar, iv_content);
        tv_username.setText(barber.barberName);
        tv_position.setText(barber.shopName + "/" + barber.barberTitle);
        // The model's distance is truncated to an int before DistanceUtlis formats it.
        tv_distance.setText(DistanceUtlis.getDistance(barber.distance.intValue()));
        // The honor level is halved by integer division (9 becomes 4) and used as the rating.
        // Null honorLevel, distance or price throws.
        ratingBar.setRating(barber.honorLevel.intValue() / 2);
        tv_ordernum.setText("接单" + barber.orderCount + "次");
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price.intValue()));

        if (context instanceof Activity) {
            // The intent targets the stylist by barberID, where initView uses objectId.
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.barberID)));
        }
    }
}
