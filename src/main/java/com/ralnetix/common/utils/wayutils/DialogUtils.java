/*
 * Builds and immediately shows dialogs: creat shows a progress dialog and show shows an alert
 * dialog, and each shorter overload fills in defaults and forwards to the full one. Every method
 * calls show before returning, so callers get an already visible dialog to dismiss later.
 */
package com.ralnetix.common.utils.wayutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DialogUtils {

  private DialogUtils() {
  }

  /**
   * Defaults are a spinner, no title, no icon (-1 fails the iconid > 0 check) and a cancelable
   * dialog with no cancel listener.
   */
  public static ProgressDialog creat(Context context, String message) {
    return creat(context, ProgressDialog.STYLE_SPINNER, message, null,
        -1, true, null);
  }

  public static ProgressDialog creat(Context context, String message,
      DialogInterface.OnCancelListener onCancelListener) {
    return creat(context, ProgressDialog.STYLE_SPINNER, message, null,
        -1, true, onCancelListener);
  }

  public static ProgressDialog creat(Context context, int style,
      String message, String title, int iconid, boolean isCancel, final DialogInterface.OnCancelListener onCancelListener) {
    ProgressDialog mypDialog = new ProgressDialog(context);
    mypDialog.setProgressStyle(style);
    mypDialog.setMessage(message);
    mypDialog.setIndeterminate(false);
    mypDialog.setCancelable(isCancel);
    // An empty or null title leaves the dialog without a title.
    if (!TextUtils.isEmpty(title)) {
      mypDialog.setTitle(title);
    }
    if (iconid > 0) {
      mypDialog.setIcon(iconid);
    }
    if (onCancelListener != null) {
      mypDialog.setOnCancelListener(onCancelListener);
    }
    mypDialog.show();
    return mypDialog;
  }

  public static AlertDialog show(Context context, String title, String message, String on,
      DialogInterface.OnClickListener positiveOnClickListener) {
    return show(context, title, message, on, "取消", positiveOnClickListener, null);
  }

  public static AlertDialog show(Context context, String title, String on,
      DialogInterface.OnClickListener positiveOnClickListener) {
    return show(context, title, null, on, "取消", positiveOnClickListener, null);
  }

  public static AlertDialog show(Context context, String title, String message,
      String on, String off,
      DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }
    if (!TextUtils.isEmpty(message)) {
      builder.setMessage(message);
    }
    // The positive button needs both a label and a listener; with either missing the dialog has no
    // positive button.
    if (!TextUtils.isEmpty(on) && positiveOnClickListener != null) {
      builder.setPositiveButton(on, positiveOnClickListener);
    }
    // The negative button only needs a label, and with a null listener a click still dismisses the
    // dialog, as happens with the fixed 取消 label the two short overloads pass.
    if (!TextUtils.isEmpty(off)) {
      builder.setNegativeButton(off, negativeOnClickListener);
    }

    return builder.show();
  }
}
