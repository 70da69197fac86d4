/*
 * Shows one stylist's detail page and turns the customer's choice of price items into an order.
 * onCreate reads the stylist id and type from the launching Intent, then sends a detail request;
 * on success the list adapter is built from the response, the price menu is given to it, and a
 * second request appends hairstyle products to the list the adapter was given. Price choices come
 * back through onPriceClick2, which sums them into price and shows the amount. The order button
 * packs the chosen item ids, price and stylist id into an OrderWrapper and opens the time screen
 * (HAIR) or pay screen (MAN), or the login screen when no user is logged in. Favourite state moves
 * through CollectionUtils, which is created only after the detail arrives, and through the
 * CollectionHolder built with the toolbar menu.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.request.woman.BarberHairStyleRequest;
import com.ralnetix.common.network.request.woman.ServiceRequest;
import com.ralnetix.common.ui.menuholder.CollectionHolder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberDetailRoboSpiceRequest;
import com.ralnetix.protocol.request.BarberProductListRequest;
import com.ralnetix.protocol.request.BarberProductListRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.BarberProductListResponse;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.global.RequestCode;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.home.adapter.OnChoosePriceClickListener;
import com.cylelio.customer.ui.home.adapter.StylistDetailsAdapter;
import com.cylelio.customer.ui.home.adapter.StylistDetailsHeadHolder;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;
import com.cylelio.customer.ui.wo.collection.CollectionUtils;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 造型师详情Activity
 */
