/*
 * Shows a paged, pull-to-refresh list of stylists whose tabs choose the ordering: the first tab
 * loads by distance and every other tab uses the fixed listOrderType 2. The ManChoose and
 * OrderWrapper come from the fragment arguments, are read in onCreate, and are passed to the
 * attached adapter in init after findViews has built it. Both loaders build a BarberListRequest
 * from the shared skip and limit, the appointment date and time, and the user's token and
 * location, run it through the spice manager with a one-second cache, and write into the same
 * barberPartials list. Tab changes, refreshes and bottom scrolls all go through loadData(int).
 */
package com.cylelio.customer.ui.home.man.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.protocol.request.BarberListRequest;
import com.ralnetix.protocol.request.BarberListRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberListResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.constant.Sort;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.man.ManListActivity;
import com.cylelio.customer.ui.home.man.adapter.StylistAdapter;
import com.cylelio.customer.ui.home.man.adapter.StylistAdapter2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class StylistFragment extends XFEFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String KEY = "manprice";
    /**
     * Same-package view finder for this layout; the fragment uses its list, refresh layout and tab
     * radio group.
     */
    private StylistHolder stylistHolder;
    private ManChoose manChoose;
    private OrderWrapper orderWrapper;

    @Deprecated
    private List<Barber> barbers = new ArrayList<>();
    @Deprecated
    private StylistAdapter stylistAdapter;
    private StylistAdapter2 barberPartialAdapter;
    /**
     * Shared by both loaders; the adapter holds this list object, so it is cleared and appended in
     * place.
     */
    private List<BarberPartial> barberPartials = new LinkedList<>();

    /**
     * skip is sent as pageIndex and moves on by limit for each accepted page, giving 0, 10, 20.
     */
    private int limit = 10, skip = 0;
    private String order = "-starscore";
    /**
     * Index of the selected tab; 0 picks distance ordering in loadData(int).
     */
    private int type = 0;

    public static Fragment newInstance(ManChoose manChoose) {
        StylistFragment stylistFragment = new StylistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, manChoose);
        stylistFragment.setArguments(bundle);
        return stylistFragment;
    }

    public static Fragment newInstance(ManChoose manChoose, OrderWrapper orderWrapper) {
        StylistFragment stylistFragment = new StylistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, manChoose);
        bundle.putParcelable("pre_order", orderWrapper);
        stylistFragment.setArguments(bundle);
        return stylistFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_common_tab_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the views exist, so init can pass them to the adapter.
        manChoose = (ManChoose) getArguments().getSerializable(KEY);
        orderWrapper = (OrderWrapper) getArguments().getParcelable("pre_order");
    }

    @Override
    protected void init() {
        // init uses adapters created in findViews, so findViews must run first; only
        // barberPartialAdapter is attached to the list and gets the OrderWrapper.
        stylistAdapter.setManChoose(manChoose);
        barberPartialAdapter.setManChoose(manChoose);
        barberPartialAdapter.setOrderWrapper(orderWrapper);
        // The first load uses type 0, the distance ordering.
        loadData(type);

    }

    @Override
    protected void findViews(View view) {
        stylistHolder = new StylistHolder(view);
        stylistAdapter = new StylistAdapter(getActivity(), barbers);
        barberPartialAdapter = new StylistAdapter2(getActivity(), barberPartials);
        stylistHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stylistHolder.recyclerView.setAdapter(barberPartialAdapter);
        // Tab selection calls onCheckedChanged, which resets paging and reloads.
        stylistHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        stylistHolder.refreshLayout.setOnRefreshListener(this);
        // Reaching the last item loads the next page of the current tab.
        stylistHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                loadData(type);
            }
        });
    }

    /**
     * Loads one page with listOrderType 2; chosen for any tab index other than 0.
     */
    private void loadData() {
        BarberListRequest barberListRequest = new BarberListRequest();
        barberListRequest.accessToken = User.getInstance().getToken(getActivity());
        barberListRequest.pageIndex = skip;
        barberListRequest.pageSize = limit;
        barberListRequest.listOrderType = 2;
        barberListRequest.cityId = 10;
        barberListRequest.clockTime = orderWrapper.appointmentTime;
        barberListRequest.dayTime = orderWrapper.appointmentDate;
        barberListRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        barberListRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        barberListRequest.accessToken = User.getInstance().getToken(getContext());
        // Maps the service option to a serviceType code; any other ManChoose value leaves
        // serviceType as the request starts with it.
        switch (manChoose) {
            case MAN30:
                barberListRequest.serviceType = 6;
                break;
            case MAN60:
                barberListRequest.serviceType = 7;
                break;
            case MAN90:
                barberListRequest.serviceType = 8;
                break;
        }
        // The key includes listOrderType, so pages of the distance tab and of the other tabs never
        // share a cache entry; with a one-second lifetime, only identical requests made close
        // together reuse a response.
        final String cacheKey = Arrays.toString(new Object[]{barberListRequest.getClass().getName(),
                barberListRequest.serviceType,
                barberListRequest.pageIndex,
                barberListRequest.pageSize, barberListRequest.listOrderType, barberListRequest.cityId,
                barberListRequest.clockTime,
                barberListRequest.dayTime, barberListRequest.latitude, barberListRequest.longitude});
        BarberListRoboSpiceRequest request = new BarberListRoboSpiceRequest(barberListRequest);
        // Both skip and type are captured; a reply is applied only if neither has changed, so a
        // tab switch or refresh during loading discards the old page.
        final int requestSkip = skip;
        final int requestType = type;
        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberListResponse>(getActivity()) {
            @Override
            public void onSuccess(BarberListResponse barberListResponse) {
                ((ManListActivity) getActivity()).loadEnd();
                // The refresh indicator is cleared before the staleness check, so it stops even
                // when the reply is then discarded.
                stylistHolder.refreshLayout.setRefreshing(false);
                // A response for a page or tab that is no longer current is ignored.
                if (requestSkip != skip || requestType != type) {
                    return;
                }
                // The first page replaces the list instead of appending to it.
                if (skip == 0)
                    barberPartials.clear();
                // skip advances even when the page is empty, so the next bottom scroll asks for
                // the following page index.
                skip += limit;
                barberPartials.addAll(barberListResponse.barberList);
                barberPartialAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(SpiceException e) {
                ((ManListActivity) getActivity()).loadEnd();
                stylistHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Same request as loadData() except that listOrderType is Sort.DISTANCE; used for tab 0.
     */
    private void loadDistanceData() {
        BarberListRequest barberListRequest = new BarberListRequest();
        switch (manChoose) {
            case MAN30:
                barberListRequest.serviceType = 6;
                break;
            case MAN60:
                barberListRequest.serviceType = 7;
                break;
            case MAN90:
                barberListRequest.serviceType = 8;
                break;
        }
        barberListRequest.accessToken = User.getInstance().getToken(getActivity());
        barberListRequest.pageIndex = skip;
        barberListRequest.pageSize = limit;
        barberListRequest.listOrderType = Sort.DISTANCE;
        barberListRequest.cityId = 10;
        barberListRequest.clockTime = orderWrapper.appointmentTime;
        barberListRequest.dayTime = orderWrapper.appointmentDate;
        barberListRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        barberListRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        final String cacheKey = Arrays.toString(new Object[]{barberListRequest.getClass().getName(),
                barberListRequest.serviceType,
                barberListRequest.pageIndex,
                barberListRequest.pageSize, barberListRequest.listOrderType, barberListRequest.cityId,
                barberListRequest.clockTime,
                barberListRequest.dayTime, barberListRequest.latitude, barberListRequest.longitude});
        BarberListRoboSpiceRequest request = new BarberListRoboSpiceRequest(barberListRequest);
        // Captured for the same staleness check as in loadData(), since both loaders write to the
        // one list.
        final int requestSkip = skip;
        final int requestType = type;
        getSpiceManager().execute(request, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberListResponse>(getActivity()) {
            @Override
            public void onSuccess(BarberListResponse barberListResponse) {
                ((ManListActivity) getActivity()).loadEnd();

                stylistHolder.refreshLayout.setRefreshing(false);
                // A response for a page or tab that is no longer current is ignored.
                if (requestSkip != skip || requestType != type) {
                    return;
                }
                // The first page replaces the list instead of appending to it.
                if (skip == 0)
                    barberPartials.clear();
                skip += limit;
                barberPartials.addAll(barberListResponse.barberList);
                barberPartialAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException e) {
                ((ManListActivity) getActivity()).loadEnd();
                stylistHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Dispatches on the tab index: 0 loads by distance, and any other value, including -1, uses
     * loadData().
     */
    private void loadData(int index) {
        if (index == 0) {
            loadDistanceData();
        } else {
            loadData();
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == stylistHolder.commonTabHolder.radioGroup) {
            // The checked button is found in the Activity's view tree, and its position in the
            // holder's button list becomes the tab index; a button not in that list gives -1,
            // which loads the default order.
            RadioButton radioButton = (RadioButton) getActivity().findViewById(checkedId);
            int index = stylistHolder.commonTabHolder.radioButtons.indexOf(radioButton);
            // Switching tabs resets paging; both loaders share skip and barberPartials, and drop
            // replies still in flight for the old tab.
            skip = 0;
            type = index;
            loadData(type);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the current tab starting from page 0.
        skip = 0;
        loadData(type);
    }
}
