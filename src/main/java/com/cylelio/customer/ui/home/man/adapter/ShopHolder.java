/*
 * Shows one shop card in two ways. initView takes a Shop: it fills the card, computes the distance
 * from coordinates, and wires an order button that either builds a CreateOrder for PayActivity or
 * sends the user to log in. bindView takes a precomputed ShopSummaryPartial: it hides the order
 * button and writes the price and order type into the shared OrderWrapper. Both set the whole-row
 * click to a shared-element transition into ShopDetailsActivity.
 */
package com.cylelio.customer.ui.home.man.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.man.ShopDetailsActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.utils.DistanceUtlis;

import java.util.ArrayList;
import java.util.List;

class ShopHolder extends RecyclerView.ViewHolder {

    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_personnum;
    private TextView tv_ordernum;
    private RatingBar ratingBar;
    private TextView tv_distance;
    private TextView tv_order;

    public ShopHolder(View itemView) {
        super(itemView);
        iv_content = (ImageView)itemView.findViewById(R.id.xfe_man_shop_iv_content);
        tv_name = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_name);
        tv_address = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_address);
        tv_personnum = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_personnum);
        tv_ordernum = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_ordernum);
        ratingBar = (RatingBar)itemView.findViewById(R.id.xfe_man_shop_rb);
        tv_distance = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_distance);
        tv_order = (TextView)itemView.findViewById(R.id.xfe_man_shop_tv_order);
    }

    public void initView(final Context context, final Shop shop, final ManChoose manChoose){
        // The image is only loaded when the URL is non-empty. Otherwise a recycled holder keeps
        // whatever image it showed before.
        if(!TextUtils.isEmpty(shop.imgurl)) {
            ImageViewUtils.showCrop(context, shop.imgurl, iv_content);
        }

        tv_name.setText(shop.brandname);
        tv_address.setText(shop.barbershopname);
        // The inner getDistance takes the shop's latitude and longitude. Its result goes through a
        // second getDistance overload, and then "km" is added.
        tv_distance.setText(DistanceUtlis.getDistance(DistanceUtlis.getDistance(shop.location.latitude, shop.location.longitude)) + "km");
        tv_personnum.setText(shop.barbernum + "位造型师");
        tv_ordernum.setText(shop.serivicenum + "次接单");
        ratingBar.setRating(shop.starscore);
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the context is an Activity, since both starting a
                // scene and finish need one.
                if (context instanceof Activity) {
                    // A logged-in user gets an order built from this shop and choice, passed under
                    // the "create_order" extra to PayActivity, and the current Activity is closed.
                    // Anyone else is sent to LoginActivity and stays on this screen.
                    if (User.getInstance().isLogin(context)) {
                        CreateOrder createOrder = getCreateOrder(shop, manChoose);
                        SceneChangeUtils.viewClick((Activity) context, v, PayActivity.newIntent(context).putExtra("create_order", createOrder));

                        ((Activity) context).finish();
                    } else {
                        SceneChangeUtils.viewClick((Activity) context, v, LoginActivity.newIntent(context));
                    }
                }
            }
        });

        //利用shareElement转场跳转店铺详情界面
        itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, ShopDetailsActivity.newIntent(context, shop.objectId, manChoose)));
    }

    public void bindView(final Context context, final ShopSummaryPartial shop, final ManChoose manChoose, OrderWrapper orderWrapper){
        if(!TextUtils.isEmpty(shop.shopImgUrl)) {
            ImageViewUtils.showCrop(context, shop.shopImgUrl, iv_content);
        }

        tv_name.setText(shop.shopMasterName);
        tv_address.setText(shop.shopSlaveName);
        // The distance comes from the summary already computed and is truncated to an int before
        // formatting. No "km" is added on this path.
        tv_distance.setText(DistanceUtlis.getDistance(shop.distance.intValue()));
        tv_personnum.setText(shop.barberCount + "位造型师");
        tv_ordernum.setText(shop.orderCount + "次接单");
        // honorLevel is halved using integer division, so a level of 7 shows 3 stars and half
        // stars never appear.
        ratingBar.setRating(shop.honorLevel.intValue() / 2);
        // This path has no direct order button, so booking goes through the shop details screen.
        tv_order.setVisibility(View.GONE);

        // orderWrapper and manChoose must not be null here. The values written are carried in the
        // same wrapper that is passed to ShopDetailsActivity below.
        orderWrapper.price = manChoose.price;
        orderWrapper.orderType = 1;
        //利用shareElement转场跳转店铺详情界面
        itemView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, ShopDetailsActivity.newIntent(context, shop.shopID, manChoose, orderWrapper)));
    }

    /**
     * Builds an order with one ServiceOrder that holds a single ServiceContent. The shop's id,
     * phone, name, coordinates and address are copied in, along with the choice's price and time.
     * The asserts only run when Java assertions are enabled.
     */
    private CreateOrder getCreateOrder(Shop shop, ManChoose manChoose){
        assert shop != null;
        assert manChoose != null;

        CreateOrder createOrder = new CreateOrder();
        createOrder.oshopid = shop.objectId;
        createOrder.shopphonenum = shop.phone;
        createOrder.shopname = shop.brandname;
        createOrder.latitude = shop.latitude;
        createOrder.longitude = shop.longitude;
        createOrder.shopaddress = shop.address;
        createOrder.ordertype = 4;
        createOrder.price = manChoose.price;
        createOrder.ordertime = manChoose.time;

        List<ServiceOrder> serviceOrders = new ArrayList<>();
        ServiceOrder serviceOrder = new ServiceOrder();
        serviceOrder.barbershopname = shop.barbershopname;
        serviceOrder.barbertype = "店铺";
        List<ServiceContent> serviceContents = new ArrayList<>();
        ServiceContent serviceContent = new ServiceContent();
        // The choice's type is stored as the image resource, and the same price is set on both the
        // order and its single service line.
        serviceContent.imgresId = manChoose.type;
        serviceContent.price = manChoose.price;
        //默认传送一个剪发
        serviceContent.servicename = "剪发";
        serviceContent.servicetype = "服务项目";
        serviceContents.add(serviceContent);
        serviceOrder.serviceContents = serviceContents;
        serviceOrders.add(serviceOrder);
        createOrder.services = serviceOrders;

        return createOrder;
    }
}
