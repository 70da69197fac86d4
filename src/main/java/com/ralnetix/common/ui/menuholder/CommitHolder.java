/*
 * Holds the commit and progress items of the toolbar menu and shows exactly one of them.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 保存
 */
public class CommitHolder extends BaseMenuHolder {

  public MenuItem menuCommit;
  public MenuItem menuProgess;

  public CommitHolder(Toolbar toolbar) {
    super(toolbar);
    menuCommit = toolbar.getMenu().findItem(R.id.xfe_menu_common_commit);
    menuProgess = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
  }

  /**
   * Passing true shows the progress item and hides commit; false does the reverse, so calling it
   * again switches the toolbar back.
   */
  public void initMenu(boolean isShowProgess) {
    menuProgess.setVisible(isShowProgess);
    menuCommit.setVisible(!isShowProgess);
  }

}
