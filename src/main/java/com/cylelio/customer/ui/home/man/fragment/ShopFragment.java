/*
 * Shows a paged, pull-to-refresh list of shops for a chosen service option and pre-order, with a
 * sort bar that changes the ordering and business area. The ManChoose and OrderWrapper arrive as
 * fragment arguments, are read in onCreate, and reach the adapter in init once findViews has built
 * the views and adapters. loadShopData builds a request from the shared paging, sort and area
 * fields plus the user's token and location, runs it through the spice manager with a one-second
 * cache and appends the results to shopSummaries. Refreshing, changing the sort and scrolling to
 * the bottom all go through loadShopData; refresh and sort changes first reset skip to 0, so the
 * list is replaced.
 */
package com.cylelio.customer.ui.home.man.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.request.man.ShopManRequest;
import com.ralnetix.protocol.request.ShopListRequest;
import com.ralnetix.protocol.request.ShopListRoboSpiceRequest;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.man.ManListActivity;
import com.cylelio.customer.ui.home.man.adapter.ShopAdapter;
import com.cylelio.customer.ui.home.man.adapter.ShopAdapter2;
import com.cylelio.customer.ui.home.woman.SortUnitHolder;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ShopFragment extends XFEFragment implements SwipeRefreshLayout.OnRefreshListener, SortUnitHolder.OnItemChanged {
    /**
     * Argument key for the ManChoose; the OrderWrapper is stored under pre_order.
     */
    private static final String KEY = "manprice";
    private ShopHolder shopHolder;
    @Deprecated
    private List<Shop> shops;
    /**
     * Backing list of shopSummaryAdapter; it is cleared and appended in place and the adapter is
     * then notified.
     */
    private List<ShopSummaryPartial> shopSummaries;
    private ManChoose manChoose;
    private OrderWrapper order;
    @Deprecated
    private ShopAdapter shopAdapter;
    private ShopAdapter2 shopSummaryAdapter;
    /**
     * skip is both the page index sent to the server and the paging cursor; each accepted page
     * moves it on by limit, giving 0, 20, 40 for successive pages.
     */
    private int limit = 20, skip = 0;
    /**
     * sort and business come from SortUnitHolder through onItemChanged and are sent as
     * listOrderType and businessCircleId.
     */
    private int sort = 0;
    private int business = 0;
    private SortUnitHolder sortUnitHolder;

    public static Fragment newInstance(ManChoose manChoose) {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, manChoose);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    public static Fragment newInstance(ManChoose manChoose, OrderWrapper order) {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, manChoose);
        bundle.putParcelable("pre_order", order);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_common_list_view_with_sort, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the views exist, so that init can hand them to the
        // adapters.
        manChoose = (ManChoose) getArguments().getSerializable(KEY);
        order = (OrderWrapper) getArguments().getParcelable("pre_order");
    }

    @Override
    protected void init() {
        // init uses adapters created in findViews, so findViews must run first. Both adapters get
        // the ManChoose, but only shopSummaryAdapter is attached to the list and gets the
        // OrderWrapper.
        shopAdapter.setManChoose(manChoose);
        shopSummaryAdapter.setManChoose(manChoose);
        shopSummaryAdapter.setOrderWrapper(order);
        loadShopData();
    }

    @Override
    protected void findViews(View view) {
        shopHolder = new ShopHolder(view);
        // The sort bar reports selection changes back through onItemChanged on this fragment.
        sortUnitHolder = new SortUnitHolder(getActivity(), view);
        sortUnitHolder.init(this);
        shops = new ArrayList<>();
        shopSummaries = new ArrayList<>();
        shopHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopAdapter = new ShopAdapter(getActivity(), shops);
        shopSummaryAdapter = new ShopAdapter2(getActivity(), shopSummaries);

        shopHolder.recyclerView.setAdapter(shopSummaryAdapter);
        shopHolder.refreshLayout.setOnRefreshListener(this);
        // Reaching the last item asks for the next page with the current skip.
        shopHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                loadShopData();
            }
        });
    }

    private void loadData() {
        ShopManRequest shopRequest = new ShopManRequest(limit, skip, manChoose.type);
        getSpiceManager().execute(shopRequest, new RequestListener<ShopListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (shopHolder.refreshLayout.isRefreshing())
                    shopHolder.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onRequestSuccess(ShopListResponse shopListResponse) {
                ((ManListActivity) getActivity()).loadEnd();
                if (shopHolder.refreshLayout.isRefreshing())
                    shopHolder.refreshLayout.setRefreshing(false);
                if (skip == 0)
                    shops.clear();
                skip += limit;
                if (shopListResponse.results != null)
                    shops.addAll(shopListResponse.results);
                shopAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the current fields into a new request, so a later change to skip, sort or business
     * does not alter a request already sent.
     */
    private void loadShopData() {
        ShopListRequest shopListRequest = new ShopListRequest();
        shopListRequest.pageIndex = skip;
        shopListRequest.accessToken = User.getInstance().getToken(getActivity());
        shopListRequest.pageSize = limit;
        shopListRequest.dayTime = order.appointmentDate;
        shopListRequest.clockTime = order.appointmentTime;
        shopListRequest.listOrderType = sort;
        shopListRequest.businessCircleId = business;
        shopListRequest.cityId = 10;
        shopListRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        shopListRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        // Maps the service option to a serviceType code; any other ManChoose value leaves
        // serviceType as the request object starts with it.
        switch (manChoose) {
            case MAN30:
                shopListRequest.serviceType = 6;
                break;
            case MAN60:
                shopListRequest.serviceType = 7;
                break;
            case MAN90:
                shopListRequest.serviceType = 8;
                break;
        }
        // The cache key lists the request class and the fields that vary per query; with
        // DurationInMillis.ONE_SECOND, RoboSpice returns a cached result only if it is under a
        // second old, so identical requests in quick succession can share one response.
        final String cacheKey = Arrays.toString(new Object[]{shopListRequest.getClass().getName(),
                shopListRequest.pageIndex,
                shopListRequest.pageSize, shopListRequest.dayTime, shopListRequest.clockTime, shopListRequest.listOrderType,
                shopListRequest.cityId, shopListRequest.latitude, shopListRequest.longitude, shopListRequest.serviceType});
        ShopListRoboSpiceRequest shopListRoboSpiceRequest = new ShopListRoboSpiceRequest(shopListRequest);
        // Captured so the listener can tell whether skip changed while the request was in flight,
        // for example when a refresh set it back to 0 while page 40 was loading.
        final int requestSkip = skip;
        getSpiceManager().execute(shopListRoboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<com.ralnetix.protocol.response.ShopListResponse>(getActivity()) {
            @Override
            public void onSuccess(com.ralnetix.protocol.response.ShopListResponse shopListResponse) {
                ((ManListActivity) getActivity()).loadEnd();
                if (shopHolder.refreshLayout.isRefreshing())
                    shopHolder.refreshLayout.setRefreshing(false);
                // A response for a page that is no longer current is ignored.
                if (requestSkip != skip)
                    return;
                // The first page replaces the list instead of appending to it.
                if (skip == 0) {
                    shopSummaries.clear();
                }
                // skip advances even when the page comes back empty, so the next bottom scroll
                // asks for the following page index.
                skip += limit;
                // CollectionUtils.isEmpty is true for both a null and an empty list, so neither
                // adds rows.
                if (!CollectionUtils.isEmpty(shopListResponse.shopList)) {
                    shopSummaries.addAll(shopListResponse.shopList);
                }
                shopSummaryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException e) {
                ((ManListActivity) getActivity()).loadEnd();
                // On failure the refresh indicator is cleared without checking whether it is
                // showing.
                shopHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting skip makes the next accepted reply clear the list and causes any reply still
        // in flight for a later page to be dropped.
        skip = 0;
        loadShopData();
    }

    @Override
    public void onItemChanged(Integer sort, Integer business) {
        // New sort or area values restart paging from the first page.
        this.sort = sort;
        this.business = business;
        onRefresh();
    }
}
