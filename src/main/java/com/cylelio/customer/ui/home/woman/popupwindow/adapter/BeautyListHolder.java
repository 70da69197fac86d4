/*
 * A list-row holder for a Beauty. The constructor finds the views and hides the selection marker.
 * initView sizes the image from screen metrics, sets the marker's width to the image width, and
 * fills in the thumbnail, count, name, price and sale texts. Finally it shows the marker exactly
 * when the item's isChoose flag is set. The adapter reads rl_view's visibility to tell whether a
 * row is chosen.
 */
package com.cylelio.customer.ui.home.woman.popupwindow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.Beauty;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;

class BeautyListHolder extends RecyclerView.ViewHolder implements StringConstant {
    private ImageView iv_content;
    private TextView tv_dianzhan;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_usenum;
    public View rl_view;

    public BeautyListHolder(View itemView) {
        super(itemView);

        iv_content = (ImageView) itemView.findViewById(R.id.xfe_beauty_iv_content);
        tv_dianzhan = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_dianzhan);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_price);
        tv_usenum = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_usenum);
        rl_view = itemView.findViewById(R.id.xfe_beauty_rl_view);

        // Kept hidden until initView decides from isChoose.
        rl_view.setVisibility(View.GONE);
    }

    public void initView(Context context, Beauty beauty) {
        // The image width and height come from screen metrics through MetricsUtils. The marker
        // below is then sized from the same width.
        int imgWidth = MetricsUtils.getWidth(context, 50, 2);
        int imgHeight = MetricsUtils.getHeight(imgWidth, 1.0F);
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
        // The cast requires rl_view's parent to be a RelativeLayout. Only the width is changed, so
        // the XML height stays.
        RelativeLayout.LayoutParams rl_param = (RelativeLayout.LayoutParams) rl_view.getLayoutParams();
        rl_param.width = imgWidth;
        rl_view.setLayoutParams(rl_param);
        ImageViewUtils.show(context, beauty.imgurl, iv_content);
        tv_dianzhan.setText(String.valueOf(beauty.shouchangs));
        tv_name.setText(beauty.name);
        tv_price.setText("￥" + beauty.minprice);
        tv_usenum.setText(beauty.sale + "人做过");

        // Both branches are needed because holders are recycled. Without the GONE branch, a reused
        // row would keep the marker of the item it showed before.
        rl_view.setVisibility(beauty.isChoose ? View.VISIBLE : View.GONE);
    }
}
