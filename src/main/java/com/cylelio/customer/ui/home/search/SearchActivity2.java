/*
 * Runs the search screen: a grid of earlier keywords above a tabbed result list of shops, stylists
 * and hairstyles. Confirming the toolbar menu reads the typed keyword, resets paging and calls
 * initLoad, which sends the request for whichever tab is checked. Pull-to-refresh and tab switches
 * reset paging the same way, while reaching the list bottom loads the next page at the current
 * offset. Each loader sends a MainSearchRequest through the spice manager and, on success,
 * replaces or extends its list and notifies its adapter. skip, searchSerial and keywords are
 * shared by all three loaders, so only the checked tab's paging is live at a time.
 */
package com.cylelio.customer.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.request.search.SearchHistoryRequest;
import com.ralnetix.common.ui.menuholder.ConfirmHolder;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.MainSearchRequest;
import com.ralnetix.protocol.request.MainSearchRoboSpiceRequest;
import com.ralnetix.protocol.response.MainSearchResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.search.adapter.SearchMainAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter2;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter2;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 搜索-进行的页面一
 */
public class SearchActivity2 extends HomeActivity implements Toolbar.OnMenuItemClickListener,
        RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener ,SearchMainAdapter.OnChooseHistoryClickListener{

    /**
     * Builds an explicit intent with no extras, so the screen always opens with no keyword and no
     * results.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity2.class);
        return intent;
    }

    /**
     * Offset of the next item to fetch, sent as pageIndex. It grows by limit after each accepted
     * page (0, 20, 40…) and is set back to 0 before any fresh search, which is what makes the next
     * reply replace the list rather than append to it.
     */
    private int skip;
    /**
     * Page size sent with every request, and also the step by which skip advances.
     */
    private static final int limit = 20;
    /**
     * Advanced by each first-page load; a response whose load saw an older value, or another
     * skip, is dropped.
     */
    private int searchSerial;

    private SearchHolder searchHolder;
    private SearchMainAdapter searchMainAdapter;
    /**
     * Keywords shown in the history grid; it backs searchMainAdapter, so each change is followed
     * by notifyDataSetChanged.
     */
    private List<String> listData;
    private ConfirmHolder confirmHolder;
    /**
     * Last confirmed search text; null until the menu confirm first succeeds, then reused
     * unchanged by refresh, tab switches and paging.
     */
    private String keywords;
    @Deprecated
    private ShopAdapter shopAdapter;
    private ShopAdapter2 shopAdapter2;
    @Deprecated
    private StylistAdapter stylistAdapter;
    private StylistAdapter2 stylistAdapter2;
    @Deprecated
    private WomanViewAdapter womanViewAdapter;
    private WomanViewAdapter2 womanViewAdapter2;
    @Deprecated
    private List<Barber> listStylist;
    /**
     * listStylist2, listShop2 and listModel2 back the adapters attached to the result list; each
     * is cleared only when a first-page reply for its tab is accepted, so old rows stay visible
     * while a new search is in flight.
     */
    private List<BarberPartial> listStylist2;
    @Deprecated
    private List<Shop> listShop;
    private List<ShopSummaryPartial> listShop2;
    @Deprecated
    private List<HairStyle> listModel;
    private List<HairstylePartial> listModel2;
    /**
     * History store: read once in onCreate, added to after each non-empty first page, and wiped by
     * the clear button.
     */
    private SearchHistoryRequest.SearchHistoryImpl searchHistory;

    public SearchActivity2() {
        skip = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_search_mian_activity);
        searchHolder = new SearchHolder(this);

        listData = new ArrayList<>();

        listStylist = new ArrayList<>();
        listStylist2 = new ArrayList<>();
        listShop = new ArrayList<>();
        listShop2 = new ArrayList<>();
        listModel = new ArrayList<>();
        listModel2 = new ArrayList<>();
        stylistAdapter = new StylistAdapter(this, listStylist);
        stylistAdapter2 = new StylistAdapter2(this, listStylist2);
        shopAdapter2 = new ShopAdapter2(this, listShop2);
        womanViewAdapter2 = new WomanViewAdapter2(this, listModel2);
        // The screen opens on the shop tab, so the shop adapter and a single-column layout are
        // installed up front.
        searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchHolder.searchDetailsHolder.recyclerView.setAdapter(shopAdapter2);
        // The first tab is checked before the listener below is attached, so onCheckedChanged does
        // not fire and no search starts until a keyword is confirmed.
        searchHolder.searchDetailsHolder.commonTabHolder.radioButtons.get(0).setChecked(true);
        searchHolder.searchDetailsHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);

        searchMainAdapter = new SearchMainAdapter(this, listData);

        searchHolder.recyclerView.setAdapter(searchMainAdapter);
        searchMainAdapter.setOnChooseHistoryClickListener(this);

        searchHolder.searchDetailsHolder.refreshLayout.setOnRefreshListener(this);
        // Reaching the last item loads the page at the current skip. Repeated bottom events before
        // a reply all ask for the same offset; once the first of them is accepted and skip grows,
        // the rest fail the requestSkip check and are dropped.
        searchHolder.searchDetailsHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                initLoad();
            }
        });


        searchHistory = new SearchHistoryRequest.SearchHistoryImpl(this);
        // Earlier keywords are shown right away; an empty history leaves the grid empty.
        List<String> results = searchHistory.getSearchHistory();
        if (!results.isEmpty()) {
            listData.addAll(results);
            searchMainAdapter.notifyDataSetChanged();
        }
        searchHolder.tv_clear.setOnClickListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == searchHolder.searchDetailsHolder.commonTabHolder.radioGroup) {
            // The checked id is mapped back to its position in radioButtons, and that position
            // selects the tab: 0 shops, 1 stylists, 2 hairstyles.
            RadioButton button = (RadioButton) findViewById(checkedId);
            int index = searchHolder.searchDetailsHolder.commonTabHolder.radioButtons.indexOf(button);
            switch (index) {
                case 0:
                    // Adapters are rebuilt over the existing lists, so this tab's previous rows
                    // show until its new first page replaces them.
                    shopAdapter = new ShopAdapter(this, listShop);
                    shopAdapter2 = new ShopAdapter2(this, listShop2);
                    searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    searchHolder.searchDetailsHolder.recyclerView.setAdapter(shopAdapter2);
                    // Resetting skip makes the load a first page, which bumps searchSerial, so any
                    // reply still pending for another tab or an older search is dropped.
                    skip = 0;
                    loadShop();
                    break;
                case 1:
                    stylistAdapter = new StylistAdapter(this, listStylist);
                    stylistAdapter2 = new StylistAdapter2(this, listStylist2);
                    searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    searchHolder.searchDetailsHolder.recyclerView.setAdapter(stylistAdapter2);
                    skip = 0;
                    loadBarber();
                    break;
                case 2:
                    womanViewAdapter = new WomanViewAdapter(this, listModel);
                    womanViewAdapter2 = new WomanViewAdapter2(this, listModel2);
                    // Hairstyle results use a two-column grid; the other tabs use a single column.
                    searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    searchHolder.searchDetailsHolder.recyclerView.setAdapter(womanViewAdapter2);
                    skip = 0;
                    loadHairStyle();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm menu is inflated into the holder's toolbar and wired to this activity,
        // rather than into the menu passed in.
        searchHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_confirm);
        searchHolder.toolbar.setOnMenuItemClickListener(this);
        confirmHolder = new ConfirmHolder(searchHolder.toolbar);
        confirmHolder.initMenu(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.xfe_menu_common_confirm:
                // Only a non-empty entry starts a search; isConfirmInfo shows its own prompt
                // otherwise.
                if (searchHolder.searchHeadHolder.isConfirmInfo()) {
                    //如果确认信息成功
                    confirmHolder.initMenu(true);
                    //搜索，根据用户写的内容
                    keywords = searchHolder.searchHeadHolder.getSearchName();
                    skip = 0;
                    initLoad();
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sends the request for the checked tab using the current skip and keywords. Callers set skip
     * to 0 first for a fresh search and leave it alone for the next page.
     */
    private void initLoad() {
        List<RadioButton> radioButtons = searchHolder.searchDetailsHolder.commonTabHolder.radioButtons;
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isChecked()) {
                switch (i) {
                    case 0:
                        loadShop();
                        break;
                    case 1:
                        loadBarber();
                        break;
                    case 2:
                        loadHairStyle();
                        break;
                }
            }
        }
    }

    private void loadHairStyle() {
        final MainSearchRequest request = new MainSearchRequest();
        request.accessToken = User.getInstance().getToken(this);
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.pageIndex = skip;
        request.pageSize = limit;
        request.searchText = keywords;
        // searchType picks the result kind: 1 shops, 2 stylists, 3 hairstyles, matching tab
        // positions 0 to 2.
        request.searchType = 3;
        // A first page starts a new generation by pre-incrementing searchSerial, and a later page
        // joins the current one. Example: a search sends serial 1, a refresh sends serial 2, then
        // the serial-1 reply arrives and is ignored.
        final int serial = skip == 0 ? ++searchSerial : searchSerial;
        final int requestSkip = skip;
        MainSearchRoboSpiceRequest request1 = new MainSearchRoboSpiceRequest(request);
        // The cache key joins the class name and every request field except the token. With a
        // one-second expiry, an identical request repeated within that second may be served from
        // the cache.
        String cacheKey = Arrays.toString(new Object[]{
                request.getClass().getName(),
                request.latitude,
                request.longitude,
                request.pageIndex,
                request.pageSize,
                request.searchText,
                request.searchType
        });
        getSpiceManager().execute(request1, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<MainSearchResponse>(this) {
            @Override
            public void onSuccess(MainSearchResponse mainSearchResponse) {
                // Stale replies stop here, before loadEnd, so the spinner and menu are left to the
                // reply that matches the current search and offset.
                if (serial != searchSerial || requestSkip != skip) {
                    return;
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                // A first page replaces the list. An empty result shows a prompt, and only a
                // non-empty one saves the keyword to history.
                if(skip == 0){
                    //刷新;清空总共内容
                    listModel2.clear();
                    if (CollectionUtils.isEmpty(mainSearchResponse.searchHairstyleList)){
                        ToastUtils.show(getContext(),"没有满足条件的发型");
                    }else{
                        searchHistory.saveSearch(keywords);
                    }
                }
                listModel2.addAll(mainSearchResponse.searchHairstyleList);
                // skip advances by limit, not by the number of rows received, so a short last page
                // still moves it on by 20.
                skip += limit;
                womanViewAdapter2.notifyDataSetChanged();

            }

            @Override
            public void onFailure(SpiceException e) {
                // Failures have no serial check, so any failed request ends the spinner and resets
                // the menu, including one from an older search.
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
            }
        });
    }

    private void loadBarber() {
        MainSearchRequest request = new MainSearchRequest();
        request.searchType = 2;
        request.accessToken = User.getInstance().getToken(this);
        request.searchText = keywords;
        request.pageSize = limit;
        request.pageIndex = skip;
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        // Same key contents as the hairstyle key, listed in a different order.
        String cacheKey = Arrays.toString(new Object[]{
                request.getClass().getName(),
                request.searchType,
                request.searchText,
                request.pageSize,
                request.pageIndex,
                request.latitude,
                request.longitude
        });
        // Same generation rule as loadHairStyle: only a first page bumps searchSerial.
        final int serial = skip == 0 ? ++searchSerial : searchSerial;
        final int requestSkip = skip;
        MainSearchRoboSpiceRequest roboSpiceRequest = new MainSearchRoboSpiceRequest(request);
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<MainSearchResponse>(this) {
            @Override
            public void onSuccess(MainSearchResponse mainSearchResponse) {
                if (serial != searchSerial || requestSkip != skip) {
                    return;
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                if(skip == 0){
                    //刷新;清空总共内容
                    listStylist2.clear();
                    if (CollectionUtils.isEmpty(mainSearchResponse.searchBarberList)){
                        ToastUtils.show(getContext(),"没有满足条件的发型师");
                    }else{
                        searchHistory.saveSearch(keywords);
                    }
                }
                skip += limit;
                listStylist2.addAll(mainSearchResponse.searchBarberList);
                stylistAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException e) {
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
            }
        });

    }

    private void loadShop() {
        MainSearchRequest request = new MainSearchRequest();
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.accessToken = User.getInstance().getToken(this);
        request.pageIndex = skip;
        request.pageSize = limit;
        request.searchText = keywords;
        request.searchType = 1;
        // Unlike the other two keys, this one includes accessToken, so cached shop results are
        // kept apart per token.
        String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(),
                request.latitude,
                request.longitude,
                request.accessToken,
                request.pageIndex,
                request.pageSize,
                request.searchText,
                request.searchType
        });
        final int serial = skip == 0 ? ++searchSerial : searchSerial;
        final int requestSkip = skip;
        MainSearchRoboSpiceRequest roboSpiceRequest = new MainSearchRoboSpiceRequest(request);
        getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<MainSearchResponse>(this) {
            @Override
            public void onSuccess(MainSearchResponse mainSearchResponse) {
                if (serial != searchSerial || requestSkip != skip) {
                    return;
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                if(skip == 0){
                    //刷新;清空总共内容
                    listShop2.clear();
                    if (CollectionUtils.isEmpty(mainSearchResponse.searchShopList)){
                        ToastUtils.show(getContext(),"没有满足条件的店铺");
                    }else{
                        searchHistory.saveSearch(keywords);
                    }
                }
                skip += limit;
                listShop2.addAll(mainSearchResponse.searchShopList);
                shopAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onFailure(SpiceException e) {
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current keyword on the checked tab from the first page.
        skip = 0;
        initLoad();
    }

    @Override
    public void onClick(View v) {
        //删除搜索记录
        searchHistory.clear();
        listData.clear();
        searchMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickChoose(String choose) {
        // Copies a history entry into the search field only; the search runs when the user
        // confirms it from the menu.
        searchHolder.searchHeadHolder.et_content.setText(choose);
    }

    @Override
    protected void onDestroy() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden using the window's decor view token before the activity is
        // torn down.
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        super.onDestroy();
    }
}
