/*
 * Lists the signed-in user's coupons with pull-to-refresh and loads more pages as the list reaches
 * its end. Each loadData call requests one page and filters the reply to coupons whose shopId is 0
 * or matches the intent's shop. It then appends them to couponPartials, which the adapter also
 * holds, and notifies the adapter. The skip counter is the shared paging state: a refresh resets
 * it to 0, and each accepted page advances it by limit.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarRefreshFinder;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.protocol.request.CustomerCouponListRequest;
import com.ralnetix.protocol.request.CustomerCouponListRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerCouponListResponse;
import com.ralnetix.protocol.response.partial.CouponPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class CouponsActivity extends HomeActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static Intent newIntent(Context context, Long shopDetailsId) {
        return new Intent(context, CouponsActivity.class).putExtra("shop_details_Id", shopDetailsId);
    }

    private ToolbarRefreshFinder finder;
    private CouponsAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<CouponPartial> couponPartials;
    private int limit = 20;
    /**
     * Sent as pageIndex; 0 asks for the first page and also makes the next accepted reply replace
     * the list instead of extending it.
     */
    private int skip;
    private Long shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_common_list_toolbar_activity);

        finder = new ToolbarRefreshFinder(this) {
        };
        // A missing or null extra yields 0, and the filter in loadData then keeps only coupons
        // whose shopId is 0.
        shopId = getIntent().getLongExtra("shop_details_Id", 0L);
        getSupportActionBar().setTitle("优惠券");
        couponPartials = new ArrayList<>();
        adapter = new CouponsAdapter(this, couponPartials);
        finder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        finder.recyclerView.setAdapter(adapter);
        finder.refreshLayout.setOnRefreshListener(this);
        finder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                loadData();
            }
        });


        loadData();
    }

    private void loadData() {
        CustomerCouponListRequest request = new CustomerCouponListRequest();
        request.pageIndex = skip;
        request.pageSize = limit;
        request.accessToken = User.getInstance().getToken(CouponsActivity.this);
        request.listType = 1;

        // The key combines the request class and every field sent, so pages, users and list types
        // are cached apart; a cached reply is reused for one second.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(), request.pageIndex, request.accessToken, request.pageSize, request.listType});

        CustomerCouponListRoboSpiceRequest roboSpiceRequest = new CustomerCouponListRoboSpiceRequest(request);
        // Captured so the callback can tell whether skip moved on while the request was in flight.
        // Example: two onBottom calls both send skip 20; the first success sets skip to 40, so the
        // second sees 20 != 40 and is dropped instead of adding the page twice.
        final int requestSkip = skip;

        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<CustomerCouponListResponse>(this) {
            @Override
            public void onSuccess(CustomerCouponListResponse customerCouponListResponse) {
                // A response for a page that is no longer current is ignored.
                if (requestSkip != skip) {
                    return;
                }
                // keep general coupons and the ones bound to this shop
                CollectionUtils.filter(customerCouponListResponse.couponlist, new Predicate<CouponPartial>() {
                    @Override
                    public boolean evaluate(CouponPartial object) {
                        return object.shopId == 0L || object.shopId.equals(shopId);
                    }
                });
                if (skip == 0) {
                    couponPartials.clear();
                }
                skip += limit;
                couponPartials.addAll(customerCouponListResponse.couponlist);
                adapter.notifyDataSetChanged();
                finder.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(SpiceException e) {
                // Only stops the spinner; skip is left unchanged, so the next scroll or refresh
                // asks for the same page again.
                finder.refreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 fetches the first page and makes any reply for an older offset be
        // ignored; the current items stay on screen until that first page arrives and clears them.
        skip = 0;
        loadData();
    }
}
