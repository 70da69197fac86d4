/*
 * Shows the shop list for one brand. A caller builds the launch intent with newIntent, and
 * onCreate reads the brand back from it, uses it as the screen title and places a ShopFragment for
 * that brand into the container view.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ralnetix.common.framework.ToolbarFinder;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.woman.fragment.ShopFragment;

public class BrandShopActivity extends HomeActivity {
  private BrandShopHolder holder;
  private String brand;

  /**
   * The extra key must match the one onCreate reads. A null or empty brand makes the activity
   * close itself straight away.
   */
  public static Intent newIntent(Context ctx, String brand) {
    return new Intent(ctx, BrandShopActivity.class).putExtra("brand", brand);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xfe_brandshop_list_activity);
    holder = new BrandShopHolder(this);
    brand = getIntent().getStringExtra("brand");
    if (TextUtils.isEmpty(brand)) {
      finish();
    } else {
      setTitle(brand);
      // replace rather than add keeps a single fragment in the container when onCreate runs again.
      // commitAllowingStateLoss lets the commit go through even after state was saved, at the cost
      // of losing it on restore.
      getSupportFragmentManager().beginTransaction()
          .replace(holder.fl_container.getId(), ShopFragment.newInstance(brand))
          .commitAllowingStateLoss();
    }
  }

  /**
   * Looks up the container once, at construction, so it must be built after setContentView or the
   * field stays null.
   */
  private static class BrandShopHolder extends ToolbarFinder {
    public FrameLayout fl_container;

    protected BrandShopHolder(Activity activity) {
      super(activity);
      fl_container = (FrameLayout) activity.findViewById(R.id.xfe_fl_container);
    }
  }
}
