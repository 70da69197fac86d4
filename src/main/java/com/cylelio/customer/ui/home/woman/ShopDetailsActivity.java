/*
 * Shows one shop's details. The activity reads a shop id and a service type from its launching
 * intent, requests the shop details through the spice manager, and binds the response into a
 * ShopDetailsHolder as the title, price menu and barber list. It also wires a favourite toggle.
 * The toolbar menu is built in onCreateOptionsMenu, while CollectionUtils is created only after a
 * successful response. Either can happen first, so each checks for the other before ending the
 * menu's loading state, and the results from CollectionUtils are forwarded to the
 * CollectionHolder.
 */
package com.cylelio.customer.ui.home.woman;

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
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.wo.collection.CollectionUtils;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.io.Serializable;
import java.util.Arrays;

public class ShopDetailsActivity extends HomeActivity implements Toolbar
        .OnMenuItemClickListener, CollectionUtils.OnCollectionListener {

    private ShopDetailsHolder shopDetailsHolder;
    private CollectionHolder collectionHolder;

    //收藏
    private CollectionUtils collectionUtils;

    /**
     * Stays JIANFA when the intent carries no ButtonType; loadData converts it into the request's
     * serviceType.
     */
    private ButtonType type = ButtonType.JIANFA;


    /**
     * Stores the id as a String under "shop_details_id", which differs in case from the key the
     * other factory uses; onCreate reads this one only into id, while the request is built from
     * shopId.
     */
    public static Intent newIntent(Context context, String shopObjId) {
        return new Intent(context, ShopDetailsActivity.class)
                .putExtra("shop_details_id", shopObjId);
    }

    /**
     * The enum travels as a Serializable extra, and the Long goes under "shop_details_Id", which
     * is the key onCreate reads into shopId.
     */
    public static Intent newIntent(Context ctx, ButtonType buttonType, Long shopId) {
        return new Intent(ctx, ShopDetailsActivity.class)
                .putExtra("serviceType", buttonType)
                .putExtra("shop_details_Id", shopId);
    }

    @Deprecated
    private String id;

    private Long shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_shop_details_activity);
        shopDetailsHolder = new ShopDetailsHolder(this);
        setTitle("店铺名称");

        id = getIntent().getStringExtra("shop_details_id");
        // Gives -1 when the extra is absent, and that value goes into the request unchanged.
        shopId = getIntent().getLongExtra("shop_details_Id", -1L);

        // Guards the cast so that an extra of another type, or a missing one, leaves the default
        // type in place.
        Serializable extra = getIntent().getSerializableExtra("serviceType");
        if (extra != null && extra instanceof ButtonType) {
            this.type = (ButtonType) extra;
        }
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates into the holder's toolbar rather than the passed Menu, so clicks arrive through
        // onMenuItemClick.
        shopDetailsHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_collection);
        shopDetailsHolder.toolbar.setOnMenuItemClickListener(this);
        collectionHolder = new CollectionHolder(shopDetailsHolder.toolbar);
        collectionHolder.initMenu();
        // If the shop response already arrived, collectionUtils exists and loading ends here;
        // otherwise onSuccess ends it.
        if (collectionUtils != null) collectionHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Compares by identity against the holder's two items: the plain item adds the favourite
        // and the "on" item removes it. Every click is reported as handled.
        if (item == collectionHolder.menuCollection) {
            collectionUtils.collection();
        } else if (item == collectionHolder.menuCollectionOn) {
            collectionUtils.deleteCollection();
        }
        return true;
    }

    /**
     * Builds the details request from the user's current location, token, shopId and the resolved
     * service type.
     */
    private void loadData() {
        ShopDetailRequest shopDetailRequest = new ShopDetailRequest();
        shopDetailRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        shopDetailRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        shopDetailRequest.shopId = shopId;
        shopDetailRequest.accessToken = User.getInstance().getToken(this);
        shopDetailRequest.serviceType = ResolveTypeUtils.resolveServiceFromButtonType(type);

        ShopDetailRoboSpiceRequest request = new ShopDetailRoboSpiceRequest(shopDetailRequest);

        // The cache key omits the token and serviceType, so Arrays.toString yields something like
        // "[...ShopDetailRequest, 31.2, 121.4, 42]", and requests differing only in service type
        // share it.
        String key = Arrays.toString(new Object[]{
                shopDetailRequest.getClass().getName(),
                shopDetailRequest.latitude,
                shopDetailRequest.longitude,
                shopDetailRequest.shopId,
        });
        // Cached data under this key is reused only while it is at most one second old; otherwise
        // a new network call is made.
        getSpiceManager().execute(request, key, DurationInMillis.ONE_SECOND, new MainRequestListener<ShopDetailResponse>(this) {
            @Override
            public void onSuccess(ShopDetailResponse shopDetailResponse) {
                shopDetailsHolder.toolbar.setTitle(shopDetailResponse.shopMasterName);
                shopDetailsHolder.bindView(ShopDetailsActivity.this.getContext(), shopDetailResponse);
                shopDetailsHolder.bindService(ShopDetailsActivity.this.getContext(), shopDetailResponse.priceMenu);
                shopDetailsHolder.bindBarberView(ShopDetailsActivity.this.getContext(), shopDetailResponse.barberList);

                // collectionHolder is created in onCreateOptionsMenu; a menu built after the
                // response ends the loading there.
                if (collectionHolder != null) collectionHolder.loadEnd();

                // Created only after a successful load, using the numeric shopId; the status
                // query, which calls back isCollection, runs only for logged-in users.
                collectionUtils = new CollectionUtils(ShopDetailsActivity.this.getContext(),
                        ShopDetailsActivity.this.getSpiceManager(), 1, shopId, ShopDetailsActivity.this);
                if (User.getInstance().isLogin(ShopDetailsActivity.this.getContext())) {
                    collectionUtils.isCollection();
                }

            }

            @Override
            public void onFailure(SpiceException spiceException) {
            }
        });
    }

    /**
     * Requests the service list by string shop id and hands it to initView; a failure leaves the
     * view unchanged.
     */
    private void loadServiceData(String oshopid) {
        ServiceRequest serviceRequest = new ServiceRequest(oshopid);
        getSpiceManager().execute(serviceRequest, new RequestListener<Service>() {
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
     * Requests the shop's barbers by string id and passes the results list to initBarberView;
     * failures are ignored.
     */
    private void loadBarberData(String barbershopid) {
        ShopBarberRequest barberRequest = new ShopBarberRequest(new ShopBarberRequest.ShopBarberWhere(barbershopid));
        getSpiceManager().execute(barberRequest, new RequestListener<BarberListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                shopDetailsHolder.initBarberView(getContext(), barberListResponse.results);
            }
        });

    }


    /**
     * Requests sale suits by string shop id and passes the results to initSaleView; failures are
     * ignored.
     */
    private void loadSuitData(String oshopid) {
        BarberSuitRequest suitRequest = new BarberSuitRequest(new BarberSuitRequest.BarberSuitWhere(oshopid));
        getSpiceManager().execute(suitRequest, new RequestListener<SuitListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(SuitListResponse suitListResponse) {
                shopDetailsHolder.initSaleView(getContext(), suitListResponse.results);
            }
        });

    }

    /**
     * Called by CollectionUtils with the queried favourite status, which is forwarded to the menu
     * holder.
     */
    @Override
    public void isCollection(Boolean isCollection) {

        collectionHolder.isCollection(isCollection);
    }

    /**
     * Called by CollectionUtils after an add or delete, so the menu shows the new state.
     */
    @Override
    public void Collection(boolean isCollection) {
        collectionHolder.clickCollection(isCollection);
    }
}
