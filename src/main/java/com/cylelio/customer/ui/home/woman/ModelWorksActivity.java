/*
 * Shows one hairstyle's detail. It reads a numeric style id and an optional ready-made order from
 * the launching intent, requests the style detail, and on success fills a recycler list with the
 * style and its barber and hands the adapter a filled-in order. The same success creates a
 * collection helper that, for a logged-in user, queries and toggles the favourite state shown by
 * toolbar menu items. Menu creation and the response may finish in either order, so each checks
 * for the other's object before calling loadEnd. Tapping a barber narrows the older Barber lists
 * and loads Beauty entries for its obarbershopid, while the more actions restore or page those
 * lists.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.Beauty;
import com.ralnetix.common.network.entity.woman.BeautyListResponse;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.request.distanceorder.HairStyleBarberDistanceRequest;
import com.ralnetix.common.network.request.woman.BarberRequest;
import com.ralnetix.common.network.request.woman.BeautyListRequest;
import com.ralnetix.common.ui.menuholder.CollectionShareHolder;
import com.ralnetix.protocol.request.HairStyleDetailRequest;
import com.ralnetix.protocol.request.HairStyleDetailRoboSpiceRequest;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.woman.adapter.ModelWorksAdapter;
import com.cylelio.customer.ui.home.woman.adapter.OnChooseClickListener;
import com.cylelio.customer.ui.wo.collection.CollectionUtils;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.global.RequestCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 造型作品界面
 */
public class ModelWorksActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener, OnChooseClickListener, CollectionUtils.OnCollectionListener {
    /**
     * Finds the recycler list and toolbar of this activity's layout, and is built right after
     * setContentView.
     */
    private ModelWorksHolder modelWorksHolder;
    /**
     * 美容师列表
     */
    private List<BarberPartial> barbers2;
    /** 总的美容师列表 */
    private List<BarberPartial> listAllData2;
    /**
     * 点击改变的美容师列表
     */
    private List<BarberPartial> listChooseData2;
    /**
     * 脚店列表
     */
    private List<Beauty> footData;
    /**
     * Older Barber lists: barbers is rebuilt by onClick and onMore, listChooseData is the current
     * selection and listAllData is the full set. All three hold the same objects, so a flag set
     * through one is seen through the others.
     */
    @Deprecated
    private List<Barber> barbers, listAllData, listChooseData;
    @Deprecated
    private String id;
    /**
     * Taken from the long extra "hair_details_Id", or -1 when absent. Used as the detail request
     * id and as the collection target.
     */
    private Long hairStyleId;
    @Deprecated
    private HairStyle response;

    private ModelWorksAdapter modelWorksAdapter;
    /**
     * Paging for loadHairStyleBarber: each successful page adds limit to skip, so pages start at
     * 0, 5, 10.
     */
    private int limit = 5, skip = 0;
    /**
     * Order handed to the adapter. onSuccess writes into it, so it must be assigned before the
     * detail response is delivered.
     */
    private OrderWrapper orderWrapper;

    /**
     * Created in onCreateOptionsMenu and null until the menu exists.
     */
    private CollectionShareHolder collectionShareHolder;
    /**
     * Created only when the detail request succeeds and null before that.
     */
    private CollectionUtils collectionUtils;

    private HairStyleDetailResponse detailResponse;

    /**
     * Puts the id under "hair_details_id", which onCreate reads into id only. The key differs in
     * case from the Long variant's key, so hairStyleId stays -1 for intents built here.
     */
    @Deprecated
    public static Intent newIntent(Context context, String objectId) {
        return new Intent(context, ModelWorksActivity.class).putExtra("hair_details_id", objectId);
    }

    public static Intent newIntent(Context context, Long objectId) {
        return new Intent(context, ModelWorksActivity.class).putExtra("hair_details_Id", objectId);
    }
    /**
     * Also carries an existing order as a parcelable, which onCreate adopts instead of creating a
     * new OrderWrapper.
     */
    public static Intent newIntent(Context context, Long objectId, OrderWrapper orderWrapper) {
        return new Intent(context, ModelWorksActivity.class)
                .putExtra("hair_details_Id", objectId)
                .putExtra("pre_order", orderWrapper)
                ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_common_list_toolbar_activity);
        // Must follow setContentView, because the holder looks up views in the activity's current
        // layout.
        modelWorksHolder = new ModelWorksHolder(this);
        // Placeholder title. The toolbar title becomes the hairstyle name when the detail arrives.
        setTitle("造型名称");

        id = getIntent().getStringExtra("hair_details_id");
        hairStyleId = getIntent().getLongExtra("hair_details_Id", -1L);

        modelWorksHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        barbers = new ArrayList<>();
        listAllData = new ArrayList<>();
        listChooseData = new ArrayList<>();
        listAllData2 = new ArrayList<>();
        listChooseData2 = new ArrayList<>();
        // The lists are created before loadData so every callback can append to them.
        footData = new ArrayList<>();
        loadData();

        // A pre-order extra is adopted only when it is an OrderWrapper. Without one, a new empty
        // order is built for the detail response to fill.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("pre_order");

        if (parcelableExtra == null) {
            orderWrapper = new OrderWrapper();
        } else {
            if (parcelableExtra instanceof OrderWrapper)
                orderWrapper = (OrderWrapper) parcelableExtra;
        }
    }

    /**
     * Requests the detail for hairStyleId with the current user's token. The response drives the
     * title, adapter, order and collection state, and a failure leaves the screen without an
     * adapter.
     */
    private void loadData() {
        HairStyleDetailRequest request = new HairStyleDetailRequest();
        request.hairstyleID = hairStyleId;
        request.accessToken = User.getInstance().getToken(this);

        HairStyleDetailRoboSpiceRequest roboSpiceRequest = new HairStyleDetailRoboSpiceRequest(request);
        // The cache key joins the request class name and the id, e.g. id 42 gives
        // "[com.ralnetix.protocol.request.HairStyleDetailRequest, 42]", so each style is cached
        // separately.
        String cacheKey = Arrays.toString(new Object[] { request.getClass().getName(), request.hairstyleID });

        // A cached response is reused for at most one second, so reopening the screen nearly
        // always fetches again.
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<HairStyleDetailResponse>(this) {
            @Override
            public void onSuccess(HairStyleDetailResponse hairStyleDetailResponse) {
                // collectionShareHolder is created with the options menu, which may come later.
                if (collectionShareHolder != null) collectionShareHolder.loadEnd();

                detailResponse = hairStyleDetailResponse;

                modelWorksHolder.toolbar.setTitle(detailResponse.hairstyleName);
                // A new display list for each response. The adapter is built on it, and then the
                // style's barber is added before the adapter is attached.
                barbers2 = new ArrayList<BarberPartial>();
                modelWorksAdapter = new ModelWorksAdapter(getContext(), hairStyleDetailResponse, barbers2, footData);
                modelWorksAdapter.setOnChooseClickListener(ModelWorksActivity.this);

                barbers2.add(hairStyleDetailResponse.barberPartial);
                // The same BarberPartial also seeds the selection list and the full list kept
                // alongside the display list.
                listChooseData2.add(hairStyleDetailResponse.barberPartial);
                listAllData2.add(hairStyleDetailResponse.barberPartial);
                modelWorksHolder.recyclerView.setAdapter(modelWorksAdapter);

                // Fills the order from the detail: barber id, style price, order type 1 and
                // content.
                orderWrapper.barberID = hairStyleDetailResponse.barberPartial.barberID;
                orderWrapper.price = hairStyleDetailResponse.hairstylePrice;
                orderWrapper.orderType = 1;
                // Joining a one-element list yields just the id as text, e.g. 42 gives "42".
                orderWrapper.orderContent = TextUtils.join(";", Collections.singletonList(hairStyleDetailResponse.hairstyleID));

                // Handed over after the order is filled, so the adapter receives barber, price and
                // content already set.
                modelWorksAdapter.setOrderWrapper(orderWrapper);

                // Collection
                collectionUtils = new CollectionUtils(getContext(), getSpiceManager(), 3, hairStyleId, ModelWorksActivity.this);
                // Collection state is queried only for a logged-in user. This activity is the
                // listener, and its isCollection and Collection methods pass results to the menu
                // holder.
                if (User.getInstance().isLogin(getContext())) {
                    collectionUtils.isCollection();
                }
            }

            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }

    /**
     * Fetches the next page of barbers for a style id and appends it to all three older lists.
     */
    private void loadHairStyleBarber(String id) {
        HairStyleBarberDistanceRequest request = new HairStyleBarberDistanceRequest(id, User.getInstance(), limit, skip);
        getSpiceManager().execute(request, new BaseRequestListener<BarberListResponse>() {
            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                super.onRequestSuccess(barberListResponse);
                skip += limit;
                barbers.addAll(barberListResponse.results);
                listChooseData.addAll(barberListResponse.results);
                listAllData.addAll(barberListResponse.results);
                // A page with fewer than 5 results hides the more control, e.g. 3 results after
                // skip 5. The threshold is the literal 5, not limit, so changing limit alone does
                // not move it.
                if (barberListResponse.results.size() < 5) {
                    modelWorksAdapter.setMoreType(false);
                } else {
                    modelWorksAdapter.setMoreType(true);
                }
                modelWorksAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches one Barber, marks whether it is the style's author, and appends it to all three
     * older lists.
     */
    @Deprecated
    private void loadBarberData(String barberid, final boolean isauthor) {
        BarberRequest request = new BarberRequest(barberid);
        getSpiceManager().execute(request, new RequestListener<Barber>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(Barber barber) {
                barber.isauthor = isauthor;
                barbers.add(barber);
                listChooseData.add(barber);
                listAllData.add(barber);
                modelWorksAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the toolbar rather than into the passed menu, and the click
        // listener is set on the toolbar.
        modelWorksHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_collection_share);
        modelWorksHolder.toolbar.setOnMenuItemClickListener(this);
        collectionShareHolder = new CollectionShareHolder(modelWorksHolder.toolbar);
        collectionShareHolder.initMenu();
        // If the detail has already arrived, collectionUtils exists and loading ends now;
        // otherwise onSuccess calls loadEnd.
        if (collectionUtils != null) collectionShareHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Collect and remove go through collectionUtils, which exists only after the detail
        // succeeds. Share is treated as handled with no action, and unknown items return false so
        // other handlers can take them.
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_collection:
                collectionUtils.collection();
                break;
            case R.id.xfe_menu_common_collection_on:
                collectionUtils.deleteCollection();
                break;
            case R.id.xfe_menu_common_share:

                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Narrows the older lists to the tapped barber plus, for a non-author, one partner. With
     * selection [A author, B, C] and location 2, barbers and listChooseData become [C, A] and
     * setNum gets 3 - 2 = 1; tapping A instead leaves [A] and 2. A non-author tap takes index 1
     * when it sits at 0, else index 0, so it needs at least two entries.
     */
    @Override
    public void onClick(int location) {
        //选中点击的美容师
        footData.clear();
        // The flag is set on the shared Barber object, so clearChoose through listAllData resets
        // it later.
        listChooseData.get(location).isChosoe = true;
        // footData was cleared above, so once the entries arrive the adapter shows only the Beauty
        // entries for the new barber's obarbershopid.
        loadBeautyData(listChooseData.get(location).obarbershopid);//拉取对应脚店
        barbers.clear();
        barbers.add(listChooseData.get(location));
        if (!listChooseData.get(location).isauthor) {//非原作者时，再放入另一位美容师作为第二位
            barbers.add(listChooseData.get(location == 0 ? 1 : 0));
        }
        listChooseData.clear();
        listChooseData.addAll(barbers);
        // Number of barbers from the full list that are now hidden.
        modelWorksAdapter.setNum(listAllData.size() - barbers.size());
        modelWorksAdapter.notifyDataSetChanged();

//滚动到第二项
        LinearLayoutManager layoutManager = (LinearLayoutManager) modelWorksHolder.recyclerView.getLayoutManager();
        // Puts the second row 10 pixels below the top of the list.
        layoutManager.scrollToPositionWithOffset(1, 10);
    }

    @Override
    public void onMore() {
        clearChoose();
        barbers.clear();
        barbers.addAll(listAllData);
        listChooseData.clear();
        listChooseData.addAll(listAllData);
        footData.clear();
        modelWorksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreBarber() {
        // Paging needs a HairStyle response and uses its objectId as the style id; without one,
        // nothing is requested.
        if (response != null) loadHairStyleBarber(response.objectId);
    }

    private void clearChoose() {
        for (Barber barber : listAllData) {
            barber.isChosoe = false;
        }
    }

    /**
     * Requests Beauty entries for a barbershop id, appends them to footData, which the adapter was
     * built with, and then refreshes. A failure leaves footData as it was.
     */
    private void loadBeautyData(String barberShop) {
        BeautyListRequest beautyListRequest=new BeautyListRequest(new BeautyListRequest.BeautyWhere(barberShop));
        getSpiceManager().execute(beautyListRequest, new RequestListener<BeautyListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BeautyListResponse beautyListResponse) {
                footData.addAll(beautyListResponse.results);
                modelWorksAdapter.notifyDataSetChanged();
            }
        });
    }


//    收藏
    @Override
    public void isCollection(Boolean isCollection) {
        // Needs onCreateOptionsMenu to have created collectionShareHolder before the result
        // arrives.
        collectionShareHolder.isCollection(isCollection);
    }

    @Override
    public void Collection(boolean isSuccess) {
        // Passes the outcome of a collect or remove request to the menu holder.
        collectionShareHolder.clickCollection(isSuccess);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Request WORKING returning OK re-checks collection state, provided the user is now
                // logged in.
                case RequestCode.WORKING:
                    if (User.getInstance().isLogin(this)) {
                        collectionUtils.isCollection();
                    }
                    break;
            }
        }
    }
}
