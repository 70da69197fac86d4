/*
 * Looks up the progress item and the two collection items from the toolbar's menu and toggles
 * their visibility. The intended order is: initMenu hides both collection items, isCollection
 * reveals one of them once the state is known, loadEnd hides the progress item, and
 * clickCollection runs on each later toggle.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 加载图标
 * 加入收藏
 * 已加入收藏
 */
public class CollectionHolder extends BaseMenuHolder {

  public MenuItem menuProgress;
  public MenuItem menuCollection;
  public MenuItem menuCollectionOn;

  public CollectionHolder(Toolbar toolbar) {
    super(toolbar);
    menuProgress = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
    menuCollection = toolbar.getMenu().findItem(R.id.xfe_menu_common_collection);
    menuCollectionOn = toolbar.getMenu().findItem(R.id.xfe_menu_common_collection_on);
  }

  public void initMenu() {
    menuCollection.setVisible(false);
    menuCollectionOn.setVisible(false);
  }

  public void loadEnd() {
    menuProgress.setVisible(false);
  }

  /**
   * Only turns one item on and never hides the other, so it relies on initMenu having hidden both
   * first.
   */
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
    if (isCollection) {
      menuCollectionOn.setVisible(true);
      menuCollection.setVisible(false);
    } else {
      menuCollection.setVisible(true);
      menuCollectionOn.setVisible(false);
    }
  }
}
