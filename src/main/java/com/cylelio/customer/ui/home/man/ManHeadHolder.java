/*
 * Sizes and wires the header row of the men's page: three option images for the 30, 60 and 90
 * choices and one image for the private option. initView reads the pixel size of two drawables
 * without decoding their pixels and derives heights that keep each drawable's aspect ratio. When
 * the context is an Activity, it also attaches click listeners that open TimeActivity with the
 * matching ManChoose, or MadeActivity for the private image.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.ui.home.privatemade.MadeActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;

public class ManHeadHolder extends RecyclerView.ViewHolder {
    private ImageView iv_30, iv_60, iv_90, iv_private;

    public ManHeadHolder(View view) {
        super(view);
        iv_30 = (ImageView) view.findViewById(R.id.xfe_man_iv_30);
        iv_60 = (ImageView) view.findViewById(R.id.xfe_man_iv_60);
        iv_90 = (ImageView) view.findViewById(R.id.xfe_man_iv_90);
        iv_private = (ImageView) view.findViewById(R.id.xfe_man_private);
    }

    public void initView(Context context) {
        //宽度等比例变换
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without loading the bitmap, so only the
        // size is read.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.xfe_men_30, options);
        // Width over height of the 30 drawable, so a 300x200 image gives 1.5. That one ratio sizes
        // all three option images.
        float scale = (float) options.outWidth / options.outHeight;
        int width = MetricsUtils.getWidth(context, 60, 3);
        int height = MetricsUtils.getHeight(width, scale);
        LinearLayout.LayoutParams params30 = (LinearLayout.LayoutParams) iv_30.getLayoutParams();
        // Only the height is set for the three options, and their widths stay as the layout gives
        // them.
        params30.height = height;
        iv_30.setLayoutParams(params30);

        LinearLayout.LayoutParams params60 = (LinearLayout.LayoutParams) iv_60.getLayoutParams();
        params60.height = height;
        iv_60.setLayoutParams(params60);
        LinearLayout.LayoutParams params90 = (LinearLayout.LayoutParams) iv_90.getLayoutParams();
        params90.height = height;
        iv_90.setLayoutParams(params90);

        BitmapFactory.Options options3 = new BitmapFactory.Options();
        options3.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.xfe_men_private, options3);
        LinearLayout.LayoutParams paramsPrivate = (LinearLayout.LayoutParams) iv_private.getLayoutParams();
        // The private image gets both width and height, from getWidth with 20 and 1 and from its
        // own drawable's ratio.
        paramsPrivate.width = MetricsUtils.getWidth(context, 20, 1);
        paramsPrivate.height = MetricsUtils.getHeight(paramsPrivate.width, (float) options3.outWidth / options3.outHeight);
        iv_private.setLayoutParams(paramsPrivate);

        // SceneChangeClickListenerImpl needs an Activity, so with any other context the images are
        // sized but get no click listeners.
        if (context instanceof Activity) {
            iv_30.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, TimeActivity.newIntent(context, ManChoose.MAN30)));
            iv_60.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, TimeActivity.newIntent(context, ManChoose.MAN60)));
            iv_90.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, TimeActivity.newIntent(context, ManChoose.MAN90)));
            iv_private.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, MadeActivity.newIntent(context)));
        }
    }
}
