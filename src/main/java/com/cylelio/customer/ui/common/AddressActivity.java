/*
 * Lets the user pick a service location, either the device's current position or a place found by
 * typed search, and saves it as the active entry in the user's common address list on the server.
 * onCreate opens the local address-index table and starts a location fix, which is reverse
 * geocoded into the current-location label. Each change to the search text requests input tips
 * scoped to the fix's city code, caches them in the table by keyword and lists them. Tapping the
 * label or a row goes through OnItemClickListener, whose confirm button fetches user details,
 * rewrites the address list, uploads it and finishes with RESULT_OK.
 */
package com.cylelio.customer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.core.AMapLocException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.PutUserInfoRequest;
import com.ralnetix.common.network.request.wo.WoDetailsRequest;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;
import com.cylelio.customer.dao.AddressIndex;
import com.cylelio.customer.dao.AddressIndexDao;
import com.cylelio.customer.dao.DaoMaster;
import com.cylelio.customer.dao.DaoSession;
import com.cylelio.customer.global.DbTag;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Acts as its own toolbar menu-click, action-expand and search-text listener; the fields below are
 * filled in onCreate or onCreateOptionsMenu and shared by the inner listener classes.
 */
public class AddressActivity extends XFEActivity implements Toolbar.OnMenuItemClickListener,
        MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

    private AddressHolder addressHolder;

    /**
     * Location proxy started in onCreate and stopped in onDestroy through removeUpdates with the
     * same listener.
     */
    private LocationManagerProxy proxy;
    private AMapLocationListenerImpl locationListener;
    /**
     * Last successful location fix; it stays null until onLocationChanged gets error code 0, and
     * while it is null the tip searches pass an empty city code.
     */
    private AMapLocation aMapLocation;
    /**
     * Assigned only in onCreateOptionsMenu; the confirm handlers call clearFocus on it, so they
     * rely on the options menu having been created.
     */
    private SearchView searchView;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    /**
     * DAO for the cached input tips, each row tagged with the keyword that produced it; opened in
     * onCreate.
     */
    private AddressIndexDao addressIndexDao;

    /**
     * Builds the Intent that starts this screen; no extras are needed.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddressActivity.class);
    }

    /**
     * Returning true lets the search action view expand; no other work is done.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    /**
     * Returning true lets the search action view collapse; the current list is left as it is.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    /**
     * Submitting runs the same tip lookup as onQueryTextChange; after an AMapException it returns
     * false, leaving the submit to the SearchView's default handling, and otherwise it returns
     * true to mark the submit handled.
     */
    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Empty text clears the list by removing the adapter instead of querying.
        if (TextUtils.isEmpty(query)) {
            addressHolder.recyclerView.setAdapter(null);
        } else try {
            // The tip request is scoped to the city code of the last location fix, or an empty
            // string before any fix; requestInputtips can throw AMapException, which is caught
            // below.
            new Inputtips(getContext(), new Inputtips.InputtipsListener() {

                @Override
                public void onGetInputtips(List<Tip> list, int i) {
                    // A nonzero status drops the response, so the previously shown list stays.
                    if (i != 0) return;
                    // Each tip becomes an AddressIndex row tagged with the query string, so rows
                    // from different keywords can sit in the table side by side.
                    final List<AddressIndex> indexList = new ArrayList<>(list.size());
                    for (Tip tip : list) {
                        AddressIndex index = new AddressIndex();
                        index.setKeywords(query);
                        index.setName(tip.getName());
                        index.setAdcode(tip.getAdcode());
                        index.setDistrict(tip.getDistrict());
                        indexList.add(index);
                    }
                    WhereCondition whereCondition = AddressIndexDao.Properties
                            .Keywords.eq(query);
                    // Rows stored earlier for the same keyword are deleted first, so the table
                    // keeps only the latest tip set per keyword; for example, typing 'park' twice
                    // leaves one set of 'park' rows, not two.
                    addressIndexDao.deleteInTx(addressIndexDao.queryBuilder().where(whereCondition)
                            .list());
                    addressIndexDao.insertOrReplaceInTx(indexList);
                    // The list is read back from the table by keyword instead of using indexList,
                    // so the adapter shows exactly what was stored; each keystroke starts its own
                    // request, and whichever callback runs last sets the adapter.
                    addressHolder.recyclerView
                            .setAdapter(new SimpleRecycleViewAdapter<AddressIndex, ItemViewHolder>
                                    (getContext(), addressIndexDao.queryBuilder()
                                            .where(whereCondition).list()) {
                                @Override
                                protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
                                    return new ItemViewHolder(inflater.inflate(R.layout
                                            .xfe_item_search_lint, parent, false));
                                }

                                @Override
                                protected void onBindItemViewHolder(final ItemViewHolder
                                                                            holder, int position) {
                                    // Binding also attaches a new OnItemClickListener, which
                                    // starts a geocode request for that row.
                                    holder.bindView(listData.get(position));
                                }
                            });
                }
            }).requestInputtips(query, aMapLocation == null ? "" : aMapLocation.getCityCode());
        } catch (AMapException e) {
            // Logging and returning false is the only failure path; the list shown before is not
            // cleared.
            Logger.e(e);
            return false;
        }
        return true;
    }

    /**
     * Runs the same lookup as onQueryTextSubmit on every text change, keyed by newText instead of
     * the submitted query.
     */
    @Override
    public boolean onQueryTextChange(final String newText) {
        if (TextUtils.isEmpty(newText)) {
            addressHolder.recyclerView.setAdapter(null);
        } else try {
            new Inputtips(getContext(), new Inputtips.InputtipsListener() {

                @Override
                public void onGetInputtips(List<Tip> list, int i) {
                    // Nonzero status ignores the response and keeps the current list.
                    if (i != 0) return;
                    final List<AddressIndex> indexList = new ArrayList<>(list.size());
                    for (Tip tip : list) {
                        AddressIndex index = new AddressIndex();
                        index.setKeywords(newText);
                        index.setName(tip.getName());
                        index.setAdcode(tip.getAdcode());
                        index.setDistrict(tip.getDistrict());
                        indexList.add(index);
                    }
                    WhereCondition whereCondition = AddressIndexDao.Properties
                            .Keywords.eq(newText);
                    addressIndexDao.deleteInTx(addressIndexDao.queryBuilder().where(whereCondition)
                            .list());
                    addressIndexDao.insertOrReplaceInTx(indexList);
                    // The adapter is built from the rows just stored for newText.
                    addressHolder.recyclerView
                            .setAdapter(new SimpleRecycleViewAdapter<AddressIndex, ItemViewHolder>
                                    (getContext(), addressIndexDao.queryBuilder()
                                            .where(whereCondition).list()) {
                                @Override
                                protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
                                    return new ItemViewHolder(inflater.inflate(R.layout
                                            .xfe_item_search_lint, parent, false));
                                }

                                @Override
                                protected void onBindItemViewHolder(final ItemViewHolder
                                                                            holder, int position) {
                                    holder.bindView(listData.get(position));
                                }
                            });
                }
            }).requestInputtips(newText, aMapLocation == null ? "" : aMapLocation.getCityCode());
        } catch (AMapException e) {
            Logger.e(e);
            return false;
        }
        return true;
    }

    /**
     * Click handler for the current-location label and for each search row, showing a confirm
     * dialog. The Position constructor builds the full dialog at once; the AddressIndex
     * constructor builds a title-and-cancel dialog and adds the confirm and map buttons only when
     * its geocode search succeeds.
     */
    private class OnItemClickListener implements View.OnClickListener, GeocodeSearch
            .OnGeocodeSearchListener {

        /**
         * Dialog built in a constructor and shown again on each click.
         */
        private AlertDialog dialog;
        private AddressIndex index;
        /**
         * Place to save; passed in directly, or set by onGeocodeSearched and null before that on
         * the AddressIndex path, where no button reads it until then.
         */
        private AmapActivity.Position position;

        /**
         * Used for the current-location label; the constructor parameter, not the field, is what
         * the button handlers below capture.
         */
        public OnItemClickListener(Context ctx, final AmapActivity.Position position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            this.position = position;
            builder.setTitle("选择此地点为服务位置？");
            // Confirm first fetches the user's current details, then rewrites and uploads their
            // address list; a failed fetch does nothing, so the dialog closes and the screen stays
            // open.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    searchView.clearFocus();
                    dialog.dismiss();
                    WoDetailsRequest request = new WoDetailsRequest(User.getInstance().getUserId
                            (AddressActivity.this));
                    getSpiceManager().execute(request, new RequestListener<UserResponse>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                        }

                        @Override
                        public void onRequestSuccess(UserResponse userResponse) {
                            // A missing address list is treated as empty so the new entry can
                            // still be appended.
                            if (userResponse.commonaddress == null) {
                                userResponse.commonaddress = new ArrayList<>();
                            }
                            // Drops every entry whose address equals the chosen title, so the
                            // place is not listed twice.
                            ListIterator<UserResponse.Position> listIterator = userResponse
                                    .commonaddress.listIterator();
                            for (; listIterator.hasNext(); ) {
                                if (TextUtils.equals(listIterator.next().address, position.title)) {
                                    listIterator.remove();
                                }
                            }
                            // The chosen place gets status 1 and every older entry 0; for example,
                            // [A:1, B:0] with B chosen becomes [A:0, B:1], since B is removed
                            // above and re-added at the end.
                            final UserResponse.Position p = new UserResponse.Position();
                            p.status = 1;
                            p.address = position.title;
                            p.latitude = position.latLng.latitude;
                            p.longitude = position.latLng.longitude;
                            // This loop variable shadows the constructor's position parameter and
                            // walks only the old entries, before p is added.
                            for (UserResponse.Position position : userResponse.commonaddress) {
                                position.status = 0;
                            }
                            userResponse.commonaddress.add(p);
                            // The whole modified user response is sent back, authenticated with
                            // the stored token and user id.
                            PutUserInfoRequest request = new PutUserInfoRequest(User.getInstance()
                                    .getToken(
                                            AddressActivity.this), User.getInstance().getUserId
                                    (AddressActivity.this),
                                    userResponse);
                            getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>
                                    (AddressActivity.this) {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    super.onSuccess(baseResponse);
                                    // RESULT_OK carries no Intent data; the new coordinates are
                                    // handed on through the User singleton before the screen
                                    // finishes.
                                    AddressActivity.this.setResult(RESULT_OK);
                                    User.getInstance().setLatitude(p.latitude);
                                    User.getInstance().setLongitude(p.longitude);
                                    AddressActivity.this.finish();
                                }
                            });
                        }
                    });
                }
            });
            builder.setMessage(position.content);
            // The neutral button opens AmapActivity on this place; the dialog is dismissed but
            // this screen stays open.
            builder.setNeutralButton("查看地图", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SceneChangeUtils.viewClick(AddressActivity.this, AmapActivity.newIntent
                            (AddressActivity.this, position));
                }
            });
            builder.setNegativeButton("取消", null);
            this.dialog = builder.create();
        }

        /**
         * Used for search rows: the index is geocoded by name within its adcode, and until
         * onGeocodeSearched adds the rest the dialog has only a title and cancel button, so a tap
         * before the result arrives shows no confirm.
         */
        public OnItemClickListener(Context ctx, AddressIndex index) {
            this.index = index;
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("添加此地点为服务位置？");
            builder.setNegativeButton("取消", null);
            dialog = builder.create();
            // Runs on every construction, that is, every time a row is bound.
            GeocodeQuery query = new GeocodeQuery(index.getName(), index.getAdcode());
            GeocodeSearch search = new GeocodeSearch(ctx);
            search.setOnGeocodeSearchListener(this);
            search.getFromLocationNameAsyn(query);
        }

        /**
         * Shows the same dialog instance on each click.
         */
        @Override
        public void onClick(View v) {
            dialog.show();
        }

        /**
         * Reverse geocoding is not used by this listener.
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            // The status code is checked before the geocode list is read.
            if (i != 0 || geocodeResult == null) return;
            List<GeocodeAddress> addresses = geocodeResult.getGeocodeAddressList();
            if (i == 0 && !addresses.isEmpty()) {
                // Starts from the first address; any result whose formatted address contains the
                // searched name replaces it, so the last match wins. For 'Lake Park' with ['City',
                // 'City Lake Park', 'City Lake Park East'] the third is chosen, and with no match
                // the first stays.
                GeocodeAddress address = addresses.get(0);
                for (GeocodeAddress mAddress : addresses) {
                    if (mAddress.getFormatAddress().contains(geocodeResult.getGeocodeQuery()
                            .getLocationName())) {
                        address = mAddress;
                    }
                }
                // Title and content both get the formatted address, and the coordinates come from
                // the chosen result.
                position = new AmapActivity.Position();
                position.setTitle(address.getFormatAddress());
                position.setContent(address.getFormatAddress());
                LatLonPoint point = address.getLatLonPoint();
                position.setLatLng(new LatLng(point.getLatitude(), point.getLongitude()));
                // Buttons and message are added to the dialog created in the constructor; this
                // confirm handler repeats the fetch, rewrite and upload steps of the Position
                // constructor, reading the position field set just above.
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        searchView.clearFocus();
                        dialog.dismiss();
                        WoDetailsRequest request = new WoDetailsRequest(User.getInstance().getUserId
                                (AddressActivity.this));
                        getSpiceManager().execute(request, new RequestListener<UserResponse>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                            }

                            @Override
                            public void onRequestSuccess(UserResponse userResponse) {
                                if (userResponse.commonaddress == null) {
                                    userResponse.commonaddress = new ArrayList<>();
                                }
                                ListIterator<UserResponse.Position> listIterator = userResponse
                                        .commonaddress.listIterator();
                                for (; listIterator.hasNext(); ) {
                                    if (TextUtils.equals(listIterator.next().address, position
                                            .title)) {
                                        listIterator.remove();
                                    }
                                }
                                final UserResponse.Position p = new UserResponse.Position();
                                // The new entry is the only one with status 1; older entries are
                                // reset to 0 below.
                                p.status = 1;
                                p.address = position.title;
                                p.latitude = position.latLng.latitude;
                                p.longitude = position.latLng.longitude;
                                for (UserResponse.Position position : userResponse.commonaddress) {
                                    position.status = 0;
                                }
                                userResponse.commonaddress.add(p);
                                PutUserInfoRequest request = new PutUserInfoRequest(User
                                        .getInstance().getToken(AddressActivity.this),
                                        User.getInstance().getUserId(AddressActivity.this),
                                        userResponse);
                                getSpiceManager().execute(request, new
                                        BaseRequestListener<BaseResponse>(AddressActivity.this) {
                                            @Override
                                            public void onSuccess(BaseResponse baseResponse) {
                                                super.onSuccess(baseResponse);
                                                // As on the label path, only the User singleton
                                                // carries the chosen coordinates back.
                                                AddressActivity.this.setResult(RESULT_OK);
                                                User.getInstance().setLatitude(p.latitude);
                                                User.getInstance().setLongitude(p.longitude);
                                                AddressActivity.this.finish();
                                            }
                                        });
                            }
                        });
                    }
                });
                dialog.setMessage(position.content);
                // The map button opens AmapActivity on the geocoded place.
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "查看地图", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SceneChangeUtils.viewClick(AddressActivity.this, AmapActivity.newIntent
                                (AddressActivity.this, position));
                    }
                });
            }
        }
    }

    /**
     * Row view holder for search results; the text shows the district and the name on two lines.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private GeocodeSearch search;
        private AppCompatTextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            search = new GeocodeSearch(itemView.getContext());
            textView = (AppCompatTextView) itemView.findViewById(R.id.xfe_item_search_lint);
        }

        /**
         * Replaces the click listener on every bind, which also starts a fresh geocode for the
         * row's index.
         */
        public void bindView(AddressIndex index) {
            itemView.setOnClickListener(new OnItemClickListener(itemView.getContext(), index));
            textView.setText(index.getDistrict() + "\n" + index.getName());
        }
    }

    /**
     * Order matters: the layout must be set before AddressHolder looks up views, and
     * addressIndexDao must exist before any search callback writes to it; location updates start
     * last, once the label they update is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_address_activity);
        proxy = LocationManagerProxy.getInstance(this);
        addressHolder = new AddressHolder(this);
        // Opens the main database named in DbTag and gets the AddressIndex DAO used by the tip
        // cache.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DbTag.DB_MAIN, null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        addressIndexDao = daoSession.getAddressIndexDao();
        addressHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Placeholder label text until reverse geocoding replaces it with the address.
        addressHolder.local.setText("当前位置");
        proxy.setGpsEnable(true);
        locationListener = new AMapLocationListenerImpl(this);
        // Requests fixes from the 'lbs' provider with -1 and 15 as the time and distance
        // arguments; results arrive in AMapLocationListenerImpl.onLocationChanged.
        proxy.requestLocationData("lbs", -1, 15, locationListener);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates with the same listener instance passed in onCreate.
        proxy.removeUpdates(locationListener);
        super.onDestroy();
    }

    /**
     * The menu is inflated into the toolbar, not into the passed menu; this is where searchView is
     * obtained and wired to this activity's query and expand listeners.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addressHolder.toolbar.inflateMenu(R.menu.xfe_menu_map_search);
        addressHolder.toolbar.setOnMenuItemClickListener(this);
        MenuItem item = addressHolder.toolbar.getMenu().findItem(R.id.xfe_map_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        MenuItemCompat.setOnActionExpandListener(item, this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returning false leaves menu item clicks unhandled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Looks up the result list and the current-location label in the activity layout, so the
     * content view must be set before construction.
     */
    public static class AddressHolder extends ToolbarFinder {

        public RecyclerView recyclerView;
        public AppCompatTextView local;

        protected AddressHolder(Activity activity) {
            super(activity);
            recyclerView = (RecyclerView) activity.findViewById(R.id.xfe_search_lint);
            local = (AppCompatTextView) activity.findViewById(R.id.xfe_loacl_search_lint);
        }
    }

    /**
     * Turns a location fix into the current-location label: a successful fix is stored for search
     * scoping and reverse geocoded, and the result makes the label clickable.
     */
    private class AMapLocationListenerImpl implements AMapLocationListener, GeocodeSearch
            .OnGeocodeSearchListener {

        private Activity ctx;

        public AMapLocationListenerImpl(Activity ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                AMapLocException exception = location.getAMapException();
                // Only error code 0 keeps the fix and reverse geocodes it; any other code hides
                // the label and logs the exception.
                if (exception.getErrorCode() == 0) {
                    aMapLocation = location;
                    GeocodeSearch geocodeSearch = new GeocodeSearch(ctx);
                    geocodeSearch.setOnGeocodeSearchListener(this);
                    // Reverse geocodes the fix with radius 0 and the 'autonavi' coordinate type.
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location
                            .getLatitude(), location.getLongitude()), 0.0f, "autonavi");
                    geocodeSearch.getFromLocationAsyn(query);
                } else {
                    addressHolder.local.setVisibility(View.GONE);
                    Logger.e(exception);
                }
            }
        }

        /**
         * Plain Android Location callbacks are ignored; only the AMapLocation overload does work.
         */
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int i) {
            // A null result leaves the label as it was.
            if (result != null) {
                // The label shows only when the status is 0, but the text and click handler below
                // depend only on the address being present.
                addressHolder.local.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                if (result.getRegeocodeAddress() != null) {
                    addressHolder.local.setText("当前位置:" + result.getRegeocodeAddress()
                            .getFormatAddress());
                    AmapActivity.Position position = new AmapActivity.Position();
                    position.setTitle(result.getRegeocodeAddress().getFormatAddress());
                    position.setContent(result.getRegeocodeAddress().getFormatAddress());
                    // Coordinates come from the query point, that is, the device's fix, not from
                    // the resolved address.
                    LatLonPoint point = result.getRegeocodeQuery().getPoint();
                    position.setLatLng(new LatLng(point.getLatitude(), point.getLongitude()));
                    // Tapping the label opens the confirm dialog for the current position.
                    addressHolder.local.setOnClickListener(new OnItemClickListener
                            (AddressActivity.this, position));
                }
            }
        }

        /**
         * Forward geocoding is not used here.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    }
}
