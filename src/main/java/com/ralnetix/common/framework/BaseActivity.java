package com.ralnetix.common.framework;

import android.support.v7.app.AppCompatActivity;

/**
 * Description: 所有activity的基类
 */

public class BaseActivity extends AppCompatActivity {

}
