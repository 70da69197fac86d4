package com.ralnetix.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnetix.common.framework.BaseFragment;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;

/**
 * One page showing one image from a url, e.g. in an image pager.
 */
public class ImageItemFragment extends BaseFragment {

  /**
   * Argument keys, so a fragment recreated by the system keeps its url and size.
   */
  private final static String URL = "url";
  private final static String WIDTH = "width";
  private final static String HEIGHT = "height";
  private ImageView imageView;

  /**
   * Loads the image at the size of its view.
   */
  public static Fragment newInstance(String url) {
    return newInstance(url, 0, 0);
  }

  /**
   * Asks the image server for a thumbnail of width x height pixels.
   */
  public static Fragment newInstance(String url, int width, int height) {
    ImageItemFragment fragment = new ImageItemFragment();
    Bundle bundle = new Bundle();
    bundle.putString(URL, url);
    bundle.putInt(WIDTH, width);
    bundle.putInt(HEIGHT, height);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is built in code with no layout, so findViews has nothing to find.
    imageView = new ImageView(getActivity());
    return imageView;
  }

  @Override protected void init() {
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    Bundle bundle = getArguments();
    String url = bundle.getString(URL);
    int width = bundle.getInt(WIDTH);
    int height = bundle.getInt(HEIGHT);
    // If either size is zero or negative, the image is loaded at the view's size instead.
    if (width > 0 && height > 0) {
      ImageViewUtils.showCrop(getActivity(), url, imageView, width, height);
    } else {
      ImageViewUtils.show(this, url, imageView);
    }
  }

  @Override protected void findViews(View v) {

  }
}
