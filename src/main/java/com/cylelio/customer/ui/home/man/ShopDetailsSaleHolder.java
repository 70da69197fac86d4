/*
 * Fills one suit promotion row with its name and price, and links its details text to
 * SuitGoodActivity for that suit.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.home.woman.SuitGoodActivity;

public class ShopDetailsSaleHolder extends BaseViewItemFinder implements StringConstant {
    public TextView tv_name, tv_price, tv_details;

    protected ShopDetailsSaleHolder(View view) {
        super(view);
        tv_name = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_name);
        tv_price = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_price);
        tv_details = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_details);
    }

    public void initView(Context context, Suit suit) {
        tv_name.setText(suit.suitpromotionname);
        // The price is shown as stored, e.g. price 88 gives "￥88", with no unit conversion here.
        tv_price.setText("￥" + suit.price);
        // The details link is set only when context is an Activity, since
        // SceneChangeClickListenerImpl takes one; otherwise this call leaves tv_details without a
        // new listener. The suit's objectId travels as "suit_details_id".
        if (context instanceof Activity) {
            Intent intent = SuitGoodActivity.newIntent(context);
            intent.putExtra("suit_details_id", suit.objectId);
            tv_details.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, intent));
        }
    }
}
