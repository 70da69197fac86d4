/*
 * Shows short Snackbar messages, given either a view or a context whose activity's decor view
 * anchors the Snackbar.
 */
package com.ralnetix.common.utils.wayutils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

public class ToastUtils {

  private ToastUtils() {
  }

  public static void show(Context context, String message) {
    // A null context or one that is not an Activity shows nothing, since there is no window to
    // attach the Snackbar to.
    if (context != null && context instanceof Activity) {
      show(((Activity) context).getWindow().getDecorView(), message);
    }
  }

  public static void show(Context context, int stringResId) {
    if (context != null && context instanceof Activity) {
      show(((Activity) context).getWindow().getDecorView(), stringResId);
    }
  }

  public static void show(View view, int stringResId) {
    Snackbar.make(view, stringResId, Snackbar.LENGTH_SHORT).show();
  }

  public static void show(View view, String message) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
  }
}
