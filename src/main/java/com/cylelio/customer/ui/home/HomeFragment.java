/*
 * Runs the home screen. findViews wraps the inflated layout in a HomeHolder, and init wires the
 * search and address icons and starts periodic AMap location updates. Each onResume then asks the
 * server for the banner list and hairstyle recommendations through the RoboSpice manager. Location
 * fixes are written into the User singleton, and the next recommendation request reads latitude
 * and longitude from there, so results follow the last stored position. Responses are bound into
 * the holder's banner pager and hairstyle row, and onDestroy detaches the location listener.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.protocol.request.HairStyleRecommendRequest;
import com.ralnetix.protocol.request.HairStyleRecommendRoboSpiceRequest;
import com.ralnetix.protocol.request.MainBannerRequest;
import com.ralnetix.protocol.request.MainBannerRoboSpiceRequest;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;
import com.ralnetix.protocol.response.MainBannerResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.ui.common.BannerFragment;
import com.cylelio.customer.ui.home.search.SearchActivity2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.Arrays;

/**
 * 首页
 */
public class HomeFragment extends XFEFragment {
  /**
   * Set by findViews and read by init and the network callbacks, so findViews has to run before
   * them.
   */
  private HomeHolder homeHolder;
  /**
   * Kept as a field, together with the listener, so requestLocation and onDestroy can remove the
   * active listener from this manager.
   */
  private LocationManagerProxy aMapLocManager;
  private AMapLocationListenerImpl locationListener;

