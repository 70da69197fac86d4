/*
 * Loads one of the two coupon lists, either unexpired or expired as fixed by its creation
 * argument, page by page from the coupon list service, and shows it in a pull-to-refresh
 * RecyclerView. Pulling down resets the offset to 0 and reloads, and scrolling to the last item
 * asks for the next page. Every request goes through loadData, which stamps it with a load id.
 * Only the newest response updates the list, the offset and the loading indicator in
 * CouponsActivity.
 */
package com.cylelio.customer.ui.wo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.BaseViewItemRefreshFinder;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.protocol.request.CustomerCouponListRequest;
import com.ralnetix.protocol.request.CustomerCouponListRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerCouponListResponse;
import com.ralnetix.protocol.response.partial.CouponPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponsFragment extends XFEFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String KEY_EXPIRED = "expired";
    private CouponsAdapter adapter;
    private BaseViewItemRefreshFinder finder;
    private boolean expired;
    /**
     * Offset sent as pageIndex. It grows by limit after each successful page, giving 0, 20, 40,
     * and onRefresh resets it to 0.
     */
    private int skip;
    private int limit = 20;
    private List<CouponPartial> couponPartials;
    /** Id of the newest load; results of older loads are dropped. */
    private int loadId;

    public static CouponsFragment newInstance(boolean expired) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_EXPIRED, expired);
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expired = getArguments().getBoolean(KEY_EXPIRED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_common_list_view, container, false);
    }

    @Override
    protected void init() {
        couponPartials = new ArrayList<>();
        adapter = new CouponsAdapter(getContext(), couponPartials);
        finder.recyclerView.setAdapter(adapter);
        // skip is still 0 here, so the first successful response replaces the empty list.
        loadData(expired);
    }

    @Override
    protected void findViews(View v) {
        finder = new BaseViewItemRefreshFinder(v) {
        };
        finder.recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
    }

    @Override
    protected void registeredEvents() {
        super.registeredEvents();
        finder.refreshLayout.setOnRefreshListener(this);
        finder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                // A scroll to the bottom while a request is still running sends the same skip
                // again; only the result of the newest request is kept.
                super.onBottom();
                //上拉加载更多
                loadData(expired);
            }
        });
    }

    private void loadData(boolean expired) {
        // The counter is incremented before the request is sent, and the listener captures it. The
        // checks in onSuccess and onFailure therefore compare against whatever loadId is when the
        // response arrives.
        final int requestId = ++loadId;
        Activity activity = getActivity();
        // The toolbar progress is shown only when the host is CouponsActivity; with any other host
        // the call is skipped.
        if (activity instanceof CouponsActivity)
            ((CouponsActivity) activity).setLoading(true);
        //创建网络请求参数
        CustomerCouponListRequest request = new CustomerCouponListRequest();
        request.accessToken = User.getInstance().getToken(getContext());
        //1-查询未过期的，2-查询过期的
        if (expired) {
            request.listType = 2;
        } else {
            request.listType = 1;
        }
        request.pageIndex = skip;
        request.pageSize = limit;
        //缓存的key
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(), request.accessToken,
                request.listType, request.pageIndex, request.pageSize});
        CustomerCouponListRoboSpiceRequest spiceRequest = new CustomerCouponListRoboSpiceRequest(request);
        getSpiceManager().execute(spiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<CustomerCouponListResponse>(getContext()) {
            @Override
            public void onSuccess(CustomerCouponListResponse customerCouponListResponse) {
                if (requestId != loadId)
                    return;
                Activity activity = getActivity();
                if (activity instanceof CouponsActivity)
                    ((CouponsActivity) activity).setLoading(false);
                finder.refreshLayout.setRefreshing(false);
                //如果skip等于0(表示已经刷新了，则清空数据)
                if (skip == 0) {
                    couponPartials.clear();
                }
                //累加
                skip += limit;
                //请求完数据,添加到集合中
                couponPartials.addAll(customerCouponListResponse.couponlist);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                if (requestId != loadId)
                    return;
                Activity activity = getActivity();
                if (activity instanceof CouponsActivity)
                    ((CouponsActivity) activity).setLoading(false);
                // On failure skip is left unchanged, so the next scroll or refresh asks for the
                // same offset again.
                finder.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        //skip修改为0
        skip = 0;
        loadData(expired);
    }
}
