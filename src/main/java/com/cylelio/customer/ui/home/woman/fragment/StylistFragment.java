/*
 * Shows a paged, pull-to-refresh list of stylists for one service type, sorted by the tab the user
 * picks. Each load builds a BarberListRequest from the user's coordinates, the current sort and
 * the paging fields skip and limit, then runs it through the spice manager with a one-second
 * cache. Tab changes and refreshes reset skip to zero, so the next success replaces listData2.
 * Scrolling to the end reuses the current skip to append the next page. Each response is checked
 * against the skip and type it was sent with, so late answers for an old page or tab are dropped.
 */
package com.cylelio.customer.ui.home.woman.fragment;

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
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter2;
import com.cylelio.customer.utils.MainRequestListener;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StylistFragment extends XFEFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Sort names indexed by tab position; onCheckedChanged copies the entry for the chosen tab
     * into order.
     */
    private static final String[] orders = {"distance", "-starscore", "price"};
    /**
     * Page size, sent as pageSize and added to skip after each accepted page.
     */
    private int limit = 20;
    /**
     * Offset of the next page to fetch; zero means the next accepted response clears the list
     * first.
     */
    private int skip = 0;
    private String order = orders[0];
    @Deprecated
    private List<Barber> listData;
    /**
     * Backing list handed to stylistAdapter2; onSuccess clears or extends it and then notifies the
     * adapter.
     */
    private List<BarberPartial> listData2;
    private StylistHolder stylistHolder;
    @Deprecated
    private StylistAdapter stylistAdapter;
    private StylistAdapter2 stylistAdapter2;
    /**
     * Position of the selected tab; 0 loads by distance, and any other value goes through the
     * order-based loadData().
     */
    private int type = 0;
    /**
     * Service category sent as serviceType; it stays JIANFA unless newInstance(ButtonType)
     * supplied one.
     */
    private ButtonType buttonType = ButtonType.JIANFA;

    public static Fragment newInstance() {
        return new StylistFragment();
    }

    /**
     * Stores the button type under the key "type", which onCreate reads back.
     */
    public static Fragment newInstance(ButtonType type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new StylistFragment();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("type");
            // A missing argument or one that is not a ButtonType keeps the default buttonType.
            if (serializable != null && serializable instanceof ButtonType) {
                buttonType = (ButtonType) serializable;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the fragment's view to container.
        return inflater.inflate(R.layout.xfe_common_tab_fragment, container, false);
    }


    @Override
    protected void init() {
        // This method uses stylistHolder, so findViews must already have run; the first page is
        // requested at once for tab 0.
        stylistHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        stylistHolder.refreshLayout.setOnRefreshListener(this);
        loadData(type);
        // Reaching the last item loads the next page with the current tab's sort.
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
        // Only stylistAdapter2 is attached, so listData2 is the list the user sees.
        stylistHolder.recyclerView.setAdapter(stylistAdapter2);
    }

    private void loadData() {
        // Nothing is requested when the host is not an XFEActivity.
        if (getActivity() instanceof XFEActivity) {
            // This method is only reached for tabs other than 0, where order is orders[1] or
            // orders[2]; the search finds those at positions 1 and 2, which request sort codes 3
            // and 2.
            int position = Arrays.binarySearch(orders, order);
            switch (position) {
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

    //加载离你最近的发式设计师
    private void loadDistanceBarber() {
        loadDataBySort(Sort.DISTANCE);
    }

    private void loadDataBySort(int sortBy) {
        BarberListRequest request = new BarberListRequest();
        request.cityId = 10;
        // Coordinates are sent as the string form of whatever User currently holds.
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.listOrderType = sortBy;
        // pageIndex carries the item offset, not a page number: with pageSize 20 the third page is
        // sent as 40.
        request.pageIndex = skip;
        request.pageSize = limit;
        request.serviceType = ResolveTypeUtils.resolveServiceFromButtonType(buttonType);
        BarberListRoboSpiceRequest roboSpiceRequest = new BarberListRoboSpiceRequest(request);
        // Snapshots of skip and type at send time, compared in onSuccess to spot stale responses.
        final int requestSkip = skip;
        final int requestType = type;
        // The key lists every request field, so only an identical request made within one second
        // is served from the cache.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(),
                request.cityId, request.latitude, request.longitude,
                request.listOrderType, request.pageIndex, request.pageSize,request.serviceType});
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<BarberListResponse>
                (getActivity()) {
            @Override
            public void onSuccess(BarberListResponse barberListResponse) {
                // A response for a page or tab that is no longer current is ignored.
                if (requestSkip != skip || requestType != type) {
                    return;
                }
                stylistHolder.refreshLayout.setRefreshing(false);
                // Clearing only when skip is 0 makes a refresh or tab switch replace the list,
                // while later pages append to it.
                if (skip == 0) {
                    listData2.clear();
                }
                // skip advances before the items are added, so a second request for the same page,
                // for example from repeated onBottom calls, fails the check above and is dropped.
                skip += limit;
                listData2.addAll(barberListResponse.barberList);
                stylistAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                // skip is left unchanged, so the next bottom scroll asks for the same page again.
                stylistHolder.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == stylistHolder.commonTabHolder.radioGroup) {
            // The tab index is the checked button's position in radioButtons, looked up through
            // the activity's view tree.
            int position = stylistHolder.commonTabHolder.radioButtons.indexOf(getActivity().findViewById(checkedId));
            // Resetting skip and changing type before loading restarts paging and makes in-flight
            // responses for the old tab fail the staleness check.
            skip = 0;
            this.type = position;
            order = orders[position];
            loadData(type);
        }
    }

    private void loadData(int type) {
        // The parameter shadows the field; every caller passes the field's value.
        if (type == 0) {
            loadDistanceBarber();
        } else {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Returns to the first page so that the response replaces the list.
        skip = 0;
        loadData(type);
    }
}
