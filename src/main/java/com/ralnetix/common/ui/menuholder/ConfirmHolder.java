/*
 * Holds the confirm and progress items of the toolbar menu and shows exactly one of them.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 确认
 */
public class ConfirmHolder extends BaseMenuHolder {

  public MenuItem menuConfirm;
  public MenuItem menuProgess;

  public ConfirmHolder(Toolbar toolbar) {
    super(toolbar);
    menuConfirm = toolbar.getMenu().findItem(R.id.xfe_menu_common_confirm);
    menuProgess = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
  }

  /**
   * Passing true shows the progress item in place of confirm; false restores confirm and hides
   * progress, so one call switches either way.
   */
  public void initMenu(boolean isShowProgess) {
    menuProgess.setVisible(isShowProgess);
    menuConfirm.setVisible(!isShowProgess);
  }


}
