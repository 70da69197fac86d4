package com.ralnetix.common.utils.animation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Starts screens, with a scale-up from the clicked view when there is one.
 */
public class SceneChangeUtils {

  private SceneChangeUtils() {
  }

  public static void viewClick(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }

  /**
   * The new screen grows out of the bounds of view.
   */
  public static void viewClick(Activity activity, View view, Intent intent) {
    ActivityOptionsCompat options =
        ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
    // On platform versions without activity options, this starts the screen with no animation.
    ActivityCompat.startActivity(activity, intent, options.toBundle());
  }
}
