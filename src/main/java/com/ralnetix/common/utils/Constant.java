package com.ralnetix.common.utils;

/**
 * @describe 全局变量
 */
public interface Constant {

  /**
   * 缓存超时时间
   */
  long CACHE_TIME = 1 * 1000;

  /**
   * qiniu url前缀
   */
  String QINIU_PREFIX = "http://images.example/";

}
