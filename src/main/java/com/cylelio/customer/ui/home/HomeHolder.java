/*
 * Builds and sizes the home page layout. The constructor finds every section, adds the three main
 * buttons, the brand shop tiles and a two-column grid of secondary buttons. It scales each
 * section's height from the width-to-height ratio of its background drawable, so the images fill
 * the screen width in proportion. Image sizes are read by decoding bounds only. The bind methods
 * are called later with server data and fill the hairstyle row with clickable thumbnails,
 * replacing earlier ones. Click actions that need an Activity are attached only when the context
 * is one.
 */
package com.cylelio.customer.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ButtonOnClickListener;
import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class HomeHolder extends BaseViewItemFinder {
  public ImageView iv_banner;
  public RelativeLayout header;
  public ImageView iv_address;
  public ImageView iv_search;
  public RadioGroup radioGroup;
  public LinearLayout ll_view;
  public TableLayout tl_view;
  public LinearLayoutCompat hairstyle;
  public LinearLayoutCompat shop;

  public HomeBannerHolder homeBannerHolder;

  /**
   * Section content is added once here without clearing, so building a second holder on the same
   * view would add the buttons and shop tiles a second time.
   */
  protected HomeHolder(View view) {
    super(view);
    // Wraps the same root view so the fragment can reach the banner pager; both holders look up
    // the header views by the same ids.
    homeBannerHolder = new HomeBannerHolder(view);

    iv_banner = (ImageView) view.findViewById(R.id.xfe_home_banner);
    header = (RelativeLayout) view.findViewById(R.id.xfe_home_header);
    iv_address = (ImageView) view.findViewById(R.id.xfe_home_iv_address);
    iv_search = (ImageView) view.findViewById(R.id.xfe_home_iv_search);
    radioGroup = (RadioGroup) view.findViewById(R.id.xfe_home_rg_choose);
    ll_view = (LinearLayout) view.findViewById(R.id.xfe_home_ll_view);
    tl_view = (TableLayout) view.findViewById(R.id.xfe_home_tl_view);
    hairstyle = (LinearLayoutCompat) view.findViewById(R.id.xfe_home_hairstyle_container);
    shop = (LinearLayoutCompat) view.findViewById(R.id.xfe_home_shop_container);
    // Also sizes the header, main row and grid and adds the brand shop tiles, so it must run after
    // the container fields above are set.
    initLinearLayout(view.getContext(), ButtonType.WOMAN, ButtonType.MAN, ButtonType.PRIVATEMADE);
    // Four buttons in two columns give two rows of two.
    initTableLayout(view.getContext(), 2, ButtonType.DAILYBEAUTY, ButtonType.MICROPLASTIC,
        ButtonType.BEAUTY, ButtonType.FASHIONSHOP);
    iv_banner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent shishangdiantang = new Intent(Intent.ACTION_VIEW, Uri.parse(
            "http://md.example:8080/zonghoutai/shishangdiantang.html"));
        // Starts the viewer only when some app can handle the link; otherwise startActivity would
        // throw ActivityNotFoundException.
        if (shishangdiantang.resolveActivity(view.getContext().getPackageManager()) != null) {
          view.getContext().startActivity(shishangdiantang);
        }
      }
    });
  }

  /**
   * Needs at least three items, and fewer hides the whole section. Otherwise exactly the first
   * three become square tiles a third of the screen wide; for example, 1080 px gives 360 × 360 px
   * tiles.
   */
  public void bindHairStyleData(Context ctx, List<HairStyle> hairStyles) {
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;
    // 1 dp converted to pixels, for example 3 px at density 3.
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
    ViewParent viewParent = hairstyle.getParent();
    if (viewParent instanceof View) {
      // Each call replaces the views added by the previous call.
      if (hairStyles.size() < 3) {
        ((View) viewParent).setVisibility(View.GONE);
      } else {
        ((View) viewParent).setVisibility(View.VISIBLE);
        hairstyle.removeAllViews();
        for (int i = 0; i < 3; i++) {
          ImageView imageView = new ImageView(ctx);
          imageView.setPadding(padding, padding, padding, padding);
          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          LinearLayoutCompat.LayoutParams params =
              new LinearLayoutCompat.LayoutParams(((int) screenWidth) / 3,
                  ((int) screenWidth) / 3);
          ImageViewUtils.showCrop(ctx, hairStyles.get(i).imgurl, imageView,
              ((int) screenWidth) / 3, ((int) screenWidth) / 3);
          // The scene-change listener needs an Activity, so with any other context the tile gets
          // no click action.
          if (ctx instanceof Activity) {
            imageView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) ctx,
                ModelWorksActivity.newIntent(ctx, hairStyles.get(i).objectId)));
          }
          hairstyle.addView(imageView, params);
        }
      }
    }
  }

  /**
   * Works like bindHairStyleData but takes the protocol's partial type and accepts any non-empty
   * size. It shows min(n, 3) tiles, each screenWidth / size square. On a 1080 px screen, two items
   * give 540 px tiles and five items give three 360 px tiles.
   */
  public void bindHairStyleData2(Context ctx, List<HairstylePartial> hairStyles) {
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
    ViewParent viewParent = hairstyle.getParent();
    if (viewParent instanceof View) {
      // A null or empty list hides the section instead of leaving old tiles visible.
      if (CollectionUtils.isEmpty(hairStyles)) {
        ((View) viewParent).setVisibility(View.GONE);
      } else {
        int size = Math.min(hairStyles.size(), 3);
        ((View) viewParent).setVisibility(View.VISIBLE);
        // Clears earlier tiles so repeated onResume calls do not stack more images into the row.
        hairstyle.removeAllViews();
        for (int i = 0; i < size; i++) {
          ImageView imageView = new ImageView(ctx);
          imageView.setPadding(padding, padding, padding, padding);
          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          LinearLayoutCompat.LayoutParams params =
              new LinearLayoutCompat.LayoutParams(((int) screenWidth) / size,
                  ((int) screenWidth) / size);
          ImageViewUtils.showCrop(ctx, hairStyles.get(i).hairstyleImgUrl, imageView,
              ((int) screenWidth) / size, ((int) screenWidth) / size);
          if (ctx instanceof Activity) {
            imageView.setOnClickListener(new SceneChangeClickListenerImpl((Activity) ctx,
                ModelWorksActivity.newIntent(ctx, hairStyles.get(i).hairstyleId)));
          }
          hairstyle.addView(imageView, params);
        }
      }
    }
  }

  /**
   * //男女 私人订制
   */
  private void initLinearLayout(Context context, ButtonType... buttonTypes) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
    // Section heights are fixed first; none of them depends on the buttons added below.
    resizeBannerHeight(context);
    resizeMain(context);
    resizeSecondMenu(context);
    for (ButtonType buttonType : buttonTypes) {
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageResource(buttonType.resId);
      imageView.setPadding(padding, padding, padding, padding);
      if (context instanceof Activity) {
        imageView.setOnClickListener(new ButtonOnClickListener((Activity) context, buttonType));
      }
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      // Equal weights split the row evenly, so three buttons each get a third of the width.
      layoutParams.weight = 1f;
      ll_view.addView(imageView, layoutParams);
    }
    // The brand shop tiles are added as part of this step, after the main row is filled.
    initBrandShopList(context);
  }

  /**
   * Lays out two brand tiles side by side, each half the screen wide, with height taken from the
   * first tile's drawable ratio. For example, a 1080 px screen and a 600 × 400 image give ratio
   * 1.5, tiles of 540 × 360 px and a container 360 px high.
   */
  private void initBrandShopList(Context ctx) {
    Resources res = ctx.getResources();
    DisplayMetrics displayMetrics = res.getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the image size without allocating pixels.
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeResource(res, R.drawable.xfe_home_tonyguy2, options);
    int imgWidth = (int) (screenWidth / 2.);
    double ratio = options.outWidth / (double) options.outHeight;
    int imgHeight = (int) (imgWidth / ratio);

    LinearLayoutCompat.LayoutParams layoutParams =
        new LinearLayoutCompat.LayoutParams(imgWidth, imgHeight);

    // Each tile gets its own copy of the size params, so the two views do not share one params
    // object.
    fillBrandShop(ctx, "Toni&Guy", R.drawable.xfe_home_tonyguy2, padding,
        new LinearLayoutCompat.LayoutParams(layoutParams));
    fillBrandShop(ctx, "吉米造型", R.drawable.xfe_home_jm2, padding,
        new LinearLayoutCompat.LayoutParams(layoutParams));

    LinearLayoutCompat.LayoutParams parentLayoutParams =
        (LinearLayoutCompat.LayoutParams) shop.getLayoutParams();
    parentLayoutParams.height = imgHeight;
    // The container height matches the tiles, so the row is neither taller nor shorter than its
    // images.
    shop.setLayoutParams(parentLayoutParams);
  }

  /**
   * Tapping the tile opens BrandShopActivity for this brand name, which becomes that screen's
   * title. Without an Activity context the tile is not clickable.
   */
  private void fillBrandShop(Context ctx, String brand, int resId, int padding,
      LinearLayoutCompat.LayoutParams layoutParams) {
    ImageView img = new ImageView(ctx);
    img.setPadding(padding, padding, padding, padding);
    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    img.setImageResource(resId);
    if (ctx instanceof Activity) {
      img.setOnClickListener(
          new SceneChangeClickListenerImpl((Activity) ctx, BrandShopActivity.newIntent(ctx, brand)));
    }
    shop.addView(img, layoutParams);
  }

  /**
   * Header height is the screen width divided by the background's width-to-height ratio. For
   * example, 1080 px and a 720 × 400 image give ratio 1.8 and a height of 600 px. The header's
   * parent must give it LinearLayoutCompat params for the cast to hold.
   */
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

  /**
   * resize 男女部分
   *
   * @param ctx 上下文传值
   */
  @SuppressWarnings("SuspiciousNameCombination")
  private strictfp void resizeMain(Context ctx) {
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(ctx.getResources(), R.drawable.xfe_home_women, options);

    // Three images share the width, so height = screenWidth / (3 × ratio); for example, 1080 px
    // and ratio 0.75 give 480 px. The ratio is computed in float before widening to double.
    double ratio = (float) options.outWidth / (float) options.outHeight;
    LinearLayoutCompat.LayoutParams layoutParams =
        (LinearLayoutCompat.LayoutParams) ll_view.getLayoutParams();
    layoutParams.height = (int) (screenWidth / (3 * ratio));
    ll_view.setLayoutParams(layoutParams);
  }

  /**
   * Sizes a grid of two columns and two rows. Each cell is half the screen wide, so a cell's
   * height is screenWidth / (2 × ratio) and the table is twice that. For example, 1080 px and
   * ratio 2 give 270 px cells and a 540 px table.
   */
  private strictfp void resizeSecondMenu(Context ctx) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(ctx.getResources(), R.drawable.xfe_home_daily, options);
    double ratio = (double) options.outWidth / (double) options.outHeight;
    LinearLayoutCompat.LayoutParams layoutParams =
        (LinearLayoutCompat.LayoutParams) tl_view.getLayoutParams();
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    double screenWidth = displayMetrics.widthPixels;
    double height = screenWidth / (2 * ratio);
    layoutParams.height = (int) (2 * height);
    tl_view.setLayoutParams(layoutParams);
  }

  private void resizeSecondMenuBig(Context ctx) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(ctx.getResources(), R.drawable.xfe_home_beauty_big, options);
    float ratio = (float) options.outWidth / (float) options.outHeight;
    LinearLayoutCompat.LayoutParams layoutParams =
        (LinearLayoutCompat.LayoutParams) tl_view.getLayoutParams();
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    float height = displayMetrics.widthPixels / ratio;
    layoutParams.height = (int) (height);
    tl_view.setLayoutParams(layoutParams);
  }

  /**
   * Fills rows of columnCount buttons in order and leaves a short last row when the count does not
   * divide evenly; for example, five buttons in two columns give rows of 2, 2 and 1.
   */
  private void initTableLayout(Context context, int columnCount, ButtonType... buttonTypes) {
    for (int i = 0; i < buttonTypes.length; i += columnCount) {
      TableRow tableRow = new TableRow(context);
      TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.weight = 1f;
      for (int j = i; j < i + columnCount && j < buttonTypes.length; j++) {
        ImageView imageView = new ImageView(context);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(buttonTypes[j].resId);
        // This padding is 1 raw pixel, not 1 dp as in the other sections.
        imageView.setPadding(1, 1, 1, 1);
        if (context instanceof Activity) {
          imageView.setOnClickListener(new ButtonOnClickListener((Activity) context, buttonTypes[j]));
        }
        TableRow.LayoutParams layoutParams =
            new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.f;
        tableRow.addView(imageView, layoutParams);
      }
      tl_view.addView(tableRow, params);
    }
  }
}
