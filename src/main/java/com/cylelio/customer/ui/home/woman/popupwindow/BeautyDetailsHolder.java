/*
 * Binds one Beauty into the details layout. The constructor looks up every view once. It then
 * measures the whole item view, so that child heights are known before the view is shown. initView
 * sizes the image and its container from those heights and fills in the texts. It also wires the
 * confirm button so that it marks the item chosen and hands it to the listener.
 */
package com.cylelio.customer.ui.home.woman.popupwindow;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.framework.BaseViewItemFinder;
import com.ralnetix.common.network.entity.woman.Beauty;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;

import de.hdodenhof.circleimageview.CircleImageView;

public class BeautyDetailsHolder extends BaseViewItemFinder implements StringConstant {
    private ImageView iv_content;
    private CircleImageView iv_face;
    private TextView tv_price;
    private TextView tv_shopprice;
    private TextView tv_collection;
    private TextView tv_name;
    private TextView tv_usernum;
    private TextView tv_content;
    public TextView tv_confirm;
    public ImageView iv_cancel;
    private RelativeLayout rl_view;

    protected BeautyDetailsHolder(View itemView) {
        super(itemView);

        // The casts assume the layout's view types, and an id missing from the inflated layout
        // leaves its field null.
        iv_content = (ImageView) itemView.findViewById(R.id.xfe_beauty_iv_content);
        iv_face = (CircleImageView) itemView.findViewById(R.id.xfe_beauty_iv_face);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_price);
        tv_shopprice = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_shopprice);
        tv_collection = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_collection);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_name);
        tv_usernum = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_usernum);
        tv_content = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_content);
        tv_confirm = (TextView) itemView.findViewById(R.id.xfe_beauty_tv_confirm);
        iv_cancel = (ImageView) itemView.findViewById(R.id.xfe_beauty_iv_cancel);
        rl_view = (RelativeLayout) itemView.findViewById(R.id.xfe_beauty_rl_view);

        // A zero size with UNSPECIFIED mode lets each view take its own wanted size. Without this
        // measure, the measured height read from iv_face in initView would still be zero, because
        // the view has not been laid out yet.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemView.measure(w, h);
    }

    public void initView(final Context context, final Beauty beauty, final OnChooseClickListener onChooseClickListener) {
        // The image height is derived from the width with a ratio argument of 1.0F. The container
        // height below is built on both values.
        int imgWidth = MetricsUtils.getWidth(context, 20, 1);
        int imgHeight = MetricsUtils.getHeight(imgWidth, 1.0F);
        // The cast only holds while rl_view sits directly in a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams rl_param = (LinearLayout.LayoutParams) rl_view.getLayoutParams();
        int face_height = ViewCompat.getMeasuredHeightAndState(iv_face);
        // The container holds the full image plus half the face height. For example, a 120 px face
        // and a 300 px image give 60 + 300 = 360 px.
        rl_param.height = face_height / 2 + imgHeight;
        rl_view.setLayoutParams(rl_param);

        // These new params replace any size, margins or rules from the XML, and they require
        // iv_content's parent to be a RelativeLayout.
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
        ImageViewUtils.show(context, beauty.imgurl, iv_content);
        RelativeLayout.LayoutParams face_param = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
        // Margins in LayoutParams are raw pixels, so this is 30 px on every screen density.
        face_param.topMargin = 30;
        iv_face.setLayoutParams(face_param);
        tv_collection.setText(String.valueOf(beauty.shouchangs));
        tv_content.setText(beauty.describe);
        tv_name.setText(beauty.name);
        tv_price.setText("￥" + beauty.minprice);
        tv_shopprice.setText("店面价￥" + beauty.maxprice);
        tv_usernum.setText(beauty.sale + "人做过");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button does nothing and isChoose stays as it was.
                // isChoose is set before the callback so the listener already sees the item as
                // chosen.
                if (onChooseClickListener != null) {
                    beauty.isChoose = true;
                    onChooseClickListener.onChoose(beauty);
                }
            }
        });
    }
}
