/*
 * Shows a paged, pull-to-refresh list of the customer's orders for one order type. findViews
 * creates the holder, the lists and the adapters, and attaches OrderAdapter2 with refresh and
 * bottom-scroll listeners. init reads the type and loads the first page when the user is logged
 * in. loadData sends a page request at the current skip and marks loading. On success it appends
 * to listData2 and moves skip on by limit, or drops the response if skip changed while it was in
 * flight. The request callbacks rely on findViews having created the holder, lists and adapter
 * first.
 */
package com.cylelio.customer.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.order.OrderAllListRequest;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.OrderCustomerListRequest;
import com.ralnetix.protocol.request.OrderCustomerListRoboSpiceRequest;
import com.ralnetix.protocol.response.OrderCustomerListResponse;
import com.ralnetix.protocol.response.partial.OrderCustomerSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.OrderType;
import com.cylelio.customer.ui.order.adapter.OrderAdapter;
import com.cylelio.customer.ui.order.adapter.OrderAdapter2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderAllFragment extends XFEFragment implements SwipeRefreshLayout.OnRefreshListener {
    private OrderOrderHolder orderOrderHolder;
    /**
     * This is the status value of the OrderType that getInstance stored under "key".
     */
    private int type;

    @Deprecated
    private OrderAdapter orderAdapter;
    private OrderAdapter2 orderAdapter2;

    @Deprecated
    private List<Order> listData;
    private List<OrderCustomerSummaryPartial> listData2;

    /**
     * skip is sent as pageIndex and grows by limit after each page. Requests therefore carry 0,
     * 20, 40 and so on, and a reset to 0 makes the next success replace the list.
     */
    private int skip = 0;
    private int limit = 20;
    /**
     * Only the bottom-scroll listener checks this flag. Refresh and reloadData send a request
     * whether or not one is in flight.
     */
    private boolean loading = false;

    public static Fragment getInstance(OrderType type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", type.status);

        OrderAllFragment fragment = new OrderAllFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_order_all_fragment, container, false);
    }

    @Override
    protected void init() {
        // getArguments is only set when the fragment was created through getInstance.
        type = getArguments().getInt("key");
        if (User.getInstance().isLogin(getActivity()))
            loadData(type);
    }

    /**
     * This starts again from the first page, and any exception is logged instead of being thrown.
     */
    public void reloadData() {
        skip = 0;
        try {
            loadData(type);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void loadData(final int type) {
        // Without a login and a non-empty token, nothing is sent, and the loading flag and refresh
        // spinner are left as they were.
        if (!User.getInstance().isLogin(getContext()) || TextUtils.isEmpty(User.getInstance().getToken(getContext()))) {
            return;
        }

        OrderCustomerListRequest request = new OrderCustomerListRequest();
        request.orderType = type;
        request.accessToken = User.getInstance().getToken(getActivity());
        request.pageIndex = skip;
        request.pageSize = limit;

        // Arrays.toString joins the class name and every request field into one key, such as
        // "[name, type, token, 0, 20]". Pages, types and tokens therefore never share a cache
        // entry.
        final String cacheKey = Arrays.toString(new Object[]{
                request.getClass().getName(),
                request.orderType,
                request.accessToken,
                request.pageIndex,
                request.pageSize
        });

        OrderCustomerListRoboSpiceRequest roboSpiceRequest = new OrderCustomerListRoboSpiceRequest(request);
        loading = true;
        // This captures the offset the request was sent with, so onSuccess can tell whether a
        // refresh has reset skip since then.
        final int requestSkip = skip;

        // The cached result expires after one second, so an identical request within that time may
        // be answered from the cache.
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<OrderCustomerListResponse>(getActivity()) {
            @Override
            public void onSuccess(OrderCustomerListResponse response) {
                loading = false;
                orderOrderHolder.refreshLayout.setRefreshing(false);
                // A page asked for before a refresh is ignored.
                if (requestSkip != skip) {
                    return;
                }
                // Example: a refresh sets skip to 0 while a request sent at 40 is still pending.
                // The 0 request returns first and clears the list, and skip becomes 20. When the
                // 40 response arrives, requestSkip differs from skip and it is dropped.
                if (skip == 0) {
                    listData2.clear();
                }
                // skip advances even for a short or empty page, so the next bottom scroll asks for
                // the following offset.
                skip += limit;
                listData2.addAll(response.orderSummaryList);

                orderAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                // Failure leaves skip and the list untouched, so the next bottom scroll asks for
                // the same page again.
                loading = false;
                orderOrderHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A paging path for the deprecated list, with the same skip and limit rules as loadData but
     * feeding listData and orderAdapter. Its cache key is built the same way from the user id and
     * the paging values.
     */
    private void loadAllData() {
        OrderAllListRequest request = new OrderAllListRequest(new OrderAllListRequest.OrderListWhere(User.getInstance().getUserId(getActivity())), limit, skip);

        String cacheKey = Arrays.toString(new String[]{
                request.getClass().getName(),
                User.getInstance().getUserId(getActivity()),
                String.valueOf(skip),
                String.valueOf(limit)
        });

        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new RequestListener<OrderListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // getActivity is null once the fragment is detached, so no toast is shown then.
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getString(R.string.xfe_no_network_use));
                }
            }

            @Override
            public void onRequestSuccess(OrderListResponse response) {
                // The spinner is stopped only if it is running. The rest follows the same
                // first-page-clears, then-advance rule as loadData.
                if (orderOrderHolder.refreshLayout.isRefreshing()) {
                    orderOrderHolder.refreshLayout.setRefreshing(false);
                }

                if (skip == 0) {
                    listData.clear();
                }
                skip += limit;
                listData.addAll(response.results);

                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void findViews(View view) {
        orderOrderHolder = new OrderOrderHolder(view);

        orderOrderHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        listData = new ArrayList<>();
        listData2 = new ArrayList<>();

        orderAdapter = new OrderAdapter(getActivity(), type, listData);
        orderAdapter2 = new OrderAdapter2(getActivity(), type, listData2);

        // Only orderAdapter2 is attached, so only listData2 appears on screen.
        orderOrderHolder.recyclerView.setAdapter(orderAdapter2);
        orderOrderHolder.refreshLayout.setOnRefreshListener(this);

        // Each arrival at the bottom asks for the next page at the current skip, unless one is loading.
        orderOrderHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                if (!loading) {
                    loadData(type);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag lets bottom scrolls load again after the fragment stops. A request
        // still in flight can still deliver its callback later.
        loading = false;
    }


    @Override
    public void onRefresh() {
        // Resetting skip makes any page request still in flight fail the requestSkip check when it
        // returns.
        skip = 0;
        if (User.getInstance().isLogin(getActivity())) {
            loadData(type);
        } else {
            // When logged out, the list is emptied and the spinner is stopped without sending a
            // request.
            listData2.clear();
            orderAdapter2.notifyDataSetChanged();
            orderOrderHolder.refreshLayout.setRefreshing(false);
        }
    }
}
