/*
 * Fills the header card of a stylist details list from either a Barber (initView) or a
 * BarberDetailResponse (bindView). Both methods size the header and the square avatar from the
 * screen width, load the avatar and a blurred copy as background, write the text fields, and wire
 * the comment count, address and phone views. The comment click and the address conversion are set
 * up only when the context is an Activity. The phone click dials only for a non-empty number.
 */
package com.cylelio.customer.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.CallPhoneUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.ui.home.comment.CommentActivity;
import com.cylelio.customer.utils.CoordinateConvert;
import com.cylelio.customer.utils.DistanceUtlis;

import de.hdodenhof.circleimageview.CircleImageView;

public class StylistDetailsHeadHolder extends RecyclerView.ViewHolder {

    private ImageView iv_bg;
    /**
     * The only public view field, so the avatar view can be reached from outside the holder.
     */
    public CircleImageView iv_face;
    private ImageView iv_v;
    private ImageView iv_crown;
    private TextView tv_distance;
    private TextView tv_position;
    private TextView tv_ordernum;
    private TextView tv_goodcommentnum;
    private TextView tv_commnetnum;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_chat;
    /**
     * Container whose size is set from code, together with iv_bg, on every bind.
     */
    private RelativeLayout rl_view;
    private RatingBar rb_star;


    public StylistDetailsHeadHolder(View itemView) {
        super(itemView);
        rb_star = (RatingBar) itemView.findViewById(R.id.xfe_barber_rb_star);
        iv_face = (CircleImageView) itemView.findViewById(R.id.xfe_stylist_iv_face);
        iv_v = (ImageView) itemView.findViewById(R.id.xfe_stylist_iv_v);
        iv_crown = (ImageView) itemView.findViewById(R.id.xfe_stylist_iv_crown);
        tv_distance = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_distance);
        tv_position = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_position);
        tv_ordernum = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_ordernum);
        tv_goodcommentnum = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_good_commentnum);
        tv_commnetnum = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_commentnum);
        tv_address = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_address);
        tv_phone = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_phone);
        tv_chat = (TextView) itemView.findViewById(R.id.xfe_stylist_tv_chat);
        iv_bg = (ImageView) itemView.findViewById(R.id.xfe_stylist_iv_bg);
        rl_view = (RelativeLayout) itemView.findViewById(R.id.xfe_stylis_rl_view);
    }

    public void initView(final Context context, final Barber barber) {
        // Header height and avatar size are both derived from this one width through
        // MetricsUtils.getHeight with fixed scale constants.
        int width = MetricsUtils.getWidth(context, 0, 1);
        float scale = 1.531915f;
        int height = MetricsUtils.getHeight(width, scale);
        rl_view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        iv_bg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        float scale_face = 4.6153846f;
        int height_face = MetricsUtils.getHeight(width, scale_face);
        // The existing layout params are reused so the avatar keeps its RelativeLayout rules;
        // width takes the same value as height, making it square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
        params.height = height_face;
        params.width = height_face;
        iv_face.setLayoutParams(params);
        ImageViewUtils.showCrop(context, barber.imgurl, iv_face);
        ImageViewUtils.showCropBlur(context, barber.imgurl, iv_bg);
        tv_address.setText(barber.address);
        // This method only hides the distance; it never sets it back to visible.
        if (barber.location == null) {
            tv_distance.setVisibility(View.GONE);
        } else {
            // The coordinates go through DistanceUtlis.getDistance, its result through a second
            // getDistance, and km is appended.
            tv_distance.setText("距离" + DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude)) + "km");
        }
        tv_ordernum.setText("接单" + barber.serivicenum);
        tv_position.setText(barber.barbershopname + "·" + barber.position);
        tv_phone.setText(barber.shopphonenum);
        tv_commnetnum.setText("评价" + barber.allreview);
        tv_goodcommentnum.setText("好评" + barber.goodreview);
        rb_star.setRating(barber.starscore);
        // Only hides the badges; a nonzero flag leaves their visibility as it was.
        if (barber.isv == 0) iv_v.setVisibility(View.GONE);
        if (barber.iscrown == 0) iv_crown.setVisibility(View.GONE);
        // SceneChangeClickListenerImpl needs an Activity, so with any other context the comment
        // count gets no click and the address is not converted.
        if (context instanceof Activity) {
            tv_commnetnum.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                    CommentActivity.newIntent(context).putExtra("review_barber_id", barber.objectId)
            ));

            AmapActivity.Position position = new AmapActivity.Position();
            position.setTitle(barber.barbershopname);
            position.setContent(barber.address);
            // CoordinateConvert runs on the parallel AsyncTask executor with tv_address and the
            // shop position, and is given longitude before latitude.
            AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position),
                    new Double[]{barber.longitude, barber.latitude});
        }

        // The number is read at tap time; TextUtils.isEmpty also catches null, so a missing number
        // does nothing.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(barber.shopphonenum)) {
                    CallPhoneUtils.startCallPhone(context, barber.shopphonenum);
                }
            }
        });
    }

    /**
     * Same layout work as initView, for a BarberDetailResponse; it sets no rating and touches no
     * badge.
     */
    public void bindView(final Context context, final BarberDetailResponse barber) {
        int width = MetricsUtils.getWidth(context, 0, 1);
        float scale = 1.531915f;
        int height = MetricsUtils.getHeight(width, scale);
        rl_view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        iv_bg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        float scale_face = 4.6153846f;
        int height_face = MetricsUtils.getHeight(width, scale_face);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
        params.height = height_face;
        params.width = height_face;
        iv_face.setLayoutParams(params);
        ImageViewUtils.showCrop(context, barber.barberAvatar, iv_face);
        ImageViewUtils.showCropBlur(context, barber.barberAvatar, iv_bg);
        // A null shopLocation leaves the address empty and hides the distance below.
        tv_address.setText(barber.shopLocation == null ? null : barber.shopLocation.addressText);
        if (barber.shopLocation == null) {
            tv_distance.setVisibility(View.GONE);
        } else {
            // The text comes from barber.distance, not from shopLocation, and is unboxed with
            // intValue, so a null distance throws NullPointerException; no km suffix is added
            // here.
            tv_distance.setText("距离" + DistanceUtlis.getDistance(barber.distance.intValue()));
        }
        tv_ordernum.setText("接单" + barber.orderCount);
        tv_position.setText(barber.masterShopName + "·" + barber.barberTitle);
        tv_phone.setText(barber.shopTelNum);
        tv_commnetnum.setText("评价" + barber.commentCount);
        tv_goodcommentnum.setText("好评" + barber.goodCommentCount);
        if (context instanceof Activity) {
            tv_commnetnum.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context,
                    CommentActivity.newIntent(context, barber.barberID)
            ));

            // Conversion also needs shopLocation; its coordinates are strings parsed with
            // Double.parseDouble, which throws on null or non-numeric text.
            if (barber.shopLocation != null) {
                AmapActivity.Position position = new AmapActivity.Position();
                position.setTitle(barber.masterShopName);
                position.setContent(barber.shopLocation.addressText);
                AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position),
                        new Double[]{Double.parseDouble(barber.shopLocation.longitude), Double.parseDouble(barber.shopLocation.latitude)});
            }

        }

        // Same as in initView, reading shopTelNum.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(barber.shopTelNum)) {
                    CallPhoneUtils.startCallPhone(context, barber.shopTelNum);
                }
            }
        });
    }


}
