/*
 * Swaps the toolbar's progress item for its search item: initMenu hides search while loading, and
 * loadEnd hides progress and shows search, so calling loadEnd before initMenu leaves search
 * hidden.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 加载图标 + 搜索图标
 */
public class SearchHolder extends BaseMenuHolder{

  public MenuItem menuProgress;
  public MenuItem menuSearch;

  public SearchHolder(Toolbar toolbar) {
    super(toolbar);
    menuProgress = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
    menuSearch = toolbar.getMenu().findItem(R.id.xfe_menu_common_search);
  }

  public void initMenu() {
    menuSearch.setVisible(false);
  }

  public void loadEnd(){
    menuProgress.setVisible(false);
    menuSearch.setVisible(true);
  }
}
