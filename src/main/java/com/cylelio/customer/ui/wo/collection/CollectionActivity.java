/*
 * Shows the user's saved items in three tabs: index 0 shows shops, 1 barbers and 2 hairstyles,
 * each with its own list, adapter and paging offset. loadData sends one paged collection request
 * for the current tab. Its listener clears that tab's list when the page started at offset 0,
 * appends the returned rows and moves the offset on by the page size. Tab changes,
 * pull-to-refresh, onResume and reaching the list's bottom all call loadData, and they share skip
 * and loadingSkip to decide which page comes next and whether it is already pending.
 */
package com.cylelio.customer.ui.wo.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.request.woman.BarberRequest;
import com.ralnetix.common.network.request.woman.HairStyleRequest;
import com.ralnetix.common.network.request.woman.ShopRequest;
import com.ralnetix.common.ui.menuholder.ProgressHolder;
import com.ralnetix.protocol.request.CustomerCollectListRequest;
import com.ralnetix.protocol.request.CustomerCollectListRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerCollectListResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter;
import com.cylelio.customer.ui.home.woman.adapter.WomanViewAdapter2;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.ShopAdapter2;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter;
import com.cylelio.customer.ui.home.woman.fragment.adapter.StylistAdapter2;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionActivity extends WoActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

	private CollectionHolder collectionHolder;
	private ProgressHolder progressHolder;

	/**
	 * Index of the chosen tab, from 0 to 2. It indexes skip and loadingSkip and selects request
	 * itemType type+1.
	 */
	private int type = 0;
	/**
	 * Next offset for each tab. It moves on by limit only after a page succeeds, so a failed page
	 * is asked for again at the same offset.
	 */
	private int[] skip = {0, 0, 0};
	/**
	 * Sent as pageSize and used as the step for skip, so a tab's successive requests go out with
	 * pageIndex 0, 20, 40 and so on.
	 */
	private int limit = 20;
	/**
	 * The offset of the page each tab is still waiting for, or -1 when none is pending.
	 */
	private int[] loadingSkip = {-1, -1, -1};

	@Deprecated
	private List<Shop> listShop;
	@Deprecated
	private List<Barber> listBarber;
	@Deprecated
	private List<HairStyle> listHairstyle;

	@Deprecated
	private ShopAdapter shopAdapter;
	@Deprecated
	private StylistAdapter stylistAdapter;
	@Deprecated
	private WomanViewAdapter womanViewAdapter;

	/**
	 * The lists actually displayed. Each belongs to one of the adapters below and is changed only
	 * in loadData's success callback, which then calls notifyDataSetChanged.
	 */
	private List<ShopSummaryPartial> listShop2;
	private List<BarberPartial> listBarber2;
	private List<HairstylePartial> listHairstyle2;

	private ShopAdapter2 shopAdapter2;
	private StylistAdapter2 stylistAdapter2;
	private WomanViewAdapter2 womanViewAdapter2;

	public static Intent newIntent(Context context) {
		return new Intent(context, CollectionActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xfe_common_list_toolbar_tab_activity);

		collectionHolder = new CollectionHolder(this);
		collectionHolder.commonTabHolder.radioGroup.setVisibility(View.VISIBLE);

		setTitle("我的收藏");

		listBarber = new ArrayList<>();
		listHairstyle = new ArrayList<>();
		listShop = new ArrayList<>();

		shopAdapter = new ShopAdapter(this, listShop);
		stylistAdapter = new StylistAdapter(this, listBarber);
		womanViewAdapter = new WomanViewAdapter(this, listHairstyle);

		listBarber2 = new ArrayList<>();
		listHairstyle2 = new ArrayList<>();
		listShop2 = new ArrayList<>();

		shopAdapter2 = new ShopAdapter2(this, listShop2);
		stylistAdapter2 = new StylistAdapter2(this, listBarber2);
		womanViewAdapter2 = new WomanViewAdapter2(this, listHairstyle2);

		collectionHolder.recyclerView.setAdapter(shopAdapter2);

		collectionHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
		collectionHolder.refreshLayout.setOnRefreshListener(this);

		// Checking the first tab fires onCheckedChanged, which loads type 0 once here; onResume
		// then loads offset 0 again, and that answer replaces the rows rather than adding to them.
		collectionHolder.commonTabHolder.radioButtons.get(0).setChecked(true);

		collectionHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
			@Override
			public void onBottom() {
				// Each arrival at the bottom requests the next page, unless that page is still pending.
				super.onBottom();
				// Equal values mean the page at skip[type] was sent and has not succeeded yet.
				// Success moves skip on and failure sets loadingSkip to -1, and either lets the
				// next scroll load. Example: after page 0 succeeds, skip is 20 and loadingSkip is
				// 0, so a scroll loads offset 20.
				if (loadingSkip[type] != skip[type]) {
					loadData();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resetting to 0 makes each return to the activity reload the current tab from its first
		// page and replace its rows, rather than append a page.
		skip[type] = 0;

		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		collectionHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_progress);
		// progressHolder stays null until the menu is created, which is why loadData and both
		// callbacks check it before touching the progress item.
		progressHolder = new ProgressHolder(collectionHolder.toolbar);
		return super.onCreateOptionsMenu(menu);
	}

	private void loadData() {
		// the tab asked for: its page goes to it even when another tab is chosen before it comes
		final int type = this.type;
		// the offset it asked for decides clear-or-append and the next offset
		final int offset = skip[type];
		// Recorded before sending, so onBottom does not ask for this offset again while it is
		// pending.
		loadingSkip[type] = offset;
		if (progressHolder != null) {
			progressHolder.menuProgress.setVisible(true);
		}

		CustomerCollectListRequest request = new CustomerCollectListRequest();

		// Token and location are read from the User singleton at send time, and the coordinates go
		// out as their String.valueOf text.
		request.accessToken = User.getInstance().getToken(this);
		request.pageSize = limit;
		request.pageIndex = offset;
		request.latitude = String.valueOf(User.getInstance().getLatitude());
		request.longitude = String.valueOf(User.getInstance().getLongitude());

		// The tab index maps to an itemType one higher (0 to 1, 1 to 2, 2 to 3), and the listener
		// reads the matching shop, barber or hairstyle list from the response.
		switch (type) {
			case 0:
				request.itemType = 1;
				break;
			case 1:
				request.itemType = 2;
				break;
			case 2:
				request.itemType = 3;
				break;
			default:
				break;
		}

		// The cache key joins every request field, so each tab, offset, token and location gets
		// its own entry. With ONE_SECOND expiry, a cached answer is reused only for an identical
		// request made within a second of the first.
		String cacheKey = Arrays.toString(new Object[]{request.getClass().getName(), request.accessToken, request.pageSize, request.pageIndex, request.latitude, request.longitude, request.itemType});
		CustomerCollectListRoboSpiceRequest roboSpiceRequest = new CustomerCollectListRoboSpiceRequest(request);
		getSpiceManager().execute(roboSpiceRequest, cacheKey, DurationInMillis.ONE_SECOND, new MainRequestListener<CustomerCollectListResponse>(this) {
			@Override
			public void onSuccess(CustomerCollectListResponse customerCollectListResponse) {
				if (progressHolder != null) {
					progressHolder.menuProgress.setVisible(false);
				}
				// The pull-to-refresh spinner is stopped on every outcome, even when the load came
				// from a scroll or a tab change.
				collectionHolder.refreshLayout.setRefreshing(false);

				switch (type) {
					case 0:
						// A page that began at offset 0 replaces the list, as after a refresh or
						// onResume, and later pages append. Example: full pages at offsets 0 and
						// then 20 leave 40 rows.
						if (offset == 0) {
							listShop2.clear();
						}

						// addAll needs the response to carry a non-null list for this tab, since
						// ArrayList.addAll throws on null.
						listShop2.addAll(customerCollectListResponse.collectedShopList);

						shopAdapter2.notifyDataSetChanged();
						break;
					case 1:
						if (offset == 0) {
							listBarber2.clear();
						}

						listBarber2.addAll(customerCollectListResponse.collectedBarberList);

						stylistAdapter2.notifyDataSetChanged();
						break;
					case 2:
						if (offset == 0) {
							listHairstyle2.clear();
						}

						listHairstyle2.addAll(customerCollectListResponse.collectedHairstyleList);

						womanViewAdapter2.notifyDataSetChanged();
						break;
					default:
						break;
				}

				// Computed from the offset that was requested, not from the current skip. A page
				// at offset 20 therefore sets skip to 40 however many rows arrived, and the next
				// bottom scroll asks for 40.
				skip[type] = offset + limit;
			}

			@Override
			public void onFailure(SpiceException spiceException) {
				// Cleared only while no newer load for this tab has replaced the marker, so a
				// later pending request stays marked. Since -1 never equals an offset, the next
				// bottom scroll can retry the same one.
				if (loadingSkip[type] == offset) {
					loadingSkip[type] = -1;
				}
				if (progressHolder != null) {
					progressHolder.menuProgress.setVisible(false);
				}
				collectionHolder.refreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == collectionHolder.commonTabHolder.radioGroup) {
			// Maps the checked id back to a tab index by the button's position in radioButtons. A
			// view not in that list gives -1 and falls to default.
			int index = collectionHolder.commonTabHolder.radioButtons.indexOf(findViewById(checkedId));

			switch (index) {
				case 0:
					type = 0;

					// Each tab change installs a new layout manager and adapter, then loads from
					// the tab's stored skip. If the tab already has rows, this appends its next
					// page rather than reloading the first.
					collectionHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
					collectionHolder.recyclerView.setAdapter(shopAdapter2);

					loadData();

					break;
				case 1:
					type = 1;

					collectionHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
					collectionHolder.recyclerView.setAdapter(stylistAdapter2);

					loadData();

					break;
				case 2:
					type = 2;

					// Hairstyles use a two-column grid, while shops and barbers use a single
					// column.
					collectionHolder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
					collectionHolder.recyclerView.setAdapter(womanViewAdapter2);

					loadData();

					break;
				default:
					break;
			}
		}
	}

	/**
	 * Fetches one barber by id and appends it to listBarber for stylistAdapter. A failure leaves
	 * the list unchanged, and rows appear in the order requests complete.
	 */
	private void loadBarber(String id) {
		BarberRequest barberRequest = new BarberRequest(id);
		getSpiceManager().execute(barberRequest, new RequestListener<Barber>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {

			}

			@Override
			public void onRequestSuccess(Barber barber) {
				listBarber.add(barber);
				stylistAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Like loadBarber, but for one hairstyle appended to listHairstyle behind womanViewAdapter.
	 */
	private void loadHairstyle(String id) {
		HairStyleRequest hairStyleRequest = new HairStyleRequest(id);
		getSpiceManager().execute(hairStyleRequest, new RequestListener<HairStyle>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {

			}

			@Override
			public void onRequestSuccess(HairStyle hairStyle) {
				listHairstyle.add(hairStyle);
				womanViewAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Like loadBarber, but for one shop appended to listShop behind shopAdapter.
	 */
	private void loadShop(String id) {
		ShopRequest shopRequest = new ShopRequest(id);
		getSpiceManager().execute(shopRequest, new RequestListener<Shop>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {

			}

			@Override
			public void onRequestSuccess(Shop shop) {
				listShop.add(shop);
				shopAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRefresh() {
		skip[type] = 0;
		loadData();
	}
}
