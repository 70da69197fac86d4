/*
 * Binds one suit sale to a list row. The constructor looks up the name, price and details views
 * once. initView fills them from a Suit and makes the details link open SuitGoodActivity, passing
 * the suit id under the key that activity reads back in onCreate.
 */
package com.cylelio.customer.ui.home.woman;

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

public class ShopDetailsSaleHolder extends BaseViewItemFinder implements StringConstant {

    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_details;

    protected ShopDetailsSaleHolder(View view) {
        super(view);

        tv_name = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_name);
        tv_price = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_price);
        tv_details = (TextView) view.findViewById(R.id.xfe_shop_stylist_tv_details);

    }

    public void initView(Context context, Suit suit) {
        tv_name.setText(suit.suitpromotionname);
        tv_price.setText("￥" + suit.price);
        // The scene-change listener needs an Activity, so with any other context the details link
        // gets no click listener.
        if (context instanceof Activity) {
            Intent intent = SuitGoodActivity.newIntent(context);
            intent.putExtra("suit_details_id", suit.objectId);
            tv_details.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, intent));
        }
    }
}
