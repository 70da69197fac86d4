/*
 * Adds strike-through or underline styling to a TextView through its Paint.
 */
package com.ralnetix.common.utils.wayutils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * @describe TextView的一些特殊使用
 */
public class TextViewUtils {

  private TextViewUtils() {
  }


  public static void setMiddleLine(TextView textView) {
    // setFlags replaces the paint's whole flag set, so calling setBottomLine after this leaves
    // only the underline.
    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }

  public static void setBottomLine(TextView textView) {
    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }

}
