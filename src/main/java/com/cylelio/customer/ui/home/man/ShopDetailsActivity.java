/*
 * Shows one shop's details: onCreate reads the shop id, the ManChoose value and an optional
 * pre-order from the intent, then loadData sends a single ShopDetailRequest through the activity's
 * spice manager and binds the response into ShopDetailsHolder. The toolbar's collection menu
 * depends on two callbacks that may run in either order, onCreateOptionsMenu and the request's
 * onSuccess, which share collectionHolder and collectionUtils. Once loaded, CollectionUtils
 * reports the collection state back through the OnCollectionListener methods, which forward it to
 * collectionHolder.
 */
package com.cylelio.customer.ui.home.man;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.entity.woman.SuitListResponse;
import com.ralnetix.common.network.request.woman.BarberSuitRequest;
import com.ralnetix.common.network.request.woman.ServiceRequest;
import com.ralnetix.common.network.request.woman.ShopBarberRequest;
import com.ralnetix.common.ui.menuholder.CollectionHolder;
import com.ralnetix.protocol.request.ShopDetailRequest;
import com.ralnetix.protocol.request.ShopDetailRoboSpiceRequest;
import com.ralnetix.protocol.response.ShopDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.wo.collection.CollectionUtils;
import com.cylelio.customer.utils.MainRequestListener;

import java.io.Serializable;
import java.util.Arrays;

public class ShopDetailsActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener, CollectionUtils.OnCollectionListener {


    /**
     * Stores the shop id as a string under "shop_details_id"; it puts no long id and no pre-order
     * into the intent.
     */
    public static Intent newIntent(Context context, String shopObjId, ManChoose choose) {
        return new Intent(context, ShopDetailsActivity.class).putExtra("shop_details_id", shopObjId).putExtra("man_chosoe", choose);
    }

    /**
     * Uses the key "shop_details_Id", which differs in case from the string overload's key, and
     * adds the order whose appointment date and time are sent with the details request.
     */
    public static Intent newIntent(Context ctx, Long shopId, ManChoose choose, OrderWrapper orderWrapper) {
        return new Intent(ctx, ShopDetailsActivity.class).putExtra("shop_details_Id", shopId).putExtra("man_chosoe", choose).putExtra("pre_order", orderWrapper);
    }

