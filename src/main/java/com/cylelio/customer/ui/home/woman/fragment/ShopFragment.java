/*
 * Shows a paged, pull-to-refresh list of shops through a RoboSpice SpiceManager. When a brand
 * argument is set, it shows a text search for that brand; otherwise it shows a general list
 * filtered by sort order, business circle and service type. findViews builds the holders and
 * adapter and registers the refresh, bottom-scroll and sort callbacks, and init starts the first
 * load. Every load goes through loadDistanceShop. The shared skip offset decides whether a
 * response replaces the list (skip 0) or appends to it, and skip grows by limit after each applied
 * response.
 */
package com.cylelio.customer.ui.home.woman.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.protocol.request.MainSearchRequest;
import com.ralnetix.protocol.request.MainSearchRoboSpiceRequest;
import com.ralnetix.protocol.request.ShopListRequest;
import com.ralnetix.protocol.request.ShopListRoboSpiceRequest;
import com.ralnetix.protocol.response.MainSearchResponse;
import com.ralnetix.protocol.response.ShopListResponse;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.woman.SortUnitHolder;
import com.cylelio.customer.ui.home.woman.WomanListActivity;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter2;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopFragment extends XFEFragment implements SwipeRefreshLayout.OnRefreshListener, SortUnitHolder.OnItemChanged {

    @Deprecated
    private List<Shop> listData;
    @Deprecated
    private ShopAdapter shopAdapter;
    private ShopHolder shopHolder;
    private SortUnitHolder holder;
    /**
     * Sent as pageIndex. At 0 the next applied response replaces the list, and each applied
     * response adds limit, giving 0, 20, 40 over three pages.
     */
    private int skip = 0;
    private int limit = 20;
    /**
     * Stays at JIANFA unless the arguments carry a ButtonType under "serviceType".
     */
    private ButtonType serviceType = ButtonType.JIANFA;
    private String brandname;
    /**
     * sort and business are set by onItemChanged. Only the general shop list sends them; the brand
     * search ignores both.
     */
    private int sort = 0;
    private int business = 0;
    /**
     * Backs shopAdapter2. It is changed only in success callbacks, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ShopSummaryPartial> listData2;
    private ShopAdapter2 shopAdapter2;
    /** Raised by each load; only the response of the latest load is applied. */
    private int requestSeq = 0;

    public static Fragment newInstance() {
        return new ShopFragment();
    }

    /**
     * A non-empty brand switches every load to the search request and hides the sort bar.
     */
    public static Fragment newInstance(String brandname) {
        ShopFragment fragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brand", brandname);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(ButtonType serviceType) {
        Bundle bundle = new Bundle();
        Fragment fragment = new ShopFragment();
        bundle.putSerializable("serviceType", serviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // There are no arguments when the fragment comes from newInstance(), so brandname stays
        // null and serviceType keeps its default.
        if (bundle != null) {
            brandname = getArguments().getString("brand");
            Serializable s = bundle.getSerializable("serviceType");
            // Any value that is not a ButtonType leaves serviceType unchanged.
            if (s != null && s instanceof ButtonType) {
                this.serviceType = (ButtonType) s;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_common_list_view_with_sort, container, false);
    }

    @Override
    protected void init() {
        // Relies on shopHolder and holder, so findViews must already have run.
        loadDistanceShop();
    }

    @Override
    protected void findViews(View view) {
        shopHolder = new ShopHolder(view);
        holder = new SortUnitHolder(getActivity(), view);
        // This fragment implements SortUnitHolder.OnItemChanged and is handed to the holder here,
        // which routes sort changes to onItemChanged.
        holder.init(this);
        listData = new ArrayList<Shop>();
        listData2 = new ArrayList<ShopSummaryPartial>();
        shopAdapter = new ShopAdapter(getActivity(), listData);
        shopAdapter2 = new ShopAdapter2(getActivity(), listData2);
        // The adapter gets the service type before it is attached, so the first rows already use
        // it.
        shopAdapter2.setType(serviceType);
        shopHolder.recyclerView.setAdapter(shopAdapter2);
        shopHolder.refreshLayout.setOnRefreshListener(this);
        // Each bottom event asks for the page at the current skip. Skip advances only on success,
        // so bottoms that come before a response request the same page again, and requestSeq keeps
        // only the last of those responses.
        shopHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                loadDistanceShop();
            }
        });
    }

    private void loadData() {
        ShopListRequest request = new ShopListRequest();
        request.cityId = 10;
        request.latitude = String.valueOf((User.getInstance().getLatitude()));
        request.longitude = String.valueOf((User.getInstance().getLongitude()));
        request.listOrderType = this.sort;
        request.serviceType = ResolveTypeUtils.resolveServiceFromButtonType(serviceType);
        request.pageIndex = skip;
        request.pageSize = 20;
        request.businessCircleId = business;
        ShopListRoboSpiceRequest shopListRoboSpiceRequest = new ShopListRoboSpiceRequest(request);
        String cacheKey = Arrays.toString(new Object[]{
                request.getClass().getName(),
                request.cityId,
                request.latitude,
                request.longitude,
                request.listOrderType,
                request.serviceType,
                request.pageIndex,
                request.pageSize
        });
        getSpiceManager().execute(shopListRoboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<ShopListResponse>(getActivity()) {
            @Override
            public void onSuccess(ShopListResponse shopListResponse) {
                if (getActivity() instanceof WomanListActivity) {
                    WomanListActivity activity = (WomanListActivity) ShopFragment.this.getActivity();
                    activity.loadEnd();
                }
                shopHolder.refreshLayout.setRefreshing(false);
                if (skip == 0)
                    listData2.clear();
                skip += limit;
                listData2.addAll(shopListResponse.shopList);
                shopAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }
    //加载经纬度最新列表
    private void loadDistanceShop() {
        // TextUtils.isEmpty is true for both null and "", so either case uses the general list.
        if (TextUtils.isEmpty(brandname)) {
            loadShopList();
        } else {
            // hide is called on every brand load, including refreshes and later pages.
            holder.hide();
            loadShopList(brandname);
        }
    }

    private void loadShopList(String brandname) {
        // The spinner is shown only for a first page or a refresh; later pages load without it.
        if (skip == 0)
            shopHolder.refreshLayout.setRefreshing(true);
        // The value is captured so that the callback can tell whether a newer load has started
        // since this one.
        final int seq = ++requestSeq;
        MainSearchRequest mainSearchRequest = new MainSearchRequest();
        mainSearchRequest.searchType = 1;
        mainSearchRequest.accessToken = User.getInstance().getToken(getContext());
        mainSearchRequest.searchText = brandname;
        mainSearchRequest.pageSize = limit;
        mainSearchRequest.pageIndex = skip;
        mainSearchRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        mainSearchRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        // Arrays.toString joins the values into one string, such as [class, 1, text, 20, 0, lon,
        // lat]. Within the ONE_SECOND expiry, an equal key may be answered from the RoboSpice
        // cache. The key has no accessToken.
        String cacheKey = Arrays.toString(new Object[]{
                mainSearchRequest.getClass().getName(),
                mainSearchRequest.searchType,
                mainSearchRequest.searchText,
                mainSearchRequest.pageSize,
                mainSearchRequest.pageIndex,
                mainSearchRequest.longitude,
                mainSearchRequest.latitude
        });
        MainSearchRoboSpiceRequest mainSearchRoboSpiceRequest = new MainSearchRoboSpiceRequest(mainSearchRequest);
        getSpiceManager().execute(mainSearchRoboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<MainSearchResponse>(getActivity()) {
            @Override
            public void onSuccess(MainSearchResponse mainSearchResponse) {
                // Example: a page load gets seq 3, then a refresh gets seq 4. When the response
                // for seq 3 arrives, requestSeq is 4, so it is dropped instead of being added to
                // the refreshed list.
                if (seq != requestSeq)
                    return;
                if (getActivity() instanceof WomanListActivity) {
                    WomanListActivity activity = (WomanListActivity) ShopFragment.this.getActivity();
                    activity.loadEnd();
                }
                shopHolder.refreshLayout.setRefreshing(false);
                // skip is read when the response arrives, not when the request was made. onRefresh
                // sets it to 0 first, so an applied refresh response replaces the list.
                if (skip == 0)
                    listData2.clear();
                // skip advances by limit even if the page returned fewer items. A short last page
                // therefore still moves the offset on by 20.
                skip += limit;
                listData2.addAll(mainSearchResponse.searchShopList);
                shopAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                // skip stays unchanged, so the next bottom or refresh requests the same page
                // again. The seq check is not applied here, so an old failure also stops the
                // spinner.
                shopHolder.refreshLayout.setRefreshing(false);
            }
        });


    }

    private void loadShopList() {
        if (skip == 0)
            shopHolder.refreshLayout.setRefreshing(true);
        final int seq = ++requestSeq;
        ShopListRequest listRequest = new ShopListRequest();
        listRequest.cityId = 10;
        listRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        listRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        listRequest.listOrderType = this.sort;
        listRequest.businessCircleId = business;
        listRequest.serviceType = ResolveTypeUtils.resolveServiceFromButtonType(serviceType);
        listRequest.pageIndex = skip;
        listRequest.pageSize = limit;
        listRequest.accessToken = User.getInstance().getToken(getActivity());
        ShopListRoboSpiceRequest spiceRequest = new ShopListRoboSpiceRequest(listRequest);
        // The key leaves out accessToken. Within 1 s, two requests that differ only in it may
        // return the same cached page.
        String cacheKey = Arrays.toString(new Object[]{
                listRequest.getClass().getName(),
                listRequest.cityId,
                listRequest.businessCircleId,
                listRequest.latitude,
                listRequest.longitude,
                listRequest.listOrderType,
                listRequest.serviceType,
                listRequest.pageIndex,
                listRequest.pageSize
        });
        // Same sequence check and skip handling as the search path. Here sort, business circle and
        // service type are sent as well.
        getSpiceManager().execute(spiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<ShopListResponse>(getActivity()) {
            @Override
            public void onSuccess(ShopListResponse shopListResponse) {
                if (seq != requestSeq)
                    return;
                if (getActivity() instanceof WomanListActivity) {
                    WomanListActivity activity = (WomanListActivity) ShopFragment.this.getActivity();
                    activity.loadEnd();
                }
                shopHolder.refreshLayout.setRefreshing(false);
                if (skip == 0)
                    listData2.clear();
                skip += limit;
                listData2.addAll(shopListResponse.shopList);
                shopAdapter2.notifyDataSetChanged();

            }

            @Override
            public void onFailure(SpiceException spiceException) {
                shopHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting skip makes the next applied response clear the list before adding to it.
        this.skip = 0;
        loadDistanceShop();
    }


    @Override
    public void onItemChanged(final Integer sort, Integer business) {
        this.sort = sort;
        this.business = business;
        onRefresh();
    }
}
