/*
 * Keeps the toolbar's progress item and hides it once loading ends; nothing here shows it, so it
 * starts however the menu defines it.
 */
package com.ralnetix.common.ui.menuholder;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseMenuHolder;

/**
 * ActionBar
 * 加载菜单
 */
public class ProgressHolder extends BaseMenuHolder{

  public MenuItem menuProgress;

  public ProgressHolder(Toolbar toolbar) {
    super(toolbar);
    menuProgress = toolbar.getMenu().findItem(R.id.xfe_menu_common_progress);
  }

  public void loadEnd(){
    menuProgress.setVisible(false);
  }
}
