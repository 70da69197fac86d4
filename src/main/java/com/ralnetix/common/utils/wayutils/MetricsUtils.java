package com.ralnetix.common.utils.wayutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * @describe 根据屏幕宽度计算控件尺寸
 */
public class MetricsUtils {

  private MetricsUtils() {
  }

  /**
   * 每列宽度
   *
   * @param reserved 屏幕宽度中不分给各列的部分,单位dp
   * @param count 列数
   * @return (屏幕宽度 - reserved) / count, 单位px
   */
  public static int getWidth(Context context, int reserved, int count) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // reserved is in dp and scales with density, e.g. 20dp at xhdpi (2.0) is 40px.
    float reservedPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reserved, metrics);
    // Truncated, e.g. (720px - 40px) / 3 columns = 226.67, giving 226.
    return (int) ((metrics.widthPixels - reservedPx) / count);
  }

  /**
   * @param ratio 宽高比, 例如 16:9 为 1.78
   * @return width / ratio
   */
  public static int getHeight(int width, float ratio) {
    // Truncated, e.g. 360 / 1.78 = 202.2 gives 202.
    return (int) (width / ratio);
  }

  /**
   * Measures the view and its children with unspecified specs, so their measured sizes can be
   * read before layout.
   */
  public static void measureChildren(View view) {
    // Size 0 with UNSPECIFIED puts no limit on the view, so it measures at the size its content
    // wants.
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(spec, spec);
  }
}
