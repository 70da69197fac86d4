/*
 * Fills one stylist row of the shop screen from either a Barber entity or a BarberPartial from the
 * shop-details response. Both overloads show the same views and make the whole row open
 * StylistDetailsActivity for that barber with StylistType.HAIR; they differ in field names and in
 * how distance and rating are derived.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.utils.DistanceUtlis;

public class ShopDetailsStylistHolder extends BaseViewItemFinder implements StringConstant {
    public ImageView iv_face;
    public TextView tv_name, tv_position, tv_distance, tv_order$comment, tv_price;
    public RatingBar ratingBar;

    protected ShopDetailsStylistHolder(View view) {
        super(view);
        iv_face = (ImageView) view.findViewById(R.id.xfe_shop_stylist_iv_face);
        tv_name = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_name);
        tv_position = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_position);
        tv_order$comment = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_order$comment);
        tv_price = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_price);
        tv_distance = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_distance);
        ratingBar = (RatingBar) view.findViewById(R.id.xfe_shop_stylist_ratingbar);
    }


    //在门店详情页面控制跳转设计师详情逻辑
    public void initView(Context context, Barber barber) {
        ImageViewUtils.show(context, barber.imgurl, iv_face);
        tv_name.setText(barber.barbername);
        tv_position.setText("/" + barber.position);
        // The inner getDistance takes the barber's latitude and longitude and its result goes to
        // the outer getDistance, after which "km" is appended; the BarberPartial overload formats
        // a distance already in the response and appends no unit.
        tv_distance.setText("距离"+DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude))+"km");
        // The price passes through PriceUtils.fen2yuan before the yuan sign is prefixed.
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price));
        // starscore is used directly as the rating.
        ratingBar.setRating(barber.starscore);
        tv_order$comment.setText("接单" + barber.serivicenum + "次 好评" + barber.highprisenum + "次");
        // context is cast to Activity without a check, so callers of either overload must pass an
        // Activity.
        view.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.objectId)));
    }

    public void initView(Context context, BarberPartial barber) {
        ImageViewUtils.show(context, barber.barberAvatar, iv_face);
        tv_name.setText(barber.barberName);
        tv_position.setText("/" + barber.barberTitle);
        // distance, price and honorLevel are wrapper objects read with intValue, so each must be
        // non-null here.
        tv_distance.setText("距离" + DistanceUtlis.getDistance(barber.distance.intValue()));
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price.intValue()));
        // Integer division halves honorLevel before the rating is set and drops any remainder:
        // honorLevel 9 gives 9 / 2 = 4, shown as 4.0, never 4.5.
        ratingBar.setRating(barber.honorLevel.intValue() / 2);
        tv_order$comment.setText("接单" + barber.orderCount + "次 好评" + barber.goodCommentCount + "次");
        view.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.barberID)));
    }
}
