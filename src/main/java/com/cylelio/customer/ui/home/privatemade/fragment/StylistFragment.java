/*
 * Shows a vertical list of barbers for one service type, with onlyMaster set, fetched page by page
 * through RoboSpice and ordered by the checked tab. Tab 0 requests Sort.DISTANCE; other tabs turn
 * the order string into a numeric sort code. Tab changes, refresh and reaching the list bottom go
 * through loadData(int), which reads the shared type, order and skip fields. loadDataBySort
 * snapshots skip and type so that a late response for an old tab or offset is dropped. Every
 * response stops the refresh spinner and, in a MadeActivity host, calls loadEnd.
 */
package com.cylelio.customer.ui.home.privatemade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.protocol.request.BarberListRequest;
import com.ralnetix.protocol.request.BarberListRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberListResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.constant.Sort;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.privatemade.MadeActivity;
import com.cylelio.customer.ui.home.woman.fragment.StylistHolder;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter2;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StylistFragment extends XFEFragment implements RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener {


    private static final String[] orders = {"distance", "-starscore", "price"};
    private StylistHolder stylistHolder;
    @Deprecated
    private List<Barber> listData;
    @Deprecated
    private StylistAdapter stylistAdapter;

    /**
     * Rows shown by stylistAdapter2, the adapter attached in findViews; cleared on a first-page
     * success and appended to afterwards.
     */
    private List<BarberPartial> listData2;
    private StylistAdapter2 stylistAdapter2;

    private int limit = 20;
    /**
     * Sent as pageIndex; each applied success adds limit (0, 20, 40, ...), and refresh or a tab
     * change resets it to 0.
     */
    private int skip = 0;

    private String order = orders[0];

    /**
     * Position of the checked tab, 0 meaning distance order; captured per request so responses
     * from an earlier tab are discarded.
     */
    private int type = 0;
    private static final String ARG_PARAM1 = "type";
    /**
     * Service type sent with every request; stays JIANFA unless the arguments carry another
     * ButtonType.
     */
    private ButtonType buttonType = ButtonType.JIANFA;

    public static Fragment newInstance() {
        return new StylistFragment();
    }

    public static Fragment newInstance(ButtonType buttonType) {
        Bundle args = new Bundle();
        Fragment fragment = new StylistFragment();
        args.putSerializable(ARG_PARAM1, buttonType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(ARG_PARAM1);
            if (serializable != null && serializable instanceof ButtonType) {
                this.buttonType = (ButtonType) serializable;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xfe_common_tab_fragment, container, false);
        return view;
    }

    @Override
    protected void init() {
        // init uses stylistHolder, so findViews must run first.
        stylistHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        stylistHolder.refreshLayout.setOnRefreshListener(this);
        loadData(type);
        stylistHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                loadData(type);
            }
        });
    }

    @Override
    protected void findViews(View view) {
        stylistHolder = new StylistHolder(view);
        listData = new ArrayList<>();
        listData2 = new ArrayList<>();
        stylistAdapter = new StylistAdapter(getActivity(), listData);
        stylistAdapter2 = new StylistAdapter2(getActivity(), listData2);
        stylistHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stylistHolder.recyclerView.setAdapter(stylistAdapter2);
    }

    private void loadData() {
        if (getActivity() instanceof XFEActivity) {
            // The switch turns the index found for order into listOrderType: 0 gives 1, 1 gives 3,
            // 2 gives 2; any other result sends no request.
            int type = Arrays.binarySearch(orders, order);
            switch (type) {
                case 0:
                    loadDataBySort(1);
                    break;
                case 1:
                    loadDataBySort(3);
                    break;
                case 2:
                    loadDataBySort(2);
                    break;
            }
        }
    }

    private void loadDistanceBarber() {
        loadDataBySort(Sort.DISTANCE);
    }

    private void loadDataBySort(int order) {
        BarberListRequest request = new BarberListRequest();
        request.cityId = 10;
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.listOrderType = order;
        request.pageIndex = skip;
        request.pageSize = limit;
        request.onlyMaster = true;
        request.serviceType = ResolveTypeUtils.resolveServiceFromButtonType(buttonType);
        BarberListRoboSpiceRequest spiceRequest = new BarberListRoboSpiceRequest(request);
        // Snapshots taken before sending; the listener compares them with the live fields when the
        // response arrives.
        final int requestSkip = skip;
        final int requestType = type;
        // The key joins the request class name with the location, order, page and service fields,
        // so different pages or tabs get distinct keys; DurationInMillis.ONE_SECOND lets RoboSpice
        // reuse a cached response for an identical key for up to a second.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(),
                request.cityId, request.latitude, request.longitude,
                request.listOrderType, request.pageIndex,
                request.pageSize, request.serviceType});
        getSpiceManager().execute(spiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberListResponse>(getActivity()) {
            @Override
            public void onSuccess(BarberListResponse barberListResponse) {
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
                // The spinner stops even when the response is then discarded.
                stylistHolder.refreshLayout.setRefreshing(false);
                // A response for an offset or tab that no longer matches the current state is dropped.
                if (requestSkip != skip || requestType != StylistFragment.this.type) {
                    return;
                }
                // After a tab change skip is 0, so the old rows are cleared and the first 20
                // replace them; skip then becomes 20.
                if (skip == 0) {
                    listData2.clear();
                }
                skip += limit;
                listData2.addAll(barberListResponse.barberList);
                stylistAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
                // Failure leaves skip and the list unchanged, so the next bottom scroll requests
                // the same page.
                stylistHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == stylistHolder.commonTabHolder.radioGroup) {
            int index =stylistHolder.commonTabHolder.radioButtons.indexOf(getActivity().findViewById(checkedId));
            // Resetting skip first makes the new response clear the list, and any response still
            // in flight for the old tab or offset is dropped.
            skip = 0;
            this.type = index;
            order = orders[type];
            loadData(this.type);
        }
    }

    private void loadData(int type) {
        if (type == 0) {
            loadDistanceBarber();
        } else {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // A pending response for a later page no longer matches skip 0 and is dropped; the new
        // first page replaces the list.
        skip = 0;
        loadData(type);
    }
}
