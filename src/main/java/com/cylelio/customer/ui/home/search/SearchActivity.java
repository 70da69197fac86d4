/*
 * Search screen with a history list and a results list that has three tabs: stylists, shops and
 * hairstyles. Confirming the menu stores the typed keywords, resets the shared page offset and
 * loads the first page for the checked tab. Changing tab swaps in that tab's adapter and layout
 * and loads again. Pull-to-refresh restarts at offset 0, and scrolling to the bottom requests the
 * next page. In every success handler, an offset of 0 clears that tab's list before the results
 * are appended, and the offset then advances by limit. Stored history is shown on creation,
 * cleared by the clear button, and a tapped entry fills the search field.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.request.search.SearchBarberRequest;
import com.ralnetix.common.network.request.search.SearchHairStyleRequest;
import com.ralnetix.common.network.request.search.SearchHistoryRequest;
import com.ralnetix.common.network.request.search.SearchShopRequest;
import com.ralnetix.common.ui.menuholder.ConfirmHolder;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.search.adapter.SearchMainAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends HomeActivity implements Toolbar.OnMenuItemClickListener,
        RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,SearchMainAdapter.OnChooseHistoryClickListener{
    private ConfirmHolder confirmHolder;
    private SearchHolder searchHolder;
    private List<Barber> listStylist;
    private StylistAdapter stylistAdapter;
    private ShopAdapter shopAdapter;
    private WomanViewAdapter womanViewAdapter;
    private List<Shop> listShop;
    private List<HairStyle> listModel;
    /**
     * Page size for every request, and the step by which skip grows after each successful page.
     */
    private static final int limit=10;
    /**
     * Offset of the next page. One value is shared by all three tabs, so every tab change, new
     * search and refresh sets it back to 0 before loading.
     */
    private int skip=0;
    /**
     * Set only when the confirm item is accepted. Until then it is null, and paging, refresh and
     * tab changes reuse the last confirmed value.
     */
    private String keywords;
    private SearchMainAdapter searchMainAdapter;
    /**
     * History rows shown by searchMainAdapter. This list is filled only in onCreate and emptied
     * only by the clear button, so terms saved during this visit do not appear until the screen is
     * created again.
     */
    private List<String>listData;
    private SearchHistoryRequest.SearchHistoryImpl searchHistory;
    public static Intent newIntent(Context context){
        return new Intent(context,SearchActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_search_mian_activity);
        searchHolder=new SearchHolder(this);
        listData=new ArrayList<>();
        listStylist=new ArrayList<>();
        listShop=new ArrayList<>();
        listModel=new ArrayList<>();
        stylistAdapter=new StylistAdapter(this,listStylist);
        searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchHolder.searchDetailsHolder.recyclerView.setAdapter(stylistAdapter);
        searchHolder.searchDetailsHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        // The tab listener is already registered, so checking the first tab here runs
        // onCheckedChanged case 0. That rebuilds the stylist adapter and sends a first-page barber
        // request before any keywords have been confirmed.
        searchHolder.searchDetailsHolder.commonTabHolder.radioButtons.get(0).setChecked(true);
        searchMainAdapter=new SearchMainAdapter(this,listData);
        searchHolder.recyclerView.setAdapter(searchMainAdapter);
        searchMainAdapter.setOnChooseHistoryClickListener(this);
        searchHolder.searchDetailsHolder.refreshLayout.setOnRefreshListener(this);
        // Reaching the last item loads more for the checked tab without resetting skip, so the
        // request continues from the current offset.
        searchHolder.searchDetailsHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                initLoad();

            }
        });
        searchHistory=new SearchHistoryRequest.SearchHistoryImpl(this);
        List<String> results=searchHistory.getSearchHistory();
        if (!results.isEmpty()){
            listData.addAll(results);
            searchMainAdapter.notifyDataSetChanged();
        }
        searchHolder.tv_clear.setOnClickListener(this);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup==searchHolder.searchDetailsHolder.commonTabHolder.radioGroup){
            // The checked id is turned back into a view and looked up among the holder's buttons.
            // Its position, 0 to 2, picks the tab; a button not in that list gives -1 and matches
            // no case.
            RadioButton radioButton= (RadioButton) findViewById(i);
            int index=searchHolder.searchDetailsHolder.commonTabHolder.radioButtons.indexOf(radioButton);
            switch (index){
                case 0:
                            // Each tab gets a new adapter over the activity's long-lived list.
                            // Results loaded earlier for that tab stay on screen until the
                            // first-page response clears and replaces them.
                            stylistAdapter=new StylistAdapter(this,listStylist);
                            searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            searchHolder.searchDetailsHolder.recyclerView.setAdapter(stylistAdapter);
                            skip=0;
                            loadBarber();
                    break;
                case 1:
                            shopAdapter=new ShopAdapter(this,listShop);
                            searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            searchHolder.searchDetailsHolder.recyclerView.setAdapter(shopAdapter);
                            skip=0;
                            loadShop();
                    break;
                case 2:
                            womanViewAdapter=new WomanViewAdapter(this,listModel);
                            // Hairstyles use a two-column grid, while the other two tabs use a
                            // vertical list.
                            searchHolder.searchDetailsHolder.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
                            searchHolder.searchDetailsHolder.recyclerView.setAdapter(womanViewAdapter);
                            skip=0;
                            loadHairStyle();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the holder's toolbar, not the menu passed in, and item clicks
        // are handled by onMenuItemClick.
        searchHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_confirm);
        searchHolder.toolbar.setOnMenuItemClickListener(this);
        confirmHolder=new ConfirmHolder(searchHolder.toolbar);
        // initMenu is called with false here, with true when a search is confirmed, and with false
        // again by the response handlers.
        confirmHolder.initMenu(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.xfe_menu_common_confirm:
                // Nothing is loaded unless the head holder accepts the input. The item still
                // returns true, so the click counts as handled either way.
                if ( searchHolder.searchHeadHolder.isConfirmInfo()){
                    confirmHolder.initMenu(true);
                    keywords= searchHolder.searchHeadHolder.getSearchName();
                    skip=0;
                    initLoad();
                }
                return true;
        }
        return false;
    }

    // Loads the next page for whichever tab is currently checked
    private void initLoad(){
        // Only the checked button triggers a load. In a RadioGroup that is at most one, so each
        // call sends at most one request.
        List<RadioButton> radioButtons=    searchHolder.searchDetailsHolder.commonTabHolder.radioButtons;
        for (int i=0;i<radioButtons.size();i++){
            if (radioButtons.get(i).isChecked()){
                switch (i){
                    case 0:loadBarber();
                        break;
                    case 1:loadShop();
                        break;
                    case 2:loadHairStyle();
                        break;
                }
            }
        }
    }
    private void loadHairStyle(){
        // Hairstyle search sorted by "sale". For example, the third bottom-scroll load after a new
        // search is sent with skip 30 and limit 10.
        SearchHairStyleRequest request=new SearchHairStyleRequest(keywords,"sale",limit,skip);
        getSpiceManager().execute(request, new RequestListener<HairStyleListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failed hairstyle request only stops the refresh spinner, leaving skip and the
                // list unchanged.
                if ( searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()){
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onRequestSuccess(HairStyleListResponse hairStyleListResponse) {
                searchHistory.saveSearch(keywords);
                if ( searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()){
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                // A zero offset means a new search, refresh or tab change, so old results are
                // dropped. A toast is shown only when this first page is null or empty.
                if (skip==0){
                    listModel.clear();
                    if (hairStyleListResponse==null||hairStyleListResponse.results.isEmpty()){
                        ToastUtils.show(getContext(),"没有满足条件的发型");
                    }
                }
                // skip grows by limit however many results came back. A page of 3 results still
                // moves the offset from 0 to 10.
                skip=skip+limit;
                if (hairStyleListResponse!=null&&!hairStyleListResponse.results.isEmpty()){
                    listModel.addAll(hairStyleListResponse.results);
                }

                womanViewAdapter.notifyDataSetChanged();

            }
        });
    }

    private void loadBarber() {
        // Barber search sorted by "distance", using the same shared keywords and offset.
        SearchBarberRequest request = new SearchBarberRequest(keywords, "distance", limit, skip);
        getSpiceManager().execute(request, new RequestListener<BarberListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // This failure handler saves the keywords to history, stops refreshing and
                // restores the menu state. skip and the list stay as they were.
                searchHistory.saveSearch(keywords);
                if (searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()) {
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
            }

            @Override
            public void onRequestSuccess(BarberListResponse barberListResponse) {
                if (searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()) {
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                // As for hairstyles, the first page replaces the stylist list and a toast is shown
                // when it is empty. Later pages are appended after skip grows by 10.
                if (skip == 0) {
                    listStylist.clear();
                    if (barberListResponse.results.isEmpty()) {
                        ToastUtils.show(getContext(), "没有满足条件的发型师");
                    }
                }
                skip = skip + limit;
                listStylist.addAll(barberListResponse.results);
                stylistAdapter.notifyDataSetChanged();

            }
        });
    }
    private void loadShop(){
        // Shop search, with the sort value passed as written and the same limit and offset.
        SearchShopRequest request=new SearchShopRequest(keywords,"-distace",limit,skip);
        getSpiceManager().execute(request, new RequestListener<ShopListResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if ( searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()){
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
            }

            @Override
            public void onRequestSuccess(ShopListResponse shopListResponse) {
                searchHistory.saveSearch(keywords);
                if ( searchHolder.searchDetailsHolder.refreshLayout.isRefreshing()){
                    searchHolder.searchDetailsHolder.refreshLayout.setRefreshing(false);
                }
                searchHolder.loadEnd();
                confirmHolder.initMenu(false);
                // A first-page response clears listShop before its results are added, so refresh
                // and new searches do not duplicate shops.
                if (skip==0){
                    listShop.clear();
                    if (shopListResponse.results.isEmpty()){
                        ToastUtils.show(getContext(),"没有满足条件的店铺");
                    }
                }
                skip=skip+limit;
                listShop.addAll(shopListResponse.results);
                shopAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onRefresh() {
        // Resetting skip makes the checked tab's next response replace its list instead of
        // appending.
        skip=0;
        initLoad();
    }

    @Override
    public void onClick(View view) {
        // Only tv_clear registers this listener. It erases the stored history and the rows on
        // screen.
        searchHistory.clear();
        listData.clear();
        searchMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickChoose(String name) {
        // Picking a history entry only fills the search field. The search runs when the confirm
        // item is pressed.
        searchHolder.searchHeadHolder.et_content.setText(name);
    }
}
