/*
 * Binds one stylist row of a RecyclerView list and turns taps into navigation. There are two ways
 * to bind a row: initView fills it from a Barber and keeps the order button, while bindView fills
 * it from a BarberPartial plus an OrderWrapper and hides that button. Both store the Context and
 * ManChoose in fields and point the row click at StylistDetailsActivity through a scene-change
 * transition. onClick depends on that stored state: for the order button it builds a CreateOrder
 * from the Barber kept by initView and opens PayActivity, or LoginActivity when the user is not
 * logged in.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.utils.DistanceUtlis;

import java.util.ArrayList;
import java.util.List;

public class StylistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by both binding methods; onClick casts it to Activity for its transitions and for
     * finish.
     */
    private Context context;
    private ImageView iv_content;
    private TextView tv_username, tv_position, tv_distance, tv_ordernum, tv_order;
    private RatingBar ratingBar;

    public StylistHolder(View itemView) {
        super(itemView);
        // Views are looked up once here, so rebinding a recycled row only changes their content.
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_man_stylist_iv_content);
        tv_username = (TextView) itemView.findViewById(R.id.xfe_man_stylist_tv_username);
        tv_position = (TextView) itemView.findViewById(R.id.xfe_man_stylist_tv_position);
        tv_distance = (TextView) itemView.findViewById(R.id.xfe_man_stylist_tv_distace);
        ratingBar = (RatingBar) itemView.findViewById(R.id.xfe_man_stylist_rb);
        tv_ordernum = (TextView) itemView.findViewById(R.id.xfe_man_stylist_tv_ordernum);
        tv_order = (TextView) itemView.findViewById(R.id.xfe_man_stylist_tv_order);
    }

    @Deprecated
    private Barber barber;
    /**
     * Chosen service option; it supplies price, time and type to the built order and is passed on
     * to the details screen.
     */
    private ManChoose manChoose;

    public void initView(Context context, Barber barber, ManChoose manChoose) {
        this.barber = barber;
        this.manChoose = manChoose;
        this.context = context;
        ImageViewUtils.showCrop(context, barber.imgurl, iv_content);
        tv_username.setText(barber.barbername);
        // A Barber without a location hides the distance label; otherwise its coordinates are
        // turned into a distance by DistanceUtlis and suffixed with km.
        if (barber.location == null) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setText(DistanceUtlis.getDistance(
                    DistanceUtlis.getDistance(barber.location.latitude, barber.location.longitude)) + "km");
        }

        tv_ordernum.setText("接单" + barber.serivicenum + "次");
        tv_position.setText(barber.barbershopname + "/" + barber.position);
        ratingBar.setRating(barber.starscore);
        tv_order.setOnClickListener(this);

        // The details click is attached only when the context is an Activity, because the
        // transition listener is built from an Activity.
        if (context instanceof Activity)
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.MAN, barber.objectId, manChoose)));
    }

    /**
     * Set by bindView; onClick and getCreateOrder do not read it.
     */
    private BarberPartial barberPartial;

    public void bindView(Context context, BarberPartial barber, ManChoose manChoose, OrderWrapper wrapper) {
        barberPartial = barber;
        this.manChoose = manChoose;
        this.context = context;
        ImageViewUtils.showCrop(context, barber.barberAvatar, iv_content);
        tv_username.setText(barber.barberName);
        // distance is unboxed with intValue, so any fractional part is dropped before it is
        // formatted.
        tv_distance.setText(DistanceUtlis.getDistance(barberPartial.distance.intValue()));

        tv_ordernum.setText("接单" + barber.orderCount + "次\t" + "好评" + barber.goodCommentCount + "次");
        tv_position.setText(barber.shopName + "/" + barber.barberTitle);
        // Integer division halves honorLevel and drops the remainder, so a level of 9 shows 4
        // stars and 10 shows 5.
        ratingBar.setRating(barber.honorLevel.intValue() / 2);
        tv_order.setOnClickListener(this);
        // The order button is hidden on this path, so a row bound here is acted on through the row
        // click to the details screen.
        tv_order.setVisibility(View.GONE);
        if (context instanceof Activity)
            itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, StylistDetailsActivity.newIntent(context, StylistType.MAN, barber.barberID, manChoose, wrapper)));
    }


    @Override
    public void onClick(View v) {
        // Only the order button is handled here; the row itself uses the listener set during
        // binding.
        if (v == tv_order) {
            // A logged-in user goes to PayActivity with the built order under the create_order
            // extra, and the current Activity is finished; anyone else is sent to LoginActivity
            // and this screen stays open.
            if (User.getInstance().isLogin(context)) {
                CreateOrder create_order = getCreateOrder(barber, manChoose);
                SceneChangeUtils.viewClick((Activity) context, v, PayActivity.newIntent(context).putExtra("create_order", create_order));
                ((Activity) context).finish();
            } else
                SceneChangeUtils.viewClick((Activity) context, v, LoginActivity.newIntent(context));
        }
    }

    /**
     * Builds an order with one stylist and one service: shop fields come from the Barber, price
     * and time come from manChoose, and a single ServiceOrder holding a single ServiceContent is
     * wrapped in the services list. The barber's objectId goes both into that ServiceOrder and
     * into the obarberid list, so both carry the same one id.
     */
    private CreateOrder getCreateOrder(Barber barber, ManChoose manChoose) {
        // Java asserts run only when assertions are enabled; otherwise a null Barber fails at the
        // first field access below.
        assert barber != null;
        assert manChoose != null;
        CreateOrder createOrder = new CreateOrder();
        createOrder.oshopid = barber.obarbershopid;
        createOrder.shopphonenum = barber.phonenum;
        createOrder.shopname = barber.barbername;
        createOrder.latitude = barber.latitude;
        createOrder.longitude = barber.longitude;
        createOrder.shopaddress = barber.address;

        createOrder.ordertype = 1;
        createOrder.price = manChoose.price;
        createOrder.ordertime = manChoose.time;

        List<ServiceOrder> services = new ArrayList<>();
        List<String> obarberids = new ArrayList<>();

        ServiceOrder serviceOrder = new ServiceOrder();
        serviceOrder.barberid = barber.objectId;
        obarberids.add(barber.objectId);
        serviceOrder.barbername = barber.barbername;
        serviceOrder.barberposition = barber.position;
        serviceOrder.barbershopname = barber.barbershopname;
        serviceOrder.barbertype = "造型师";

        List<ServiceContent> serviceContents = new ArrayList<>();
        ServiceContent serviceContent = new ServiceContent();
        serviceContent.imgresId = manChoose.type;
        serviceContent.price = manChoose.price;
        serviceContent.servicename = "剪发";
        serviceContent.servicetype = "服务项目";
        serviceContents.add(serviceContent);
        serviceOrder.serviceContents = serviceContents;
        services.add(serviceOrder);

        createOrder.services = services;
        createOrder.obarberid = obarberids;

        return createOrder;
    }
}
