/*
 * Holds the home page header views: banner image, address and search icons, choice radio group and
 * banner pager. They are found once from a root view so callers can reach them without repeated
 * lookups. HomeHolder builds one over its own root view, and HomeFragment fills this holder's
 * pager with banner pages.
 */
package com.cylelio.customer.ui.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cylelio.customer.R;

public class HomeBannerHolder extends RecyclerView.ViewHolder {

  public ImageView iv_banner;
  public RelativeLayout header;
  public ImageView iv_address;
  public ImageView iv_search;
  public RadioGroup radioGroup;
  public ViewPager vp_banner;

  /**
   * Every lookup searches under the given view, so all six ids must exist in that layout for the
   * fields to be non-null.
   */
  public HomeBannerHolder(View view) {
    super(view);
    iv_banner = (ImageView) view.findViewById(R.id.xfe_home_banner);
    header = (RelativeLayout) view.findViewById(R.id.xfe_home_header);
    iv_address = (ImageView) view.findViewById(R.id.xfe_home_iv_address);
    iv_search = (ImageView) view.findViewById(R.id.xfe_home_iv_search);
    radioGroup = (RadioGroup) view.findViewById(R.id.xfe_home_rg_choose);
    vp_banner = (ViewPager) view.findViewById(R.id.xfe_home_viewpager);
  }

  @SuppressWarnings("SuspiciousNameCombination")
  private strictfp void resizeBannerHeight(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;
    LinearLayoutCompat.LayoutParams layoutParams =
        (LinearLayoutCompat.LayoutParams) header.getLayoutParams();

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeResource(context.getResources(), R.drawable.xfe_home_img_bg, options);
    double ratio = options.outWidth / (double) options.outHeight;
    layoutParams.height = (int) (screenWidth / ratio);
    header.setLayoutParams(layoutParams);
  }
}