    @Deprecated
    private String id;
    private Long shopId;
    private OrderWrapper orderWrapper;
    private ShopDetailsHolder shopDetailsHolder;
    private CollectionHolder collectionHolder;
    private CollectionUtils collectionUtils;
    private ManChoose choose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_shop_details_activity);
        shopDetailsHolder = new ShopDetailsHolder(this);
        // Placeholder title; the toolbar title becomes response.shopMasterName once the details
        // load.
        setTitle("店铺名称");


        id = getIntent().getStringExtra("shop_details_id");
        // getLongExtra returns -1 when the key is absent, so an intent from the three-argument
        // newIntent yields shopId -1.
        shopId = getIntent().getLongExtra("shop_details_Id", -1L);
        orderWrapper = getIntent().getParcelableExtra("pre_order");
        Serializable serializable = getIntent().getSerializableExtra("man_chosoe");
        // A missing or wrongly typed choice closes the screen before loadData, which switches on
        // choose and would throw on a null value.
        if (serializable instanceof ManChoose) {
            choose = (ManChoose) serializable;
        } else {
            finish();
            return;
        }

        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        shopDetailsHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_collection);
        shopDetailsHolder.toolbar.setOnMenuItemClickListener(this);
        // collectionHolder is created here, not in onCreate; a menu built after the loadData
        // callback ends the loading here.
        collectionHolder = new CollectionHolder(shopDetailsHolder.toolbar);
        collectionHolder.initMenu();
        if (collectionUtils != null) collectionHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Matches by identity against the two items CollectionHolder created: the first adds the
        // shop to the collection, the second removes it. Returning true for every item marks the
        // click as handled here.
        if (item == collectionHolder.menuCollection) {
            collectionUtils.collection();
        } else if (item == collectionHolder.menuCollectionOn) {
            collectionUtils.deleteCollection();
        }
        return true;
    }

    /**
     * 发布网络请求
     */
    private void loadData() {
        ShopDetailRequest request = new ShopDetailRequest();
        // MAN30, MAN60 and MAN90 map to serviceType 6, 7 and 8; any other ManChoose leaves
        // serviceType as ShopDetailRequest initialises it.
        switch (choose) {
            case MAN30:
                request.serviceType = 6;
                break;
            case MAN60:
                request.serviceType = 7;
                break;
            case MAN90:
                request.serviceType = 8;
                break;
        }
        request.accessToken = User.getInstance().getToken(this);
        request.shopId = shopId;
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        // orderWrapper comes only from the four-argument newIntent; an intent from the other
        // overload leaves it null and the time fields stay unset.
        if (orderWrapper != null) {
            request.clockTime = orderWrapper.appointmentTime;
            request.dayTime = orderWrapper.appointmentDate;
        }

        // The key lists the class name and every sent field except the token, e.g.
        // "[...ShopDetailRequest, 7, 12, 31.2, 121.4, null, null]", so requests that differ in
        // shop, type, position or time never share a cached result.
        final String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(), request.serviceType, request.shopId, request.latitude, request.longitude, request.clockTime, request.dayTime});
        ShopDetailRoboSpiceRequest roboSpiceRequest = new ShopDetailRoboSpiceRequest(request);
        // With a one-second expiry, RoboSpice reuses a cached result under the same key only while
        // it is under a second old; otherwise it goes to the network.
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<ShopDetailResponse>(this) {
            @Override
            public void onSuccess(ShopDetailResponse response) {
                shopDetailsHolder.toolbar.setTitle(response.shopMasterName);
                shopDetailsHolder.bindView(ShopDetailsActivity.this.getContext(), response);
                shopDetailsHolder.bindService(ShopDetailsActivity.this.getContext(), response.priceMenu);
                shopDetailsHolder.bindBarberView(ShopDetailsActivity.this.getContext(), response.barberList, choose, orderWrapper);
                // Mirrors the check in onCreateOptionsMenu, so whichever of the two runs second
                // ends the menu's loading state.
                if (collectionHolder != null) collectionHolder.loadEnd();
                // Created only on success; its non-null value is what onCreateOptionsMenu tests.
                // The saved state is queried only for a logged-in user.
                collectionUtils = new CollectionUtils(ShopDetailsActivity.this.getContext(), ShopDetailsActivity.this.getSpiceManager(), 1, shopId, ShopDetailsActivity.this);
                if (User.getInstance().isLogin(ShopDetailsActivity.this.getContext()))
                    collectionUtils.isCollection();
            }

            // On failure the placeholder title and unbound views stay as they are, and nothing is
            // retried.
            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }


    /**
     * Fetches the store's service data with no cache key and hands it to
     * shopDetailsHolder.initView; failures are ignored.
     */
    private void loadServiceData(String oshopid) {
        //门店id
        ServiceRequest request = new ServiceRequest(oshopid);
        getSpiceManager().execute(request, new RequestListener<Service>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(Service serviceResponse) {

                shopDetailsHolder.initView(serviceResponse);

            }
        });
    }

    /**
     * Loads the barber list for the given shop id and renders the results with the current choose.
     */
    private void loadBarberData(String barbershopid) {
        ShopBarberRequest shopBarberRequest = new ShopBarberRequest(new ShopBarberRequest.ShopBarberWhere(barbershopid));
        getSpiceManager().execute(shopBarberRequest, new RequestListener<BarberListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                shopDetailsHolder.initBarberView(getContext(), barberListResponse.results, choose);
            }
        });
    }

    private void loadSuitData(String oshopid) {
        BarberSuitRequest request = new BarberSuitRequest(new BarberSuitRequest.BarberSuitWhere(oshopid));
        getSpiceManager().execute(request, new RequestListener<SuitListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(SuitListResponse suitListResponse) {
                shopDetailsHolder.initSaleView(getContext(), suitListResponse.results);

            }
        });
    }

    @Override
    public void isCollection(Boolean isCollection) {
        collectionHolder.isCollection(isCollection);
    }

    @Override
    public void Collection(boolean isCollection) {
        collectionHolder.clickCollection(isCollection);
    }
}
