/*
 * Shows one suit promotion and lets the user turn it into an order. onCreate reads the suit id
 * from the launching intent, binds the holder and an initially empty makeup-artist adapter, then
 * requests the suit. Only when that request succeeds is the suit stored and shown, and its shop's
 * makeup artists requested and appended to the shared list. Tapping order builds a CreateOrder
 * from the suit plus every artist the user marked as chosen and moves on to TimeActivity. A
 * logged-out user is sent to LoginActivity instead.
 */
package com.cylelio.customer.ui.home.woman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.entity.woman.Beauty;
import com.ralnetix.common.network.entity.woman.BeautyListResponse;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.network.request.woman.BeautyListRequest;
import com.ralnetix.common.network.request.woman.SuitRequest;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.global.RequestCode;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;
import com.cylelio.customer.ui.home.woman.popupwindow.adapter.BeautyListAdapter;
import com.cylelio.customer.ui.wo.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SuitGoodActivity extends HomeActivity implements View.OnClickListener, RequestCode {

    private SuitGoodHolder suitGoodHolder;

    private BeautyListAdapter beautyListAdapter;
    private String id;

    /**
     * Shared with beautyListAdapter, which reads this same list, so items added here must be
     * followed by notifyDataSetChanged.
     */
    private List<Beauty> listData;

    /**
     * Null until the suit request succeeds; onClick checks it before building an order.
     */
    private Suit suit;

    public static Intent newIntent(Context context) {
        return new Intent(context, SuitGoodActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before SuitGoodHolder is created, since the holder looks its
        // views up in this activity.
        setContentView(R.layout.xfe_suitgood_detail_activity);

        suitGoodHolder = new SuitGoodHolder(this);
        setTitle("套装促销");
        // Key written by ShopDetailsSaleHolder; without it getStringExtra gives null and the
        // request below is made with a null id.
        id = getIntent().getStringExtra("suit_details_id");

        listData = new ArrayList<Beauty>();
        beautyListAdapter = new BeautyListAdapter(this, listData);
        suitGoodHolder.initAdapterView(this, beautyListAdapter);
        suitGoodHolder.tv_order.setOnClickListener(new SceneChangeClickListenerImpl(this, PayActivity.newIntent(this)));
        
        // A view keeps one click listener, so from here on order taps reach this activity's
        // onClick.
        suitGoodHolder.tv_order.setOnClickListener(this);
        loadSuitData();

    }

    private void loadSuitData() {
        SuitRequest request = new SuitRequest(id);
        getSpiceManager().execute(request, new RequestListener<Suit>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.show(SuitGoodActivity.this, getString(R.string.xfe_no_network_use));
            }

            @Override
            public void onRequestSuccess(Suit suitresponse) {
                suit = suitresponse;
                suitGoodHolder.initView(getContext(), suit);
                // The artist list is fetched only after the suit arrives, because its query needs
                // the suit's shop id.
                loadBeautyData(suit.oshopid);


            }
        });
    }

    private void loadBeautyData(String oshopid) {
        BeautyListRequest beautyListRequest = new BeautyListRequest(new BeautyListRequest.BeautyWhere(oshopid));
        getSpiceManager().execute(beautyListRequest, new RequestListener<BeautyListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BeautyListResponse beautyListResponse) {
                // The row is hidden when the shop has no makeup artists and shown otherwise. The
                // results are appended either way, which for an empty result changes nothing.
                if (beautyListResponse.results.size() == 0) {

                    suitGoodHolder.rv_makeupworking.setVisibility(View.GONE);

                } else {
                    suitGoodHolder.rv_makeupworking.setVisibility(View.VISIBLE);


                }
                listData.addAll(beautyListResponse.results);
                beautyListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Requires suit to be loaded; onClick does not call it until loadSuitData succeeds.
     */
    private CreateOrder createOrder() {
        CreateOrder createOrder = new CreateOrder();
        // Every order built here starts with the suit as its first service; chosen artists follow
        // in list order.
        createOrder.ordertype = 2;

        List<ServiceOrder> services = new ArrayList<>();
        int price = 0;
        createOrder.shopaddress = suit.address;
        createOrder.shopname = suit.brandname;
        createOrder.shopphonenum = suit.phone;
        createOrder.oshopid = suit.oshopid;
        //套装
        ServiceOrder service = new ServiceOrder();
        service.barbershopname = "套装:" + suit.suitpromotionname;
        service.barbertype = "套装促销";

        List<ServiceContent> serviceContents = new ArrayList<>();
        ServiceContent serviceContent = new ServiceContent();
        serviceContent.imgurl = suit.imgurl;
        serviceContent.price = suit.price;
        price += suit.price;
        serviceContent.serviceid = suit.objectId;
        serviceContent.servicename = suit.suitpromotionname;
        serviceContent.servicetype = "套装";

        serviceContents.add(serviceContent);
        service.serviceContents = serviceContents;

        services.add(service);

        // Only artists flagged isChoose are added, each as its own service with one content entry
        // priced at its minprice.
        for (Beauty data : listData) {
            if (data.isChoose) {
                ServiceOrder service2 = new ServiceOrder();
                service2.barberid = data.makeupartistid;
                service2.barbername = "";
                service2.barberposition = "";
                service2.barbershopname ="";
                service2.barbertype = "美妆师";

                List<ServiceContent> serviceContents2 = new ArrayList<>();
                ServiceContent serviceContent2 = new ServiceContent();
                serviceContent2.imgurl = data.imgurl;
                serviceContent2.price = data.minprice;
                price += data.minprice;
                serviceContent2.serviceid = data.objectId;
                serviceContent2.servicename = data.name;
                serviceContent2.servicetype = "作品";

                serviceContents2.add(serviceContent2);
                service2.serviceContents = serviceContents2;

                services.add(service2);
            }
        }
        // The total is the suit price plus each chosen artist's minprice: a suit of 300 with
        // chosen artists at 100 and 50 gives 450.
        createOrder.price = price;
        createOrder.services = services;

        return createOrder;
    }

    @Override
    public void onClick(View v) {
        if (v == suitGoodHolder.tv_order) {
            if (suit == null) {
                return;
            }

            if ((User.getInstance().isLogin(this))) {
                CreateOrder createOrder = createOrder();
                // The order travels as an intent extra under create_order, so CreateOrder must be
                // Serializable or Parcelable for putExtra to accept it.
                SceneChangeUtils.viewClick(SuitGoodActivity.this, v, TimeActivity.newIntent(SuitGoodActivity.this).putExtra("create_order", createOrder));
            } else {
                //没有登录，跳转到登录页面!
                Intent intent = LoginActivity.newIntent(this);
                // Request code SUIT; onActivityResult ignores it, so after login the user must tap
                // order again.
                startActivityForResult(intent, SUIT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
