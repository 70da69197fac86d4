/*
 * Binds one stylist row: avatar, name, title, order and good-comment counts, price, rating,
 * address and a tappable shop phone. Each initView overload fills the views, then passes the
 * address view and a position titled with the shop name to a CoordinateConvert task. That task
 * runs on AsyncTaskCompat's parallel executor with longitude before latitude. ModelWorksAdapter
 * uses the HairStyleDetailResponse overload, which hides the choose box and distance and takes the
 * address and phone from the response.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.wayutils.CallPhoneUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.utils.CoordinateConvert;
import com.cylelio.customer.utils.DistanceUtlis;

class ModelWorksHolder extends RecyclerView.ViewHolder {
  public ImageView iv_face;
  public TextView tv_name;
  public TextView tv_position;
  public TextView tv_distance;
  public TextView tv_order$comment;
  public TextView tv_price;
  public CheckBox cb_choose;
  public TextView tv_adress;
  public TextView tv_phone;
  public RatingBar ratingBar;
  public TextView tv_author;

  public ModelWorksHolder(View itemView) {
    super(itemView);
    iv_face = (ImageView) itemView.findViewById(R.id.xfe_model_stylist_iv_face);
    tv_name = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_name);
    tv_position = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_position);
    tv_distance = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_distance);
    tv_order$comment = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_order$comment);
    tv_price = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_price);
    cb_choose = (CheckBox) itemView.findViewById(R.id.xfe_model_stylist_cb_choose);
    tv_adress = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_address);
    tv_phone = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_phone);
    ratingBar = (RatingBar) itemView.findViewById(R.id.xfe_model_stylist_ratingbar);
    itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    tv_author = (TextView) itemView.findViewById(R.id.xfe_model_stylist_tv_author);
  }

  @Deprecated
  public void initView(final Context context, final Barber barber, String hairstyleid) {

    // The cropped avatar is loaded only when a URL is present; otherwise iv_face is not touched.
    if (!TextUtils.isEmpty(barber.imgurl)) {
      ImageViewUtils.showCrop(context, barber.imgurl, iv_face);
    }

    // The author label shows only for stylists flagged isauthor.
    tv_author.setVisibility(barber.isauthor ? View.VISIBLE : View.GONE);

    cb_choose.setChecked(barber.isChosoe);
    tv_name.setText(barber.barbername);
    tv_position.setText(barber.position);
    // With no location the distance text is hidden. Otherwise the coordinates go through
    // DistanceUtlis.getDistance twice and the result is shown with a km suffix.
    if (barber.location == null) {
      tv_distance.setVisibility(View.GONE);
    } else {
      tv_distance.setText("距离" + DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude)) + "km");
    }
    tv_order$comment.setText("接单" + barber.serivicenum + "次 好评" + barber.highprisenum + "次");
    // The price starts at 0. With no price map the hosting Activity is finished and the row shows
    // 0; otherwise the price is read from the map under hairstyleid.
    int price = 0;
    if (barber.hairstyleprices == null) {
      if (context instanceof Activity){
        ((Activity)context).finish();
      }
    } else {
      price = barber.hairstyleprices.get(hairstyleid).intValue();
    }
    tv_price.setText("￥" + PriceUtils.fen2yuan(price));
    tv_adress.setText(barber.address);
    tv_phone.setText(String.valueOf(barber.shopphonenum));
    // The rating bar shows starscore halved.
    ratingBar.setRating(barber.starscore / 2);
    // The number is checked for emptiness when tapped, so an empty shop number never starts a
    // call.
    tv_phone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!TextUtils.isEmpty(barber.shopphonenum)) {
          CallPhoneUtils.startCallPhone(context, barber.shopphonenum);
        }

      }
    });
    AmapActivity.Position position = new AmapActivity.Position();
    position.setTitle(barber.barbershopname);
    position.setContent(barber.address);
    CoordinateConvert convert = new CoordinateConvert(tv_adress, position);
    AsyncTaskCompat.executeParallel(convert, barber.longitude, barber.latitude);
  }

  public void initView(final Context context, final HairStyleDetailResponse response) {
      // The stylist fields come from barberPartial, while the address, coordinates and shop phone
      // come from the response itself.
      final BarberPartial barber = response.barberPartial;
    if (!TextUtils.isEmpty(barber.barberAvatar)) {
      ImageViewUtils.showCrop(context, barber.barberAvatar, iv_face);
    }

    // In this overload the choose box and distance are always hidden.
    cb_choose.setVisibility(View.GONE);
    tv_name.setText(barber.barberName);
    tv_position.setText(barber.barberTitle);

    tv_distance.setVisibility(View.GONE);

    tv_order$comment.setText("接单" + barber.orderCount + "次 好评" + barber.goodCommentCount + "次");
      // The price comes from the barber and is narrowed with intValue before PriceUtils.fen2yuan.
      tv_price.setText("￥" + PriceUtils.fen2yuan(barber.price.intValue()));
    tv_adress.setText(response.locationPartial.addressText);
    tv_phone.setText(response.shopTelNum);
    // Integer division halves honorLevel and drops the fraction, so 9 becomes a rating of 4.
    ratingBar.setRating(barber.honorLevel.intValue() / 2);
    tv_phone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!TextUtils.isEmpty(response.shopTelNum)) {
          CallPhoneUtils.startCallPhone(context, response.shopTelNum);
        }

      }
    });
    AmapActivity.Position position = new AmapActivity.Position();
    position.setTitle(barber.shopName);
    position.setContent(response.locationPartial.addressText);
    CoordinateConvert convert = new CoordinateConvert(tv_adress, position);
    // The coordinates arrive as strings. If parsing throws NumberFormatException, it is logged and
    // no conversion task starts, leaving the address text as just set.
    try{
      AsyncTaskCompat.executeParallel(convert, Double.parseDouble(response.locationPartial.longitude), Double.parseDouble(response.locationPartial.latitude));
    }catch (NumberFormatException e){
      Logger.e(e);
    }

  }

}
