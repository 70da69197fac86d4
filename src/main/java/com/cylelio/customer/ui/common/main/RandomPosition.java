/*
 * Picks random points in a fixed latitude and longitude box and reverse-geocodes them with the
 * AMap search service until one resolves to an address. It then hands a filled
 * AmapActivity.Position to the OnRandomPositonGot callback. start shows a cancelable progress
 * dialog, draws a point and sends an async query with this object as listener. onRegeocodeSearched
 * either calls start again or reports the result and closes the dialog. Cancelling the dialog
 * clears the callback, which ends the retry loop.
 */
package com.cylelio.customer.ui.common.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cylelio.customer.ui.common.AmapActivity;

import org.apache.commons.lang3.RandomUtils;

/**
 * 随机生成经纬度
 */
public class RandomPosition implements GeocodeSearch.OnGeocodeSearchListener {
  private Activity       activity;
  private View           v;
  private OnRandomPositonGot onRandomPositonGot;
  private ProgressDialog progressDialog;

  /**
   * Bounds in degrees: latitude 3.85 to 53.55 north, longitude 73.55 to 135.08333 east.
   */
  static final float maxLat = 53.55f;
  static final float minLat = 3.85f;
  static final float maxLng = 135.08333f;
  static final float minLng = 73.55f;

  public RandomPosition(
      @NonNull Activity activity, @NonNull View v,
      OnRandomPositonGot onRandomPositonGot) {
    this.activity = activity;
    this.v = v;
    this.onRandomPositonGot = onRandomPositonGot;

  }

  /**
   * Unless the dialog was cancelled, a nonzero code or a missing result or address starts a fresh
   * try with a new point, with no limit on the number of tries.
   */
  @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    // Null once the dialog was cancelled; returning here drops the result and ends the retries.
    if (onRandomPositonGot == null) {
      return;
    }
    if (i != 0) {
      start();
    } else if (regeocodeResult == null) {
      start();
    } else if (regeocodeResult.getRegeocodeAddress() == null) {
      start();
    } else {
      final AmapActivity.Position position = new AmapActivity.Position();
      // The title holds the area code and the content holds the formatted address.
      position.setTitle(regeocodeResult.getRegeocodeAddress().getAdCode());
      position.setContent(regeocodeResult.getRegeocodeAddress().getFormatAddress());
      // The coordinates come from the query's point, which is the random point that start sent.
      position.setLatLng(new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
          regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()));
      if (onRandomPositonGot != null) {
        onRandomPositonGot.onResult(activity, v, position);
      }
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  public void start() {
    // A dialog still showing from an earlier try is kept, so retries don't stack dialogs.
    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog =
          ProgressDialog.show(activity, null, "正在获取位置，请耐心等待", true, true, new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialogInterface) {
              onRandomPositonGot = null;
            }
          });
    }
    LatLng latLng =
        new LatLng(RandomUtils.nextFloat(minLat, maxLat), RandomUtils.nextFloat(minLng, maxLng));
    final LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
    // The query uses a radius of 0 and the AMap coordinate system.
    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
    // Each try makes a new GeocodeSearch, with this object as its listener.
    GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
    geocodeSearch.setOnGeocodeSearchListener(this);
    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
  }

  public interface OnRandomPositonGot {
    void onResult(Activity activity, View v, AmapActivity.Position position);
  }
}
