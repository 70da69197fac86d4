/*
 * Declares a home-screen activity type that adds nothing to XFEActivity and serves as the base of
 * BrandShopActivity.
 */
package com.cylelio.customer.ui.home;

import com.cylelio.customer.XFEActivity;

public class HomeActivity extends XFEActivity {}
