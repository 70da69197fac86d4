/*
 * Toggles the same collection items as the collection-only holder, plus a share item found in the
 * same toolbar menu. initMenu hides both collection items and the share item, isCollection reveals
 * one collection item, and clickCollection swaps them on each toggle.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 进度图标
 * 加入收藏
 * 已加入收藏
 * 分享
 */
public class CollectionShareHolder extends BaseMenuHolder {

  public MenuItem menuProgress;
  public MenuItem menuCollection;
  public MenuItem menuCollectionOn;
  public MenuItem menuShare;

  public CollectionShareHolder(Toolbar toolbar) {
    super(toolbar);
    menuProgress = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
    menuCollection = toolbar.getMenu().findItem(R.id.xfe_menu_common_collection);
    menuCollectionOn = toolbar.getMenu().findItem(R.id.xfe_menu_common_collection_on);
    menuShare = toolbar.getMenu().findItem(R.id.xfe_menu_common_share);
  }

  public void initMenu() {
    menuCollection.setVisible(false);
    menuCollectionOn.setVisible(false);
    menuShare.setVisible(false);
  }

  /**
   * Hides the share item along with the progress item, and nothing in this class makes it visible
   * again.
   */
  public void loadEnd() {
    menuProgress.setVisible(false);
    menuShare.setVisible(false);
  }

  public void isCollection(boolean isCollection) {
    if (isCollection) {
      menuCollectionOn.setVisible(true);
    } else {
      menuCollection.setVisible(true);
    }
  }

  /**
   * @param isCollection 是否是收藏
   */
  public void clickCollection(boolean isCollection) {
    // Sets both items every time, so the pair stays exclusive whatever was visible before.
    if (isCollection) {
      menuCollectionOn.setVisible(true);
      menuCollection.setVisible(false);
    } else {
      menuCollection.setVisible(true);
      menuCollectionOn.setVisible(false);
    }
  }
}
