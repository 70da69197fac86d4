/*
 * Shows a pull-to-refresh list of recommended hairstyles with a search action in the toolbar.
 * onCreate attaches manAdapter2, backed by listData2, to the list and calls loadData, which sends
 * a HairStyleRecommendRequest through the spice manager. A success replaces the list contents.
 * Success and failure both stop the refresh spinner and end the search holder's loading state. The
 * reply and onCreateOptionsMenu can arrive in either order, so the loaded flag and the null check
 * on searchHolder let loadEnd reach the search holder whichever comes first.
 */
package com.cylelio.customer.ui.home.man;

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
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.ui.menuholder.SearchHolder;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.protocol.request.HairStyleRecommendRequest;
import com.ralnetix.protocol.request.HairStyleRecommendRoboSpiceRequest;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.man.adapter.ManAdapter;
import com.cylelio.customer.ui.home.man.adapter.ManAdapter2;
import com.cylelio.customer.ui.home.search.SearchActivity2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Deprecated
    private List<HairStyle> listData;
    @Deprecated
    private ManAdapter manAdapter;

    private List<HairstylePartial> listData2;
    private ManAdapter2 manAdapter2;

    private ManHolder manHolder;
    private SearchHolder searchHolder;
    // the answer came before the menu: onCreateOptionsMenu ends the loading
    private boolean loaded;

    public static Intent newIntent(Context context) {
        return new Intent(context, ManActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_common_list_toolbar_activity);
        manHolder = new ManHolder(this);
        setTitle("男士美发");
        listData = new ArrayList<>();
        listData2 = new ArrayList<>();
        manAdapter = new ManAdapter(this, listData);
        manAdapter2 = new ManAdapter2(this, listData2);

        // Only manAdapter2 is set on the list, so only changes to listData2 change what the list
        // shows.
        manHolder.recyclerView.setAdapter(manAdapter2);
        manHolder.refreshLayout.setOnRefreshListener(this);
        // The request is sent before the options menu exists; whichever comes last ends the loading.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        manHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_search);
        manHolder.toolbar.setOnMenuItemClickListener(this);
        // searchHolder stays null until this runs, and the request callbacks check for that.
        searchHolder = new SearchHolder(manHolder.toolbar);
        searchHolder.initMenu();
        if (loaded) searchHolder.loadEnd();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the search item.
        boolean consoommed = false;
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_search:
                SceneChangeUtils.viewClick(this, SearchActivity2.newIntent(this));
                consoommed = true;
                break;
        }
        return consoommed;
    }

    public void loadData() {
        HairStyleRecommendRequest request = new HairStyleRecommendRequest();
        request.cityId = 10;
        request.listOrderType = 0;
        request.gender = 1;
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        HairStyleRecommendRoboSpiceRequest roboSpiceRequest = new HairStyleRecommendRoboSpiceRequest(request);
        // The cache key joins the request class name with all five fields, so any change, such as
        // a new location, gets its own key instead of the cached reply for the old values.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(), request.cityId, request.listOrderType, request.gender,
                request.latitude, request.longitude});
        // With ONE_SECOND as the expiry, a cached reply older than one second is not reused and
        // the request goes to the network.
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<HairStyleRecommendResponse>(this) {
            @Override
            public void onSuccess(HairStyleRecommendResponse hairStyleRecommendResponse) {
                // The refresh spinner stops here and also in onFailure.
                manHolder.refreshLayout.setRefreshing(false);
                // Clearing before addAll replaces the rows instead of appending, so a refresh does
                // not duplicate them. On failure the old rows stay.
                listData2.clear();
                loaded = true;
                if (searchHolder != null) searchHolder.loadEnd();

                listData2.addAll(hairStyleRecommendResponse.hairstyleList);
                manAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException spiceException) {
                manHolder.refreshLayout.setRefreshing(false);
                loaded = true;
                if (searchHolder != null) searchHolder.loadEnd();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull to refresh just reruns loadData, whose callbacks turn the spinner off.
        loadData();
    }
}
