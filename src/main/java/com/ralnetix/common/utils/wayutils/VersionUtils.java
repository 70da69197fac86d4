/*
 * Reads the running app's version name from the package manager.
 */
package com.ralnetix.common.utils.wayutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * @describe 版本管理
 */
public class VersionUtils {

  private VersionUtils() {
  }

  /**
   * 获取当前应用版本号
   *
   * @param context 上下文
   * @return 应用版本号
   */
  public static String getVersionName(Context context) throws Exception {
    // 获取packagemanager的实例
    PackageManager packageManager = context.getPackageManager();
    // getPackageName()是当前应用的包名
    PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
        0);
    // This is the manifest's version name string, not the numeric versionCode; a failed lookup
    // comes out as the declared exception.
    return packInfo.versionName;
  }
}
