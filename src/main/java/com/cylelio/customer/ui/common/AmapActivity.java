/*
 * Shows one location on an AMap map. A caller builds the intent with newIntent, which carries a
 * parcelable Position. onCreate reads it back, sets the screen title, sets up the map controls and
 * my-location layer, then adds a single marker and centres the camera on it. The MapView found
 * through MapViewFinder must hear of each activity lifecycle event, so every lifecycle override
 * forwards to it after calling super. Position carries the title, content and coordinates, and
 * RandomPosition also builds it.
 */
package com.cylelio.customer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;

public class AmapActivity extends XFEActivity {

  private AMap aMap;
  private UiSettings uiSettings;

  public static Intent newIntent(Context context, Position position) {
    Intent intent = new Intent(context, AmapActivity.class);
    // The key "position" must match the one read back in onCreate; Position is Parcelable, so it
    // can travel as an intent extra.
    intent.putExtra("position", position);
    return intent;
  }

  private MapViewFinder mapViewFinder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xfe_map_activity);

    // Precondition: the intent carries a Position under "position", as newIntent puts it;
    // position.title is used right away.
    final Position position = getIntent().getParcelableExtra("position");

    mapViewFinder = new MapViewFinder(this);
    setTitle(position.title);
    // The MapView must get onCreate with the saved state before init calls getMap on it.
    mapViewFinder.mapView.onCreate(savedInstanceState);
    //初始化地图控制器对象
    init();

    addMarkersToMap(position);
  }

  private void init() {
    if (aMap == null) {
      aMap = mapViewFinder.mapView.getMap();
    }
    uiSettings = aMap.getUiSettings();
    // 是否显示定位按钮
    uiSettings.setMyLocationButtonEnabled(true);
    // 是否显示指南针
    uiSettings.setCompassEnabled(true);
    // 是否显示比例尺
    uiSettings.setScaleControlsEnabled(true);
    // 是否允许所有的手势操作
    uiSettings.setAllGesturesEnabled(true);

    //开启定位图层
    aMap.setMyLocationEnabled(true);
  }

  /**
   * 在地图中添加marker
   */
  private void addMarkersToMap(Position position) {
    MarkerOptions markerOptions = new MarkerOptions();
    // Anchor 0.5, 0.5 puts the centre of the marker icon on the coordinate.
    markerOptions.anchor(0.5f, 0.5f);
    markerOptions.position(position.latLng);
    if (!TextUtils.isEmpty(position.title)) {
      markerOptions.title(position.title);
    }
    // The snippet is set only when content is non-empty and differs from the title, so the info
    // window doesn't show the same text twice; title and content both "A" give a title-only
    // window.
    if (!TextUtils.isEmpty(position.content) && !TextUtils.equals(position.title, position.content)) {
      markerOptions.snippet(position.content);
    }
    markerOptions.period(50);
    Marker    marker    = aMap.addMarker(markerOptions);
    // Opens the title and snippet bubble at once, without the user tapping the marker.
    marker.showInfoWindow();

    // moveCamera jumps without animation to the marker at the fractional zoom level 13.888.
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position.latLng, 13.888f));
  }

  @Override protected void onResume() {
    super.onResume();
    mapViewFinder.mapView.onResume();//in the onResume() method of the activity, need to call this method also
  }

  @Override protected void onPause() {
    super.onPause();
    mapViewFinder.mapView.onPause();//in the onPause() method of the activity, need to call this method also
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapViewFinder.mapView.onSaveInstanceState(outState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mapViewFinder.mapView.onDestroy();
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    mapViewFinder.mapView.onLowMemory();
  }

  /**
   * Looks up the MapView in the layout set in onCreate, so it must be built after setContentView.
   */
  class MapViewFinder extends ToolbarFinder {
    private MapView mapView;

    protected MapViewFinder(Activity activity) {
      super(activity);
      mapView = (MapView) AmapActivity.this.findViewById(R.id.xfe_map);
    }
  }

  /**
   * title and content start as placeholder brand text, but latLng has no default, so callers must
   * set it before addMarkersToMap uses it.
   */
  public static class Position implements Parcelable {
    public String title = "示例品牌";
    public String content = "示例品牌门店";
    public LatLng latLng;

    public Position() {

    }

    /**
     * Reads in the same order that writeToParcel writes: title, content, then latLng.
     */
    protected Position(Parcel in) {
      title = in.readString();
      content = in.readString();
      latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setLatLng(LatLng latLng) {
      this.latLng = latLng;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeString(content);
      dest.writeParcelable(latLng, 0);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
      @Override public Position createFromParcel(Parcel source) {
        return new Position(source);
      }

      @Override public Position[] newArray(int size) {
        return new Position[size];
      }
    };
  }

}
