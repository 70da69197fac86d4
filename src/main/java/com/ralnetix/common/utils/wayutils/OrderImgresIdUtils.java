package com.ralnetix.common.utils.wayutils;

import com.ralnetix.common.R;

/**
 * @describe 搭配订单服务类型图标
 */
public class OrderImgresIdUtils {

  private static final int[] resId = {
      R.drawable.xfe_woman_list_trims, //单剪 0
      R.drawable.xfe_woman_list_perm,//烫发 1
      R.drawable.xfe_woman_list_dye,//染发 2
      R.drawable.xfe_woman_list_haircare,//护理 3
      R.drawable.xfe_woman_list_modelling,//造型 4
      R.drawable.xfe_man_30,//男士30分钟 5
      R.drawable.xfe_man_60,//男士60分钟  6
      R.drawable.xfe_man_90,//男士90分钟  7
  };


  private OrderImgresIdUtils() {
  }

  /**
   * index is an index into resId from 0 to 7. Anything outside that range returns 0, which callers
   * must treat as having no icon.
   */
  public static int getOrderImgresId(int index) {
    if (index < 0 || index >= resId.length) {
      return 0;
    }
    return resId[index];
  }
}
