package com.ralnetix.common.utils.wayutils;

/**
 * @describe 计算金额的服务类
 */
public class PriceUtils {

  private PriceUtils() {
  }

  /**
   * 分换算元
   *
   * @param fen 单位分
   * @return 元
   */
  public static int fen2yuan(int fen) {
    // Integer division drops the fen. For example, 250 gives 2.
    return fen / 100;
  }
}
