/*
 * Starts the camera or the gallery picker for a result, so the calling Activity receives the
 * outcome in onActivityResult under RequestCode.IMG_TAKE_PHOTO or RequestCode.IMG_CHOOSE_ALBUM.
 */
package com.ralnetix.common.utils.wayutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralnetix.common.global.RequestCode;

import java.io.File;

/**
 * @describe 拍照和相册选图
 */
public class ImageIntentUtils {

  private ImageIntentUtils() {
  }

  /**
   * 拍照, 结果在onActivityResult的RequestCode.IMG_TAKE_PHOTO
   *
   * @return the file Uri the camera writes the photo to, as a String
   */
  public static String takePicture(Activity activity) {
    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // The name comes from the current milliseconds, so two photos taken in the same millisecond
    // would share one file.
    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(file);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    activity.startActivityForResult(intent, RequestCode.IMG_TAKE_PHOTO);
    // The caller keeps this string to find the photo afterwards, because the camera writes to the
    // EXTRA_OUTPUT location given above.
    return uri.toString();
  }

  /**
   * 相册选图, 结果(图片的content Uri在data.getData())在onActivityResult的RequestCode.IMG_CHOOSE_ALBUM
   */
  public static void chooseImg(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    activity.startActivityForResult(intent, RequestCode.IMG_CHOOSE_ALBUM);
  }
}
