/*
 * Binds one stylist row from either of two data shapes: a full Barber entity or a BarberPartial
 * response. Both shapes fill the same views, found once in the constructor. Each initView overload
 * sets the face image, name, title, distance, price, star rating and order and praise counts. Each
 * also makes the whole row open StylistDetailsActivity for a hair stylist with that stylist's id.
 */
package com.cylelio.customer.ui.home.woman;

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
    public TextView tv_name;
    public TextView tv_position;
    public TextView tv_order$comment;
    public RatingBar ratingBar;
    public TextView tv_price;
    public TextView tv_distance;


    /**
     * Views are found once per row view and reused on every initView call, so each call must
     * overwrite every field it shows.
     */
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

    public void initView(Context context, Barber barber) {

        ImageViewUtils.show(context, barber.imgurl, iv_face);
        tv_name.setText(barber.barbername);
        tv_position.setText("/" + barber.position);
        // Distance is computed by DistanceUtlis from the barber's coordinates and then passed
        // through it again, so barber.location must be non-null.
        tv_distance.setText("距离" + DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude)) + "km");
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price));
        // The rating is taken straight from starscore, unlike the partial overload, which halves
        // its level.
        ratingBar.setRating(barber.starscore);
        tv_order$comment.setText("接单" + barber.serivicenum + "次 好评" + barber.highprisenum + "次");
        // The context is cast to Activity without a check, so both overloads need an Activity
        // context. Setting the row's listener replaces any listener from an earlier bind.
        view.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.objectId)
        ));
    }
    public void initView(Context context, BarberPartial barber) {

        ImageViewUtils.show(context, barber.barberAvatar, iv_face);
        tv_name.setText(barber.barberName);
        tv_position.setText("/" + barber.barberTitle);
        // Here the distance comes precomputed on the partial. distance, price and honorLevel are
        // boxed numbers unboxed with intValue, so each must be present.
        tv_distance.setText("距离" + DistanceUtlis.getDistance(barber.distance.intValue()));
        tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price.intValue()));
        // Integer division drops the remainder: a honorLevel of 7 gives a rating of 3, not 3.5.
        ratingBar.setRating(barber.honorLevel.intValue() / 2);
        tv_order$comment.setText("接单" + barber.orderCount + "次 好评" + barber.goodCommentCount + "次");
        view.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                StylistDetailsActivity.newIntent(context, StylistType.HAIR, barber.barberID)
        ));
    }


}
