/*
 * Fills the header row with a square image pager plus price, name, order-count and description
 * texts. Both initView overloads size the pager and its parent to one width from MetricsUtils.
 * When the context is an XFEActivity, they attach a FragmentStatePagerAdapter on that activity's
 * support fragment manager, whose ImageItemFragment pages are created on first request and kept in
 * an array. ModelWorksAdapter calls the HairStyleDetailResponse overload; the HairStyle one is
 * deprecated.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.ui.fragment.ImageItemFragment;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEActivity;

import java.util.Collections;

import org.apache.commons.collections4.CollectionUtils;

public class ModelWorksHeadHolder extends RecyclerView.ViewHolder {

    private RelativeLayout iv_parent;
    private ViewPager iv_content;
    private TextView tv_price;
    private TextView tv_name;
    private TextView tv_usenum;
    private TextView tv_content;


    public ModelWorksHeadHolder(View itemView) {
        super(itemView);
        iv_content = (ViewPager) itemView.findViewById(R.id.xfe_model_iv_content);
        iv_parent = (RelativeLayout) itemView.findViewById(R.id.xfe_model_iv_parent);
        tv_price = (TextView) itemView.findViewById(R.id.xfe_model_tv_price);
        tv_name = (TextView) itemView.findViewById(R.id.xfe_model_tv_name);
        tv_usenum = (TextView) itemView.findViewById(R.id.xfe_model_tv_usenum);
        tv_content = (TextView) itemView.findViewById(R.id.xfe_model_tv_content);
    }


    @Deprecated
    public void initView(Context context, final HairStyle response) {
        final int width = MetricsUtils.getWidth(context, 0, 1);
        // Using the same width for both sides makes the image area square.
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        iv_parent.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Falls back to a one-item list holding the single imgurl, and writes it back into the
        // response so the page count and getItem read the same list.
        if (response.imgurls == null) {
            response.imgurls = Collections.singletonList(response.imgurl);
        }

        if (context instanceof XFEActivity) {
            // The array length fixes the page count. getItem fills a slot the first time the pager
            // asks for that position, so later requests for it get the same fragment instance.
            final Fragment[] fragments = new Fragment[response.imgurls.size()];
            iv_content.setAdapter(new FragmentStatePagerAdapter(((XFEActivity) context).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (fragments[position] == null) {
                        fragments[position] = ImageItemFragment.newInstance(response.imgurls.get(position), width, width);
                    }

                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }


            });
        }
        // Shows a min-to-max price range, with each end passed through PriceUtils.fen2yuan.
        tv_price.setText("￥" + PriceUtils.fen2yuan(response.minprice) + "-￥" + PriceUtils.fen2yuan(response.maxprice));
        tv_name.setText(response.name);
        // Reads as "N people have had it done", with N taken from sale.
        tv_usenum.setText("已" + response.sale + "人做过");
        tv_content.setText(response.describe);
    }
    public void initView(Context context, final HairStyleDetailResponse response) {
        final int width = MetricsUtils.getWidth(context, 0, 1);
        iv_content.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        iv_parent.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        // With no image URLs, the pager is skipped and only the price, name, count and description
        // texts are set.
        boolean hasImages = !CollectionUtils.isEmpty(response.hairstyleImgUrlList);

        // Without an XFEActivity the pager also gets no adapter, because the fragment manager
        // comes from that activity.
        if (hasImages && context instanceof XFEActivity) {
            final Fragment[] fragments = new Fragment[response.hairstyleImgUrlList.size()];
            iv_content.setAdapter(new FragmentStatePagerAdapter(((XFEActivity) context).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (fragments[position] == null) {
                        fragments[position] = ImageItemFragment.newInstance(response.hairstyleImgUrlList.get(position), width, width);
                    }

                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }


            });
        }
        // Shows a single price rather than a range; hairstylePrice is narrowed with intValue
        // before PriceUtils.fen2yuan.
        tv_price.setText("￥" + PriceUtils.fen2yuan(response.hairstylePrice.intValue()));
        tv_name.setText(response.hairstyleName);
        // Fills the same "N people have had it done" text, here from orderCount.
        tv_usenum.setText("已" + response.orderCount + "人做过");
        tv_content.setText(response.hairstyleDesc);
    }
}
