/*
 * Hands the stored activity, the clicked view and an intent to SceneChangeUtils.viewClick whenever
 * the view is clicked.
 */
package com.ralnetix.common.utils.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class SceneChangeClickListenerImpl implements View.OnClickListener {

  private Activity activity;
  private Intent intent;

  public SceneChangeClickListenerImpl(Activity activity, Class<? extends Activity> toActivity) {
    this.activity = activity;
    this.intent = new Intent(activity, toActivity);
  }

  public SceneChangeClickListenerImpl(Activity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  public void setIntent(Intent intent) {
    this.intent = intent;
  }

  @Override
  public void onClick(View v) {
    // A null activity or intent makes the click do nothing; setIntent can supply or replace the
    // intent later, so one listener can open different screens.
    if (activity != null && intent != null) {
      SceneChangeUtils.viewClick(activity, v, intent);
    }
  }
}
