package com.ralnetix.common.utils.wayutils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnetix.common.R;

import java.io.File;

public class ImageViewUtils {

  private ImageViewUtils() {
  }

  /**
   * 直接显示"正常显示"
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   */
  public static void show(Context context, String imgPath, ImageView imageView) {
    // Loads a full image with centerCrop. The loading image serves as both the placeholder and the
    // error image.
    Glide.with(context).load(imgPath).error(R.drawable.xfe_img_loading).centerCrop().placeholder(
        R.drawable.xfe_img_loading).into(imageView);
  }

  /**
   * 直接显示"正常显示"
   *
   * @param f Fragment
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   */
  public static void show(Fragment f, String imgPath, ImageView imageView) {
    Glide.with(f)
        .load(imgPath)
        .error(R.drawable.xfe_img_loading)
        .centerCrop()
        .placeholder(R.drawable.xfe_img_loading)
        .into(imageView);
  }


  /**
   * "正常显示"
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   * @param width 原width
   * @param height 原height
   */
  public static void show(Context context, String imgPath, ImageView imageView, int width,
      int height) {
    // width and height are not used here. The image is sized by the view.
    Glide.with(context).load(imgPath).centerCrop().error(R.drawable.xfe_img_loading).placeholder(
        R.drawable.xfe_img_loading).into(imageView);
  }

  /**
   * "正常显示"
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgResId 本地资源图片
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   * @param width 原width
   * @param height 原height
   */
  public static void show(Context context, Integer imgResId, ImageView imageView, int width,
      int height) {
    // centerCrop comes after fitCenter, so centerCrop is the transform that takes effect. override
    // fixes the decode size to the given width and height.
    Glide.with(context)
        .load(imgResId)
        .fitCenter()
        .centerCrop()
        .override(width, height)
        .error(R.drawable.xfe_img_loading)
        .placeholder(R.drawable.xfe_img_loading)
        .into(imageView);
  }

  /**
   * 显示裁切图片 加载view的宽高
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   * <p>
   * 需要拿到ImageView的尺寸再裁切
   */
  public static void showCrop(Context context, String imgPath, ImageView imageView) {

    // Measures the parent with unspecified specs (0) so that the view has a size before layout,
    // which the resize query needs.
    ViewParent imageViewParent = imageView.getParent();
    if (imageViewParent instanceof View) {
      ((View) imageViewParent).measure(0, 0);
    }
    // The AndState methods keep any state bits in the value. A view that has not been laid
    // out can still report 0.
    int width = ViewCompat.getMeasuredWidthAndState(imageView);
    int height = ViewCompat.getMeasuredHeightAndState(imageView);
    // This asks the image server for a thumbnail. For example, 300x200 gives
    // "<path>?imageMogr2/thumbnail/!300x200r", and the "!...r" form covers at least that box.
    Glide.with(context)
        .load(String.format("%s?imageMogr2/thumbnail/!%dx%dr", imgPath, width, height))
        .centerCrop()
        .error(R.drawable.xfe_img_loading)
        .placeholder(R.drawable.xfe_img_loading)
        .into(imageView);
  }

  /**
   * 显示裁切图片
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   * @param width 原width
   * @param height 原height
   */
  public static void showCrop(Context context, String imgPath, ImageView imageView, int width,
      int height) {

    // The caller gives the size, so no measuring is needed.
    Glide.with(context)
        .load(String.format("%s?imageMogr2/thumbnail/!%dx%dr", imgPath, width, height))
        .centerCrop()
        .error(R.drawable.xfe_img_loading)
        .placeholder(R.drawable.xfe_img_loading)
        .into(imageView);
  }


  /**
   * 显示裁切图片 并高斯模糊 加载view的宽高
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   * <p>
   * 需要拿到ImageView的尺寸再裁切
   */
  public static void showCropBlur(Context context, String imgPath, ImageView imageView) {

    // As in showCrop, this forces a measure pass first so the size is known.
    ViewParent imageViewParent = imageView.getParent();
    if (imageViewParent instanceof View) {
      ((View) imageViewParent).measure(0, 0);
    }
    int width = ViewCompat.getMeasuredWidthAndState(imageView);
    int height = ViewCompat.getMeasuredHeightAndState(imageView);
    // These values fill the "/blur/%dx%d" segment, as in "/blur/5x10".
    int blurRadius = 5;
    int blurSigma = 10;
    Glide.with(context)
        .load(
            String.format("%s?imageMogr2/thumbnail/!%dx%dr/blur/%dx%d", imgPath, width, height,
                blurRadius, blurSigma))
        .centerCrop()
        .error(R.drawable.xfe_img_loading)
        .placeholder(R.drawable.xfe_img_loading)
        .into(imageView);
  }


  /**
   * 如果是头像,使用专用占位图片(静默头像)
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param imgPath {@see com.bumptech.glide.RequestManager#load(String)}
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   */

  public static void showCropFace(Context context, String imgPath, ImageView imageView) {

    // Same sizing as showCrop, but it uses the face image while loading and on error.
    ViewParent imageViewParent = imageView.getParent();
    if (imageViewParent instanceof View) {
      ((View) imageViewParent).measure(0, 0);
    }
    int width = ViewCompat.getMeasuredWidthAndState(imageView);
    int height = ViewCompat.getMeasuredHeightAndState(imageView);
    Glide.with(context)
        .load(String.format("%s?imageMogr2/thumbnail/!%dx%dr", imgPath, width, height))
        .centerCrop()
        .error(R.drawable.xfe_img_face)
        .placeholder(R.drawable.xfe_img_face)
        .into(imageView);
  }

  /**
   * 展示本地文件
   *
   * @param context {@see com.bumptech.glide.Glide.with(Context)}
   * @param file 本地文件
   * @param imageView {@see com.bumptech.glide.request.target.GlideDrawableImageViewTarget#getView()}
   */
  public static void setImgeFile(Context context, File file, ImageView imageView) {
    // A null or missing file leaves the ImageView unchanged, with no placeholder.
    if (file != null && file.exists()) {
      Glide.with(context).load(Uri.fromFile(file)).centerCrop().into(imageView);
    }
  }


}
