/*
 * Fills an order payment card: a header with the stylist and shop position, then one service row
 * per item, each inflated from xfe_order_pay_item_item into ll_view and bound by
 * PayItemSerivceHolder. The three entry points differ only in data source: initView reads a
 * ServiceOrder and its service contents, bindView shows a single row priced from an OrderWrapper,
 * and bindViews keeps the barber's price menu items whose ids appear in the order content. Rows
 * are appended to ll_view without clearing it, so each method adds to whatever rows an earlier
 * call left.
 */
package com.cylelio.customer.ui.home.woman.ordering;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.cylelio.customer.R;

public class PayItemHolder extends BaseViewItemFinder {
    private TextView tv_stylist;
    private TextView tv_position;
    private LinearLayout ll_view;
    public PayItemHolder(View rootView) {
        super(rootView);
        tv_stylist = (TextView) rootView.findViewById(R.id.xfe_pay_tv_stylist);
        tv_position = (TextView) rootView.findViewById(R.id.xfe_pay_tv_position);
        ll_view = (LinearLayout) rootView.findViewById(R.id.xfe_pay_ll_view);
    }
    public void initView(Context ctx, ServiceOrder serviceOrder){
        // With no barber name the label is the type plus a trailing space; otherwise type and name
        // are joined by a colon.
        if(TextUtils.isEmpty(serviceOrder.barbername)){
            tv_stylist.setText(serviceOrder.barbertype+" ");
        }else{
            tv_stylist.setText(serviceOrder.barbertype+":"+serviceOrder.barbername);
        }

        // Without a position only the shop name shows; with one, for shop A and position B the
        // text becomes /A/B.
        if(TextUtils.isEmpty(serviceOrder.barberposition)){
            tv_position.setText(serviceOrder.barbershopname);
        }else{
            tv_position.setText("/"+serviceOrder.barbershopname+"/"+serviceOrder.barberposition);
        }


        for(ServiceContent item:serviceOrder.serviceContents){
            // Inflating with attachToRoot false gives the row ll_view's layout params while
            // leaving the addView below as the only attach.
            View inflate = LayoutInflater.from(ctx).inflate(R.layout.xfe_order_pay_item_item,ll_view,false);
            PayItemSerivceHolder holder = new PayItemSerivceHolder(inflate);
            holder.initView(ctx,item);
            ll_view.addView(inflate);
        }
    }
    public void bindView(Context ctx, OrderWrapper orderWrapper, BarberDetailResponse detailResponse){
        tv_stylist.setText(detailResponse.barberName);
        tv_position.setText("/"+detailResponse.masterShopName+"/"+detailResponse.barberTitle);
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.xfe_order_pay_item_item,ll_view,false);
        PayItemSerivceHolder holder = new PayItemSerivceHolder(inflate);
        holder.bindView(ctx, orderWrapper);
        ll_view.addView(inflate);
    }
    public void bindViews(Context ctx,OrderWrapper orderWrapper, BarberDetailResponse detailResponse){
        tv_stylist.setText(detailResponse.barberName);
        tv_position.setText("/"+detailResponse.masterShopName+"/"+detailResponse.barberTitle);
        for(PriceMenuItemPartial item:detailResponse.priceMenu){
            // orderContent is read as semicolon-separated item ids; an empty string yields no
            // tokens and so no rows.
            String[] split = TextUtils.split(orderWrapper.orderContent, ";");
            for(String temp:split) {
                // Rows follow priceMenu order, not orderContent order: content 3;7 against menu
                // ids 7, 3, 5 adds row 7 then row 3. An id listed twice in the content adds two
                // rows.
                if (TextUtils.equals(String.valueOf(item.itemID), temp)) {
                    View inflate = LayoutInflater.from(ctx).inflate(R.layout.xfe_order_pay_item_item, ll_view, false);
                    PayItemSerivceHolder holder = new PayItemSerivceHolder(inflate);
                    holder.bindView(ctx, item);
                    ll_view.addView(inflate);
                }
            }
        }
    }
}
