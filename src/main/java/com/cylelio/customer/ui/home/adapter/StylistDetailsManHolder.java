/*
 * Binds one row of the stylist details screen that shows a single, fixed men's price option. The
 * constructor looks up the row's text views and checkbox once. initView then fills all three price
 * texts from the same ManChoose price, which PriceUtils.fen2yuan converts. It also hides the
 * old-price view and shows the option as selected and locked.
 */
package com.cylelio.customer.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;

class StylistDetailsManHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView tv_oldprice;
    private AppCompatTextView tv_newprice;
    private AppCompatTextView tv_price;
    private AppCompatCheckBox cb_choose;
    private AppCompatTextView tv_big_price;

    public StylistDetailsManHolder(View itemView) {
        super(itemView);
        tv_oldprice = (AppCompatTextView) itemView.findViewById(R.id.xfe_stylist_details_man_tv_oldprice);
        tv_newprice = (AppCompatTextView) itemView.findViewById(R.id.xfe_stylist_details_man_tv_newprice);
        tv_price = (AppCompatTextView) itemView.findViewById(R.id.xfe_stylist_details_man_tv_price);
        cb_choose = (AppCompatCheckBox) itemView.findViewById(R.id.xfe_stylist_details_man_cb_choose);
        // This field is bound to the view id xfe_stylist_man_tv_type, not to a price-named id.
        tv_big_price = (AppCompatTextView) itemView.findViewById(R.id.xfe_stylist_man_tv_type);
    }

    public void initView(Context context, ManChoose choose) {
        // All three texts use the same converted price: this one as a bare number, the next with a
        // ￥ prefix, and the third with a 男士 prefix.
        tv_big_price.setText(String.valueOf(PriceUtils.fen2yuan(choose.price)));
        tv_price.setText("￥" + PriceUtils.fen2yuan(choose.price));
        tv_newprice.setText("男士" + PriceUtils.fen2yuan(choose.price));
        // The option has no old price to compare against, so that view is removed from the layout.
        tv_oldprice.setVisibility(View.GONE);
        // The checkbox is forced on and then disabled, so the option always shows as chosen and
        // the user cannot clear it.
        cb_choose.setChecked(true);
        cb_choose.setEnabled(false);
    }
}
