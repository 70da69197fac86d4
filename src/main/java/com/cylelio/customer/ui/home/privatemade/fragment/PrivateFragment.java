/*
 * Shows a paged grid of barbers under three sort tabs, fetched through RoboSpice requests. Tab 0
 * asks for barbers near the current user; tabs 1 and 2 send the order string at the same index in
 * orders. Tab changes, pull-to-refresh and reaching the list bottom all go through loadData(int),
 * which reads the shared type, order and skip fields. A successful response clears the list when
 * skip is 0, then appends results and advances skip by limit. Each success or failure notifies a
 * hosting MadeActivity through loadEnd.
 */
package com.cylelio.customer.ui.home.privatemade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.privatemode.PrivateBarberRequest;
import com.ralnetix.common.network.request.privatemode.PrivateDistanceBarberRequest;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.privatemade.MadeActivity;
import com.cylelio.customer.ui.home.privatemade.fragment.adapter.PrivateAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrivateFragment extends XFEFragment implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    private static final String TYPE = "type";
    private PrivateHolder privateHolder;

    /**
     * Index of the checked tab; 0 selects the distance request and any other value the ordered
     * request. Starts at 0.
     */
    private int type;

    private int limit = 20;
    /**
     * Offset of the next page; refresh and tab changes reset it to 0 so the following success
     * replaces the list. After two successful pages it is 40.
     */
    private int skip = 0;

    /**
     * Indexed by tab position; entry 0 is never sent, because tab 0 uses the distance request.
     */
    private String[] orders = {"distance", "-starscore", "price"};
    private String order = orders[0];
    /**
     * Read from the arguments in onCreate; init attaches an adapter only when it is HAIR.
     */
    private StylistType stylistType;

    @Deprecated
    private List<Barber> listData;

    private List<BarberPartial> partials;
    @Deprecated
    private PrivateAdapter privateAdapter;
    private StylistAdapter2 adapter2;

    public static Fragment newInstance(StylistType type) {
        PrivateFragment fragment = new PrivateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xfe_common_tab_fragment, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be built through
        // newInstance; a value of another type leaves stylistType null.
        Serializable type = getArguments().getSerializable(TYPE);
        if (type instanceof StylistType) {
            this.stylistType = (StylistType) type;
        }
    }

    @Override
    protected void init() {
        partials = new ArrayList<>();
        adapter2 = new StylistAdapter2(getActivity(), partials);

        listData = new ArrayList<>();
        privateAdapter = new PrivateAdapter(getActivity(), listData);
        privateAdapter.setStylistType(stylistType);


        // Only the HAIR case attaches privateAdapter to the grid; for other types the recycler
        // view gets no adapter here.
        switch (stylistType) {
            case HAIR:
                privateHolder.recyclerView.setAdapter(privateAdapter);
                break;
            default:
                break;
        }

        // init reads privateHolder, so findViews must already have run; with type at its default 0
        // this first load is the distance request.
        loadData(type);
    }

    @Override
    protected void findViews(View view) {
        privateHolder = new PrivateHolder(view);
        // Each arrival at the bottom requests the next page at the current skip.
        privateHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                loadData(type);
            }
        });
        privateHolder.refreshLayout.setOnRefreshListener(this);
        privateHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
    }

    private void loadData(int type) {
        if (type == 0) {
            loadDistanceData();
        } else {
            loadData();
        }
    }


    private void loadData() {
        PrivateBarberRequest request = new PrivateBarberRequest(order, limit, skip);
        getSpiceManager().execute(request, new BaseRequestListener<BarberListResponse>(getActivity(), privateHolder.refreshLayout) {
            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                super.onRequestSuccess(barberListResponse);
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
                // Only a first page (skip 0) replaces the old rows; later pages append.
                if (skip == 0) {
                    listData.clear();
                }
                skip += limit;
                listData.addAll(barberListResponse.results);
                privateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure skip stays where it was, so the next bottom scroll asks for the same
                // page again.
                super.onRequestFailure(spiceException);
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
            }
        });
    }

    private void loadDistanceData() {
        // Sends the shared User instance instead of an order string, with the same limit and skip
        // paging.
        PrivateDistanceBarberRequest request = new PrivateDistanceBarberRequest(User.getInstance(), limit, skip);
        getSpiceManager().execute(request, new BaseRequestListener<BarberListResponse>(getActivity(), privateHolder.refreshLayout) {
            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                super.onRequestSuccess(barberListResponse);
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
                if (skip == 0) {
                    listData.clear();
                }
                skip += limit;
                listData.addAll(barberListResponse.results);
                privateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                if (getActivity() instanceof MadeActivity) {
                    ((MadeActivity) getActivity()).loadEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting skip makes the next success clear the list before adding the first page.
        skip = 0;
        loadData(type);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == privateHolder.commonTabHolder.radioGroup) {
            // Maps the checked button to its tab position, which then picks both the sort string
            // and the request kind.
            type = privateHolder.commonTabHolder.radioButtons.indexOf(getActivity().findViewById(checkedId));
            order = orders[type];
            skip = 0;
            loadData(type);
        }
    }
}