public class StylistDetailsActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener,
        OnChoosePriceClickListener, StringConstant, View.OnClickListener, RequestCode, CollectionUtils.OnCollectionListener {

    /**
     * Stays null until a detail response arrives. onCreateOptionsMenu reads that null check to
     * tell whether the favourite menu's loading is already over.
     */
    private CollectionUtils collectionUtils;
    /**
     * Set from the "stylist_details" extra. It chooses which detail loader onCreate runs and which
     * order path onClick takes.
     */
    private StylistType stylistType;
    private StylistDetailsAdapter stylistDetailsAdapter;
    private StylistDetailsHolder stylistDetailsHolder;
    @Deprecated
    private List<HairStyle> lastData = new ArrayList<>();
    /**
     * Passed to each new adapter when it is built. The product-list response appends to this same
     * list object and then calls notifyDataSetChanged.
     */
    private List<HairstylePartial> lastData2 = new ArrayList<>(); //发型节点
    @Deprecated
    private Barber barberResult;
    /**
     * Holds the last successful detail response; it is set in both detail callbacks.
     */
    private BarberDetailResponse barberResult2; // 造型师详情节点
    private CollectionHolder collectionHolder;
    /**
     * Sum of the chosen items' prices. It is shown as PriceUtils.fen2yuan of this value, reset to
     * 0 on every choice callback, and copied into the OrderWrapper when an order is made.
     */
    private int price;
    @Deprecated
    private String id; // 造型师
    /**
     * Stays -1 when neither extra gives a usable id. It is sent as the id in the detail request
     * and written into the order.
     */
    private Long barberId; // 造型师id
    /**
     * Null unless the "pre_order" extra carried one. The HAIR path creates one when it is null,
     * while the MAN path goes on only when one was passed in.
     */
    private OrderWrapper orderWrapper;

    @Deprecated
    private List<ServiceContent> serviceContents = new ArrayList<>(); // 美发服务项目
    /**
     * Replaced as a whole by onPriceClick2; the itemID of each entry becomes part of the order
     * content.
     */
    private List<PriceMenuItemPartial> menuItems = new LinkedList<>(); // 新节点 美发服务项目
    private ServiceOrder service; // 订单服务内容
    // 美发头发
    public static Intent newIntent(Context packageContext, StylistType stylistType, String barberId) {
        // String ids go under "barber_details_id" (lower-case d), which onCreate reads into the
        // deprecated id field and, when numeric, also into barberId.
        return new Intent(packageContext, StylistDetailsActivity.class)
                .putExtra("stylist_details", stylistType).putExtra("barber_details_id", barberId);
    }

    // 美发头发
    public static Intent newIntent(Context packageContext, StylistType stylistType, Long barberId) {
        // Long ids go under "barber_details_Id" with a capital I, which onCreate reads with
        // getLongExtra.
        return new Intent(packageContext, StylistDetailsActivity.class)
                .putExtra("stylist_details", stylistType).putExtra("barber_details_Id", barberId);
    }

    // 美男上门
    public static Intent newIntent(Context packageContext, StylistType stylistType, Long barberId,
                                   ManChoose manChoose, OrderWrapper orderWrapper) {
        // Also carries the ManChoose under "man_chosoe" and an earlier OrderWrapper under
        // "pre_order". The MAN order path in onClick needs both of them.
        return new Intent(packageContext, StylistDetailsActivity.class)
                .putExtra("stylist_details", stylistType).putExtra("barber_details_Id", barberId)
                .putExtra("man_chosoe", manChoose).putExtra("pre_order", orderWrapper);
    }

    // 美男上门
    public static Intent newIntent(Context packageContext, StylistType stylistType, String barberId, ManChoose manChoose) {
        // No "pre_order" extra is added here, so orderWrapper stays null and onClick's MAN branch
        // starts no screen.
        return new Intent(packageContext, StylistDetailsActivity.class)
                .putExtra("stylist_details", stylistType).putExtra("barber_details_id", barberId)
                .putExtra("man_chosoe", manChoose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_stylist_details_activity);
        // The holder finds views in the layout, so it must be created after setContentView.
        stylistDetailsHolder = new StylistDetailsHolder(this);
        // Fades the toolbar according to how far the header image has scrolled
        stylistDetailsHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Measured height of the header image. It is computed on the first run and then
            // reused.
            private Float height;
            // Largest on-screen y seen for the header image, which is its position before any
            // upward scroll.
            private Float maxHeight = 0f;
            private Handler handler = new Handler();
            @Override
            public strictfp void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder != null && holder instanceof StylistDetailsHeadHolder) {
                    // Measuring and reading the screen position are posted rather than done
                    // inline; postAtFrontOfQueue puts this work ahead of other pending messages.
                    handler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            StylistDetailsHeadHolder headHolder = (StylistDetailsHeadHolder) holder;
                            if (height == null) {
                                if (headHolder.itemView == null) {
                                    return;
                                }
                                // measure(0, 0) passes UNSPECIFIED specs, so the image reports the
                                // height it wants before that height is read.
                                headHolder.itemView.measure(0, 0);
                                height = (float) ViewCompat.getMeasuredHeightAndState(headHolder.iv_face);
                            }
                            int[] loc = new int[2];
                            headHolder.iv_face.getLocationOnScreen(loc);
                            maxHeight = Math.max(loc[1], maxHeight.floatValue());
                            // mv is how far the image has moved up from its highest seen position.
                            float mv = maxHeight - loc[1];
                            // Example: height 300 and mv 150 gives 300/150/10 = 0.2, and mv 600
                            // gives 0.05, so the toolbar fades as the page scrolls up. When mv is
                            // 0 the float division yields Infinity, and the toolbar shows.
                            float alpha = height / mv / 10;
                            ViewCompat.setAlpha(stylistDetailsHolder.toolbar, alpha);
                            // Alpha drops to 0.01 or below once mv reaches ten times the height.
                            // For example, a 300 px image hides the toolbar after 3000 px of
                            // scroll.
                            stylistDetailsHolder.toolbar.setVisibility(alpha <= 0.01f ? View.GONE : View.VISIBLE);
                        }
                    });
                }
            }
        });

        Intent intent = getIntent();
        id = intent.getStringExtra("barber_details_id");
        orderWrapper = intent.getParcelableExtra("pre_order");
        // The String extra and the Long extra use keys that differ only in case; when only the
        // String extra is present and numeric, barberId is taken from it.
        barberId = intent.getLongExtra("barber_details_Id", -1);
        // A non-numeric String leaves barberId at -1 because the parse error is swallowed.
        if (barberId == -1 && !TextUtils.isEmpty(id)) {
            try {
                barberId = Long.valueOf(id);
            } catch (NumberFormatException ignored) {
            }
        }
        Serializable serializable = intent.getSerializableExtra("stylist_details");
        // The instanceof check guards the cast; when the extra is missing or of another type,
        // stylistType stays null.
        if (serializable instanceof StylistType) {
            stylistType = (StylistType) serializable;
        }
        stylistDetailsHolder.tv_order.setOnClickListener(this);
        // Only HAIR and MAN load data, and MAN loads only when a ManChoose extra is present.
        switch (stylistType) {
            case HAIR:
                loadBarberData();
                break;
            case MAN:
                Serializable serial = intent.getSerializableExtra("man_chosoe");
                if (serial instanceof ManChoose) {
                    loadBarberData2((ManChoose) serial);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the toolbar, not into the Menu passed to this method.
        stylistDetailsHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_collection);
        stylistDetailsHolder.toolbar.setOnMenuItemClickListener(this);
        // The collection holder is created here. The detail callbacks call loadEnd on it when it
        // exists; a menu built after the response ends the loading here.
        collectionHolder = new CollectionHolder(stylistDetailsHolder.toolbar);
        collectionHolder.initMenu();
        if (collectionUtils != null) collectionHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item is matched by identity against the holder's two items: menuCollection adds a
        // favourite, and menuCollectionOn removes it. Returning true marks the click as handled.
        if (item == collectionHolder.menuCollection) {
            collectionUtils.collection();
        } else if (item == collectionHolder.menuCollectionOn) {
            collectionUtils.deleteCollection();
        }
        return true;
    }

    /**
     * Loader for HAIR. It requests the stylist detail and, on success, sets up the adapter, the
     * price menu, the product list and the favourite state, in that order.
     */
    private void loadBarberData() {

        BarberDetailRequest request2 = new BarberDetailRequest();
        request2.barberID = barberId;
        request2.latitude = String.valueOf(User.getInstance().getLatitude());
        request2.longitude = String.valueOf(User.getInstance().getLongitude());
        request2.accessToken = User.getInstance().getToken(this);
        // The cache key joins the request class name, id, latitude and longitude, for example
        // "[Name, 12, 30.5, 120.1]". With ONE_SECOND, cached data older than one second is fetched
        // again.
        String cacheKey = Arrays.toString(new Object[]{request2.getClass().getName(), request2.barberID, request2.latitude, request2.longitude});
        BarberDetailRoboSpiceRequest request = new BarberDetailRoboSpiceRequest(request2);
        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberDetailResponse>(this) {

            @Override
            public void onSuccess(BarberDetailResponse barberDetailResponse) {
                // This ends the favourite menu's loading state only when the menu already exists;
                // otherwise onCreateOptionsMenu ends it.
                if (collectionHolder != null) StylistDetailsActivity.this.collectionHolder.loadEnd();
                barberResult2 = barberDetailResponse;
                stylistDetailsHolder.toolbar.setTitle(barberDetailResponse.barberName);
                // A new adapter is built on every response, each one given the same lastData2
                // list.
                stylistDetailsAdapter = new StylistDetailsAdapter(getContext(), barberDetailResponse, lastData2);
                stylistDetailsAdapter.setStylistType(stylistType);
                stylistDetailsHolder.recyclerView.setAdapter(stylistDetailsAdapter);
                // This must come after the adapter is set, because loadServiceData2 uses
                // stylistDetailsAdapter directly.
                loadServiceData2(barberDetailResponse.priceMenu);
                // Its success also calls notifyDataSetChanged on stylistDetailsAdapter, which is
                // already assigned by this point.
                loadHairStyleData(barberDetailResponse.barberID);
                collectionUtils = new CollectionUtils(getContext(), getSpiceManager(), 2
                        , barberDetailResponse.barberID, StylistDetailsActivity.this);
                // For a logged-out user the favourite state is not queried here; onActivityResult
                // queries it after a successful login.
                if (User.getInstance().isLogin(getContext())) {
                    collectionUtils.isCollection();
                }
            }

            // Nothing is done on failure here, so no adapter is set and the list stays empty.
            @Override
            public void onFailure(SpiceException e) {
            }
        });
    }

    /**
     * Loader for MAN. It does the same as loadBarberData but also hands the ManChoose to the
     * adapter before the adapter is attached.
     */
    private void loadBarberData2(final ManChoose manChoose) {
        BarberDetailRequest request2 = new BarberDetailRequest();
        request2.barberID = barberId;
        request2.latitude = String.valueOf(User.getInstance().getLatitude());
        request2.longitude = String.valueOf(User.getInstance().getLongitude());
        request2.accessToken = User.getInstance().getToken(this);
        String cacheKey = Arrays.toString(new Object[]{request2.getClass().getName(), request2.barberID, request2.latitude, request2.longitude});
        BarberDetailRoboSpiceRequest request = new BarberDetailRoboSpiceRequest(request2);
        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberDetailResponse>(this) {

            @Override
            public void onSuccess(BarberDetailResponse barberDetailResponse) {
                if (collectionHolder != null) StylistDetailsActivity.this.collectionHolder.loadEnd();
                barberResult2 = barberDetailResponse;
                stylistDetailsHolder.toolbar.setTitle(barberDetailResponse.barberName);
                stylistDetailsAdapter = new StylistDetailsAdapter(getContext(), barberDetailResponse, lastData2);
                stylistDetailsAdapter.setStylistType(stylistType);
                stylistDetailsAdapter.setChoose(manChoose);
                stylistDetailsHolder.recyclerView.setAdapter(stylistDetailsAdapter);
                loadServiceData2(barberDetailResponse.priceMenu);
                loadHairStyleData(barberDetailResponse.barberID);
                collectionUtils = new CollectionUtils(getContext(), getSpiceManager(), 2
                        , barberDetailResponse.barberID, StylistDetailsActivity.this);
                if (User.getInstance().isLogin(getContext())) {
                    collectionUtils.isCollection();
                }
            }

            @Override
            public void onFailure(SpiceException e) {
            }
        });
    }

    /**
     * Fetches one Service by id and gives it to the current adapter, which must already exist when
     * the response arrives.
     */
    private void loadServiceData(String serviceid) {
        ServiceRequest request = new ServiceRequest(serviceid);
        getSpiceManager().execute(request, new RequestListener<Service>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(Service serviceResponse) {
                stylistDetailsAdapter.setService(serviceResponse);
                stylistDetailsAdapter.setOnChoosePriceClickListener(StylistDetailsActivity.this);
                stylistDetailsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends no request. It passes the price menu from the detail response to the adapter and
     * registers this activity for price-choice callbacks.
     */
    private void loadServiceData2(List<PriceMenuItemPartial> service) {
        stylistDetailsAdapter.setService2(service);
        stylistDetailsAdapter.setOnChoosePriceClickListener(this);
        stylistDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the fetched hairstyles to lastData and refreshes the current adapter.
     */
    private void loadHairStyleData(String ooriginalid) {
        BarberHairStyleRequest request = new BarberHairStyleRequest(
                new BarberHairStyleRequest.BarberHairStyleWhere(ooriginalid));
        getSpiceManager().execute(request, new RequestListener<HairStyleListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(HairStyleListResponse hairStyleListResponse) {

                lastData.addAll(hairStyleListResponse.results);
                stylistDetailsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each success appends without clearing, so a second response for the same stylist adds its
     * products again.
     */
    private void loadHairStyleData(Long barberId) {
        BarberProductListRequest request2 = new BarberProductListRequest();
        request2.accessToken = User.getInstance().getToken(this);
        request2.barberID = barberId;
        // The cache key holds only the class name and stylist id, so it is the same at every
        // location.
        String cacheKey = Arrays.toString(new Object[]{request2.getClass().getName(), request2.barberID});
        BarberProductListRoboSpiceRequest request = new BarberProductListRoboSpiceRequest(request2);
        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberProductListResponse>(this) {
            @Override
            public void onSuccess(BarberProductListResponse barberProductListResponse) {
                lastData2.addAll(barberProductListResponse.hairstyleProductList);
                stylistDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException e) {
            }
        });
    }

    /**
     * Same as loadHairStyleData(String) but uses the request class from the man package.
     */
    private void loadHairStyleData2(String ooriginalid) {
        com.ralnetix.common.network.request.man.BarberHairStyleRequest request
                = new com.ralnetix.common.network.request.man.BarberHairStyleRequest(
                new com.ralnetix.common.network.request.man.BarberHairStyleRequest.BarberHairStyleWhere(ooriginalid));
        getSpiceManager().execute(request, new RequestListener<HairStyleListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(HairStyleListResponse hairStyleListResponse) {
                lastData.addAll(hairStyleListResponse.results);
                stylistDetailsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPriceClick(List<ServiceContent> serviceContentsResult) {
        // Example: items priced 3000 and 1500 give 4500, which is shown after fen2yuan. An empty
        // list gives 0.
        price = 0;
        // The field is cleared and refilled rather than reassigned, so any order that holds this
        // list object sees the new choice.
        this.serviceContents.clear();
        this.serviceContents.addAll(serviceContentsResult);
        for (ServiceContent serviceContent : serviceContentsResult) {
            price += serviceContent.price;
        }
        stylistDetailsHolder.tv_money.setText("￥" + PriceUtils.fen2yuan(price));
    }

    @Override
    public void onPriceClick2(List<PriceMenuItemPartial> serviceContentsResult) {
        // Example: currentPrice values 2800 and 800 give 3600. An empty choice resets the price to
        // 0.
        price = 0;
        this.menuItems.clear();
        menuItems.addAll(serviceContentsResult);
        for (PriceMenuItemPartial serviceContent : serviceContentsResult) {
            price += serviceContent.currentPrice.intValue();
        }
        stylistDetailsHolder.tv_money.setText("￥" + PriceUtils.fen2yuan(price));
    }

    /**
     * Builds a one-service order from a Barber and a ManChoose. The price and time come from the
     * choice, and one ServiceContent carries the choice's type and price. The assert runs only
     * when assertions are enabled.
     */
    private CreateOrder getCreateOrder(Barber barber, ManChoose manChoose) {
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
        List<ServiceOrder> serviceOrders = new ArrayList<>();
        // Holds the one stylist's objectId, the same value placed in serviceOrder.barberid.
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
        serviceOrders.add(serviceOrder);
        createOrder.services = serviceOrders;
        createOrder.obarberid = obarberids;
        return createOrder;
    }

    @Override
    public void onClick(View v) {
        // 生成订单
        switch (stylistType) {
            case HAIR:
                // 数据校验
                if (User.getInstance().isLogin(this)) {

                    // The break leaves the switch, so the toast is shown and no screen opens.
                    if (menuItems.isEmpty()) {
                        ToastUtils.show(v, "请选择服务项目");
                        break;
                    }
                    // An OrderWrapper passed in keeps its fields; only the fields set below are
                    // overwritten.
                    if (orderWrapper == null) {
                        orderWrapper = new OrderWrapper();
                    }
                    List<Long> ids = new ArrayList<>();
                    for (PriceMenuItemPartial item : menuItems) {
                        ids.add(item.itemID);
                    }
                    // Item ids are joined with ";", so items 11 and 27 give "11;27".
                    orderWrapper.orderContent = TextUtils.join(";", ids);
                    orderWrapper.orderType = 2;
                    orderWrapper.barberID = barberId;
                    orderWrapper.price = price;
                    // HAIR orders go on to pick a time next.
                    SceneChangeUtils.viewClick(this, v, TimeActivity.newIntent(this, orderWrapper));
                } else {
                    SceneChangeUtils.viewClick(this, v, LoginActivity.newIntent(this));
                }
                break;
            case MAN:
                if (User.getInstance().isLogin(this)) {
                    Intent intent = getIntent();
                    Serializable serial = intent.getSerializableExtra("man_chosoe");
                    // Both a ManChoose extra and an earlier OrderWrapper are required; without
                    // them the tap does nothing. With no items chosen, TextUtils.join gives an
                    // empty content string.
                    if (serial instanceof ManChoose && orderWrapper != null) {
                        List<Long> ids = new ArrayList<>();
                        for (PriceMenuItemPartial item : menuItems) {
                            ids.add(item.itemID);
                        }
                        orderWrapper.orderContent = TextUtils.join(";", ids);
                        orderWrapper.orderType = 2;
                        orderWrapper.price = price;
                        orderWrapper.barberID = barberId;
                        SceneChangeUtils.viewClick(this, v, PayActivity.newIntent(this, orderWrapper));
                        // finish removes this page from the back stack after the pay screen
                        // starts.
                        finish();
                    }
                } else {
                    SceneChangeUtils.viewClick(this, v, LoginActivity.newIntent(this));
                }
                break;
        }
    }

    /**
     * Builds an order from barberResult and the current serviceContents, using the summed price.
     */
    private CreateOrder createOrder() {
        CreateOrder createOrder = new CreateOrder();
        createOrder.ordertype = 1;
        createOrder.price = price;
        createOrder.latitude = barberResult.latitude;
        createOrder.longitude = barberResult.longitude;
        createOrder.shopaddress = barberResult.address;
        createOrder.oshopid = barberResult.obarbershopid;
        createOrder.shopname = barberResult.barbershopname;
        createOrder.shopphonenum = barberResult.phonenum;
        List<ServiceOrder> services = new ArrayList<>();
        List<String> obarberids = new ArrayList<>();
        ServiceOrder service = new ServiceOrder();
        // This is the activity's own serviceContents list object, so a later onPriceClick changes
        // what this order holds.
        service.serviceContents = serviceContents;
        service.barberposition = barberResult.position;
        service.barbershopname = barberResult.barbershopname;
        service.barbername = barberResult.barbername;
        service.barberid = barberResult.objectId;
        obarberids.add(barberResult.objectId);
        service.barbertype = "造型师";
        services.add(service);
        createOrder.services = services;
        createOrder.obarberid = obarberids;
        return createOrder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // BARBER is the result of returning from login. After a successful login, the collection
            // state is refreshed for the now-known user.
            case BARBER:
                // Refreshing depends on both an OK result and a logged-in user.
                if (resultCode == Activity.RESULT_OK) {
                    if (User.getInstance().isLogin(this)) {
                        collectionUtils.isCollection();
                    }
                }
                break;
        }
    }

    @Override
    public void isCollection(Boolean isCollection) {
        // Forwards the favourite query result to the holder that onCreateOptionsMenu created.
        collectionHolder.isCollection(isCollection);
    }

    @Override
    public void Collection(boolean isCollection) {
        // Forwards the result of adding or removing a favourite, so the toolbar shows the new
        // state.
        collectionHolder.clickCollection(isCollection);
    }

}