  public static Fragment newInstance() {
    return new HomeFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.xfe_home_fragment, container, false);
  }

  @Override
  protected void init() {
    // The search icon opens the search screen through a scene-change transition.
    homeHolder.iv_search.setOnClickListener(
        new SceneChangeClickListenerImpl(getActivity(), SearchActivity2.newIntent(getActivity())));
    homeHolder.iv_address.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestLocation();
      }
    });
    // Requests a fix as soon as the page is set up; tapping the address icon later repeats the
    // same call.
    requestLocation();
  }

  /**
   * Each call replaces the previous listener, so only one periodic request runs at a time.
   */
  private void requestLocation() {
    aMapLocManager = LocationManagerProxy.getInstance(getActivity());
    aMapLocManager.setGpsEnable(true);
    if (locationListener != null) {
      aMapLocManager.removeUpdates(locationListener);
    }
    locationListener = new AMapLocationListenerImpl(getActivity());
    // Asks for network-based fixes every 60 * 1000 = 60 000 ms, with 15 as the minimum distance
    // change between updates, delivered to the new listener.
    aMapLocManager.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 15,
        locationListener);
  }

  private void loadBanner() {
    MainBannerRequest mainBannerRequest = new MainBannerRequest();
    mainBannerRequest.accessToken = User.getInstance().getToken(getActivity());

    // The key is a one-element list holding only the request class name, so all banner loads share
    // one cache entry. With a one-second expiry, a cached banner list is reused only if it is
    // under a second old.
    String strCacheKey = Arrays.toString(new Object[] { mainBannerRequest.getClass().getName() });
    MainBannerRoboSpiceRequest mainBannerRoboSpiceRequest =
        new MainBannerRoboSpiceRequest(mainBannerRequest);
    getSpiceManager().execute(mainBannerRoboSpiceRequest, strCacheKey, DurationInMillis.ONE_SECOND,
        new MainRequestListener<MainBannerResponse>(getActivity()) {
          @Override
          public void onSuccess(final MainBannerResponse mainBannerResponse) {
            // One slot per banner, left null until the pager asks for that page. An empty list
            // yields a pager with no pages.
            final Fragment[] fragments = new Fragment[mainBannerResponse.bannerList.size()];
            homeHolder.homeBannerHolder.vp_banner.setAdapter(
                new SimplePageViewAdapter(getChildFragmentManager(), fragments) {
                  @Override
                  public Fragment getItem(int position) {
                    // Creates each banner page the first time it is asked for and stores it in the
                    // shared array, then lets the base adapter return that slot.
                    if (fragments[position] == null) {
                      fragments[position] =
                          BannerFragment.newInstance(mainBannerResponse.bannerList.get(position));
                    }
                    return super.getItem(position);
                  }
                });
          }

          @Override
          public void onFailure(SpiceException e) {

          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Banners and recommendations are reloaded every time the fragment resumes, not only once.
    loadBanner();
    HairStyleRecommendRequest hairStyleRecommendRequest = new HairStyleRecommendRequest();
    hairStyleRecommendRequest.cityId = 10;
    hairStyleRecommendRequest.listOrderType = 0;
    hairStyleRecommendRequest.gender = 0;
    // Coordinates come from the User singleton, which the location listener updates, so the
    // request uses the last stored fix rather than waiting for a new one.
    hairStyleRecommendRequest.latitude = String.valueOf(User.getInstance().getLatitude());
    hairStyleRecommendRequest.longitude = String.valueOf(User.getInstance().getLongitude());

    HairStyleRecommendRoboSpiceRequest hairStyleRecommendRoboSpiceRequest =
        new HairStyleRecommendRoboSpiceRequest(hairStyleRecommendRequest);
    // Every request field goes into the key, so a change of stored position gives a new cache
    // entry and forces a fresh download instead of a cached reply.
    String strCacheKey = Arrays.toString(new Object[] { hairStyleRecommendRequest.getClass().getName(),
          hairStyleRecommendRequest.cityId, hairStyleRecommendRequest.listOrderType,
          hairStyleRecommendRequest.gender, hairStyleRecommendRequest.latitude,
          hairStyleRecommendRequest.longitude });
    getSpiceManager().execute(hairStyleRecommendRoboSpiceRequest, strCacheKey,
        DurationInMillis.ONE_SECOND,
        new MainRequestListener<HairStyleRecommendResponse>(getActivity()) {
          @Override
          public void onSuccess(HairStyleRecommendResponse hairStyleRecommendResponse) {
            // At most the first three hairstyles are shown; a null or empty list hides the row.
            homeHolder.bindHairStyleData2(getActivity(), hairStyleRecommendResponse.hairstyleList);
          }

          @Override
          public void onFailure(SpiceException e) {

          }
        });
  }

  @Override
  protected void findViews(View view) {
    homeHolder = new HomeHolder(view);
  }

  @Override
  public void onDestroy() {
    // Stops periodic updates once the fragment is destroyed, so no more callbacks arrive. Clearing
    // the field keeps a later null check from removing it again.
    if (aMapLocManager != null && locationListener != null) {
      aMapLocManager.removeUpdates(locationListener);
      locationListener = null;
    }
    super.onDestroy();
  }

  /**
   * Receives AMap location fixes and geocoder results, and keeps the activity passed at creation
   * for showing messages.
   */
  private class AMapLocationListenerImpl implements AMapLocationListener,
      GeocodeSearch.OnGeocodeSearchListener {
    private Activity ctx;

    public AMapLocationListenerImpl(Activity ctx) {
      this.ctx = ctx;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
      if (aMapLocation != null) {
        AMapLocException exception = aMapLocation.getAMapException();
        // Error code 0 marks a usable fix, and only then are the coordinates stored. Otherwise the
        // error is logged and the stored position stays as it was.
        if (exception.getErrorCode() == 0) {
          User.getInstance().setLatitude(aMapLocation.getLatitude());
          User.getInstance().setLongitude(aMapLocation.getLongitude());
        } else {
          Logger.e(exception);
        }
      }
    }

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
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int status) {
      // Shows the formatted address from a reverse-geocoding result as a long Snackbar on the
      // activity's window.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(String.valueOf(regeocodeResult.getRegeocodeAddress().getFormatAddress()));           //获取详细地址
      Snackbar.make(ctx.getWindow().getDecorView(), stringBuilder, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
  }
}
