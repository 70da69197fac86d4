/*
 * Fills one barber card: a cropped image sized from the screen metrics, distance, name, price and
 * order count. Tapping the card opens StylistDetailsActivity for that barber. Each view is set on
 * every call, and distance visibility and the name badge are set in both branches, because a
 * recycled holder keeps whatever the previous barber left behind.
 */
package com.cylelio.customer.ui.home.privatemade.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.utils.DistanceUtlis;

public class PrivateHolder extends RecyclerView.ViewHolder {
    private TextView tv_name,tv_price,tv_distance,tv_usenum;
    private ImageView iv_content;
    public PrivateHolder(View itemView) {
        super(itemView);
        iv_content= (ImageView) itemView.findViewById(R.id.xfe_private_iv_content);
        tv_distance= (TextView) itemView.findViewById(R.id.xfe_private_tv_distance);
        tv_name= (TextView) itemView.findViewById(R.id.xfe_private_tv_name);
        tv_price= (TextView) itemView.findViewById(R.id.xfe_private_tv_price);
        tv_usenum= (TextView) itemView.findViewById(R.id.xfe_private_tv_ordernum);
    }


    public void initView(Context context, StylistType stylistType,Barber barber){
        // The image's layout params are changed on every bind. The width comes from MetricsUtils
        // for the context with the arguments 20 and 2, and the height from that width with factor
        // 1.0f. Casting to RelativeLayout.LayoutParams requires the image's parent in the item
        // layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_content.getLayoutParams();
        int wight= MetricsUtils.getWidth(context,20,2);
        layoutParams.height= MetricsUtils.getHeight(wight, 1.0f);
        layoutParams.width=wight;
        iv_content.setLayoutParams(layoutParams);
        ImageViewUtils.showCrop(context,barber.imgurl,iv_content);
        if (barber.location==null){
            // Hidden here and made visible again in the other branch, so a recycled card
            // shows the distance when the barber has a location.
            tv_distance.setVisibility(View.GONE);
        }else {
            tv_distance.setVisibility(View.VISIBLE);
            // The barber's coordinates go to one DistanceUtlis.getDistance overload, and its
            // result goes to the other before "km" is appended.
            tv_distance.setText(DistanceUtlis.getDistance(DistanceUtlis.getDistance(barber.location.latitude,barber.location.longitude))+"km");
        }
        tv_name.setText(barber.barbername);
        // Only an isv value of exactly 1 adds the end drawable. Any other value clears all
        // compound drawables, so a recycled view does not keep the badge.
        if (barber.isv==1){
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.xfe_style_list_v2,0);
        }else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        tv_price.setText("￥"+ PriceUtils.fen2yuan(barber.price));
        tv_usenum.setText("接单"+barber.serivicenum+"次");
        // The click listener is set only when the context is an Activity, because the scene-change
        // listener needs an Activity to start the details screen.
        if (context instanceof Activity){
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity)context,StylistDetailsActivity.newIntent(context,stylistType,barber.objectId)));
        }


    }
}
