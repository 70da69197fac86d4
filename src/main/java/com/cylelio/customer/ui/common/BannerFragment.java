/*
 * Shows one home-page banner image and, depending on its type, opens a detail screen when tapped.
 * newInstance copies the id, type and image URL from a MainBannerPartial into a parcelable
 * BannerWrapper stored in the arguments. onCreate reads it back, onCreateView builds a bare
 * ImageView, and init loads the image and sets the click. Type "0", or any type not listed, leaves
 * the image with no click.
 */
package com.cylelio.customer.ui.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnetix.common.framework.BaseFragment;
import com.ralnetix.common.network.entity.BannerWrapper;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.partial.MainBannerPartial;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;
import com.cylelio.customer.ui.home.woman.ShopDetailsActivity;

public class BannerFragment extends BaseFragment {

  private final static String BANNER = "banner";
  private ImageView imageView;
  private BannerWrapper banner;

  public static Fragment newInstance(MainBannerPartial banner) {
    BannerFragment fragment = new BannerFragment();
    Bundle bundle = new Bundle();
    BannerWrapper wrapper = new BannerWrapper();
    wrapper.bannerID = banner.bannerID;
    wrapper.bannerType = banner.bannerType;
    wrapper.bannerImgUrl = banner.bannerImgUrl;
    bundle.putParcelable(BANNER, wrapper);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is built in code rather than inflated, so findViews has nothing to look up.
    imageView = new ImageView(getActivity());

    return imageView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      Parcelable p = getArguments().getParcelable(BANNER);
      // A missing argument, or one of another type, leaves banner null, and init then only sets
      // the scale type.
      if (p != null && p instanceof BannerWrapper) {
        banner = (BannerWrapper) p;
      }
    }
  }

  @Override protected void init() {
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (banner != null) {
      ImageViewUtils.show(this, banner.bannerImgUrl, imageView);
      // bannerType is a string code. For types "1" to "3", bannerID is parsed as a long when the
      // listener is built, so a non-numeric id throws NumberFormatException here, not on tap.
      switch (banner.bannerType) {
        case "0":{
          break;
        }
        case "1":{
          // Type "1" opens a shop detail screen for the banner id, with null passed as the second
          // argument.
          imageView.setOnClickListener(
              new SceneChangeClickListenerImpl(
                  getActivity(),
                  ShopDetailsActivity.newIntent(getContext(), null, Long.parseLong(banner.bannerID))));
          break;
        }
        case "2":{
          // Type "2" opens a stylist detail screen for the id, always as StylistType.HAIR.
          imageView.setOnClickListener(
              new SceneChangeClickListenerImpl(
                  getActivity(),
                  StylistDetailsActivity.newIntent(
                      getContext(),
                      StylistType.HAIR,
                      Long.parseLong(banner.bannerID))));
          break;
        }
        case "3":{
          // Type "3" opens the model works screen for the id.
          imageView.setOnClickListener(
              new SceneChangeClickListenerImpl(
                  getActivity(),
                  ModelWorksActivity.newIntent(getContext(), Long.parseLong(banner.bannerID))));
          break;
        }
      }
    }
  }


  @Override protected void findViews(View v) {

  }
}
