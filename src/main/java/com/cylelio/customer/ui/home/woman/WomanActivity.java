/*
 * Shows a paged two-column grid of hairstyle recommendations under a horizontal strip of six
 * service buttons, with pull-to-refresh, a sort and business-circle filter, and a toolbar search
 * entry. Every load goes through loadData, which builds a recommendation request from the current
 * filter and paging state and runs it through the activity's spice manager. The reply appends to
 * listData2, which the grid adapter reads. Scrolling to the bottom asks for the next page, while a
 * refresh or a filter change resets skip to 0 so the reply replaces the list. The fields loading,
 * skip and requestSerial are shared between these triggers and the reply callbacks.
 */
package com.cylelio.customer.ui.home.woman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.ui.menuholder.SearchHolder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.protocol.request.HairStyleRecommendRequest;
import com.ralnetix.protocol.request.HairStyleRecommendRoboSpiceRequest;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.search.SearchActivity2;
import com.cylelio.customer.ui.home.woman.adapter.WomanTopAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WomanActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, SortUnitHolder.OnItemChanged{
    private WomanHolder womanHolder;
    private SortUnitHolder sortUnitHolder;
    @Deprecated
    private WomanViewAdapter womanViewAdapter;
    private WomanViewAdapter2 womanViewAdapter2;
    private SearchHolder searchHolder;
    private List<HairStyle> listData;
    private List<HairstylePartial> listData2;
    private List<ButtonType> buttonTypes;
    /**
     * Filter values passed to the request as listOrderType and businessCircleId; both start at 0
     * and are replaced only by onItemChanged.
     */
    private Integer sort = 0;
    private Integer business = 0;

    /**
     * skip is sent as pageIndex and grows by limit after each successful reply, so the values sent
     * are 0, 20, 40 and so on. loading blocks bottom-scroll loads while a request is outstanding,
     * and requestSerial numbers the requests so only the newest reply is applied.
     */
    private int skip = 0;
    private int limit = 20;
    private boolean loading = false;
    private int requestSerial = 0;


    public static Intent newIntent(Context context) {
        return new Intent(context, WomanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xfe_woman_activity);
        womanHolder = new WomanHolder(this);
        sortUnitHolder = new SortUnitHolder(this);
        sortUnitHolder.init(this);
        setTitle("女士美发");
        initTopData();

        // Reaching the last item loads the next page.
        womanHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // onRefresh and onItemChanged call loadData without this check; they rely on
                // requestSerial instead to drop the reply they replace.
                if (!loading) {
                    loadData();
                }
            }
        });

        listData = new ArrayList<HairStyle>();
        listData2 = new ArrayList<HairstylePartial>();
        womanViewAdapter = new WomanViewAdapter(this, listData);
        womanViewAdapter2 = new WomanViewAdapter2(this, listData2);
        // Only the second adapter is attached to the grid, so listData2 is the list the screen
        // shows.
        womanHolder.initAdapterView(this, womanViewAdapter2);
        womanHolder.refreshLayout.setOnRefreshListener(this);

        loadData();
    }

    private void initTopData(){
        buttonTypes = new ArrayList<ButtonType>();
        buttonTypes.add(ButtonType.JIANFA);
        buttonTypes.add(ButtonType.HULI);
        buttonTypes.add(ButtonType.RANFA);
        buttonTypes.add(ButtonType.TANGFA);
        buttonTypes.add(ButtonType.ZAOXING);
        buttonTypes.add(ButtonType.MADE);

        womanHolder.initAdapterTop(this,new WomanTopAdapter(this,buttonTypes));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        womanHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        womanHolder.toolbar.setOnMenuItemClickListener(this);
        searchHolder = new SearchHolder(womanHolder.toolbar);
        searchHolder.initMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_search:
                SceneChangeUtils.viewClick(this, SearchActivity2.newIntent(this));
                break;
        }
        return false;
    }

    public void loadData(){
        // Only a first-page load shows the spinner; later pages load without it.
        if(skip == 0){
            womanHolder.refreshLayout.setRefreshing(true);
        }
        loading = true;
        // Capturing the incremented serial lets the callbacks tell whether a newer request has
        // started since this one.
        final int serial = ++requestSerial;
        final HairStyleRecommendRequest recommendRequest = new HairStyleRecommendRequest();
        recommendRequest.gender = 2;
        recommendRequest.latitude = String.valueOf(User.getInstance().getLatitude());
        recommendRequest.longitude = String.valueOf(User.getInstance().getLongitude());
        recommendRequest.cityId = 10;
        recommendRequest.businessCircleId = business;
        recommendRequest.listOrderType = sort;
        recommendRequest.pageIndex = skip;
        recommendRequest.pageSize = limit;

        HairStyleRecommendRoboSpiceRequest request
                = new HairStyleRecommendRoboSpiceRequest(recommendRequest);
        // The cache key holds the class name and every request field except pageSize, which is
        // always limit here. Any change of location, filter or page gives a new key, and with
        // ONE_SECOND a cached reply is reused only if it is under one second old.
        String key = Arrays.toString(
                new Object[]{
                        recommendRequest.getClass().getName(),
                        recommendRequest.gender,
                        recommendRequest.latitude,
                        recommendRequest.longitude,
                        recommendRequest.cityId,
                        recommendRequest.businessCircleId,
                        recommendRequest.listOrderType,
                        recommendRequest.pageIndex
                });
        getSpiceManager().execute(request, key, DurationInMillis.ONE_SECOND, new
                MainRequestListener<HairStyleRecommendResponse>(this) {
                    @Override
                    public void onSuccess(HairStyleRecommendResponse hairStyleRecommendResponse) {
                        // The list is cleared only when the reply arrives, so old items stay
                        // visible until then. Replies to requests replaced by a later one are
                        // ignored.
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        if(skip == 0) {
                            listData2.clear();
                        }
                        // Advancing skip here and not when sending means a failed page is asked
                        // for again with the same pageIndex on the next bottom scroll.
                        skip += limit;
                        womanHolder.refreshLayout.setRefreshing(false);
                        // searchHolder stays null until onCreateOptionsMenu has run.
                        if (searchHolder != null)
                            searchHolder.loadEnd();
                        listData2.addAll(hairStyleRecommendResponse.hairstyleList);
                        womanViewAdapter2.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(SpiceException e) {
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        womanHolder.refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stopped spice manager answers no pending request, so the next arrival at the
        // bottom loads again.
        loading = false;
    }

    @Override
    public void onRefresh() {
        // Setting skip to 0 before loadData makes the reply clear the list instead of appending to
        // it.
        womanHolder.refreshLayout.setRefreshing(true);
        skip = 0;
        loadData();
    }

    @Override
    public void onItemChanged(Integer sort,Integer business) {
        this.sort = sort;
        this.business = business;
        skip = 0;
        loadData();
    }
}
