/*
 * Binds one service row of the payment card (image, name, price) and is created by PayItemHolder
 * for each row it inflates. Each bind method takes a different source: a ServiceContent with its
 * own image URL or resource index, an OrderWrapper shown as a fixed first-service row, or a price
 * menu item whose itemType chooses both the image index and the label. Every price goes through
 * PriceUtils.fen2yuan behind the same label prefix.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.OrderImgresIdUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.ralnetix.protocol.constant.ServiceType;
import com.cylelio.customer.R;

public class PayItemSerivceHolder extends BaseViewItemFinder {
    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_price;

    /**
     * Protected, so rows are built from this package or subclasses; the three views must exist in
     * the inflated row layout.
     */
    protected PayItemSerivceHolder(View rootView) {
        super(rootView);
        iv_content = (ImageView) rootView.findViewById(R.id.xfe_pay_iv_content);
        tv_name = (TextView) rootView.findViewById(R.id.xfe_pay_tv_name);
        tv_price = (TextView) rootView.findViewById(R.id.xfe_pay_tv_price);
    }

    public void initView(Context ctx, ServiceContent serviceContent) {
        // Without a URL the image falls back to a bundled resource chosen by imgresId and shown at
        // its natural size; the LinearLayout params assume the image sits inside a LinearLayout.
        if(TextUtils.isEmpty(serviceContent.imgurl)){
            iv_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv_content.setImageResource(OrderImgresIdUtils.getOrderImgresId(serviceContent.imgresId));
        }else{
            ImageViewUtils.show(ctx,serviceContent.imgurl,iv_content);
        }
        tv_name.setText(serviceContent.servicetype + ":" + serviceContent.servicename);
        tv_price.setText("价格:￥"+PriceUtils.fen2yuan(serviceContent.price));
    }
    public void bindView(Context ctx, OrderWrapper orderWrapper){
        // Always uses resource index 0 and the same label as the ServiceType.JIANFA case below,
        // whatever the order holds.
        iv_content.setImageResource(OrderImgresIdUtils.getOrderImgresId(0));
        tv_name.setText("服务项目：剪发");
        tv_price.setText("价格:￥"+ PriceUtils.fen2yuan(orderWrapper.price));
    }
    public void bindView(Context ctx, PriceMenuItemPartial item){
        // Measuring the parent with UNSPECIFIED gives iv_content a measured size before layout,
        // which each case below passes to ImageViewUtils.show as target dimensions.
        ViewParent parent = iv_content.getParent();
        if(parent!=null && parent instanceof View){
            ((View) parent).measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        }
        // Each known ServiceType maps to a resource index from 0 to 4 and a label; any other
        // itemType leaves the image and name as they were, while the price is still set.
        switch (item.itemType){
            case ServiceType.JIANFA:
                ImageViewUtils.show(ctx, OrderImgresIdUtils.getOrderImgresId(0), iv_content, ViewCompat.getMeasuredWidthAndState(iv_content), ViewCompat.getMeasuredHeightAndState(iv_content));
                tv_name.setText("服务项目：剪发");
                break;
            case ServiceType.TANGFA:
                ImageViewUtils.show(ctx, OrderImgresIdUtils.getOrderImgresId(1), iv_content, ViewCompat.getMeasuredWidthAndState(iv_content),ViewCompat.getMeasuredHeightAndState(iv_content));
                tv_name.setText("服务项目：烫发");
                break;
            case ServiceType.RANFA:
                ImageViewUtils.show(ctx, OrderImgresIdUtils.getOrderImgresId(2), iv_content, ViewCompat.getMeasuredWidthAndState(iv_content), ViewCompat.getMeasuredHeightAndState(iv_content));
                tv_name.setText("服务项目：染发");
                break;
            case ServiceType.HULI:
                ImageViewUtils.show(ctx, OrderImgresIdUtils.getOrderImgresId(3), iv_content, ViewCompat.getMeasuredWidthAndState(iv_content), ViewCompat.getMeasuredHeightAndState(iv_content));
                tv_name.setText("服务项目：护理");
                break;
            case ServiceType.ZAOXING:
                ImageViewUtils.show(ctx, OrderImgresIdUtils.getOrderImgresId(4), iv_content, ViewCompat.getMeasuredWidthAndState(iv_content), ViewCompat.getMeasuredHeightAndState(iv_content));
                tv_name.setText("服务项目：造型");
                break;
        }
        tv_price.setText("价格:￥"+ PriceUtils.fen2yuan(item.currentPrice));
    }
}
