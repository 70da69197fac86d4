/*
 * Fills one comment row from either of two data shapes: initView takes a Review and bindView takes
 * an OrderCommentPartial, and apart from field names both run the same steps. Each makes the three
 * picture slots squares of one computed side and shows up to three pictures. Unused slots are set
 * INVISIBLE so the filled ones keep their places, and the whole picture strip is set GONE when
 * there are no pictures. Then the avatar, name, text, rating and time are set. Views are looked up
 * once in the constructor and reused each time the row is recycled.
 */
package com.cylelio.customer.ui.home.comment.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnetix.common.network.entity.order.Review;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.TimeUtils;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;
import com.cylelio.customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

class CommentHolder extends RecyclerView.ViewHolder {
    private CircleImageView iv_face;
    private TextView tv_username;
    private TextView tv_time;
    private TextView tv_content;
    private RatingBar ratingBar;
    /**
     * Holds exactly the three picture slots in the order img1, img2, img3, and the bind methods
     * index 0 to 2 directly.
     */
    private List<ImageView> imageViewPluses;
    /**
     * Container of the three slots, switched as a whole between VISIBLE and GONE.
     */
    private View img_view;

    public CommentHolder(View itemView) {
        super(itemView);
        this.iv_face = (CircleImageView) itemView.findViewById(R.id.xfe_comment_iv_face);
        this.tv_username = (TextView) itemView.findViewById(R.id.xfe_comment_tv_username);
        this.tv_time = (TextView) itemView.findViewById(R.id.xfe_comment_tv_time);
        this.tv_content = (TextView) itemView.findViewById(R.id.xfe_comment_tv_content);

        this.ratingBar = (RatingBar) itemView.findViewById(R.id.xfe_comment_rb_star);
        this.imageViewPluses = new ArrayList<>();
        this.imageViewPluses.add((ImageView) itemView.findViewById(R.id.xfe_comment_iv_img1));
        this.imageViewPluses.add((ImageView) itemView.findViewById(R.id.xfe_comment_iv_img2));
        this.imageViewPluses.add((ImageView) itemView.findViewById(R.id.xfe_comment_iv_img3));
        this.img_view = itemView.findViewById(R.id.xfe_comment_img_view);
        // The bind methods read iv_face's measured width, which is 0 for a view that has never
        // been measured, so this call comes before any bind.
        MetricsUtils.measureChildren(itemView);
    }

    public void initView(Context context, Review review) {
        // The slot side comes from MetricsUtils.getWidth with the face view's measured width plus
        // 20 and a count of 3, and bindView repeats the same computation.
        int width = MetricsUtils.getWidth(context, ViewCompat.getMeasuredWidthAndState(iv_face) + 20, 3);
        // The cast requires each slot's parent to be a LinearLayout, or a ClassCastException is
        // thrown here. Giving width and height the same value keeps each slot square.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageViewPluses.get(0).getLayoutParams();
        params1.width = width;
        params1.height = width;
        imageViewPluses.get(0).setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageViewPluses.get(1).getLayoutParams();
        params2.width = width;
        params2.height = width;
        imageViewPluses.get(1).setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageViewPluses.get(2).getLayoutParams();
        params3.width = width;
        params3.height = width;
        imageViewPluses.get(2).setLayoutParams(params3);

        if (review.imgurls != null && !review.imgurls.isEmpty()) {
            img_view.setVisibility(View.VISIBLE);
            // reset visibility left over from a recycled item
            for (ImageView imageView : imageViewPluses) {
                imageView.setVisibility(View.VISIBLE);
            }
            // Exactly one or two pictures blank out the remaining slots. Three or more fall to the
            // last branch, which shows only the first three, so a review with 5 urls shows urls 0
            // to 2.
            if (review.imgurls.size() == 1) {
                ImageViewUtils.showCrop(context, review.imgurls.get(0), imageViewPluses.get(0));
                imageViewPluses.get(1).setVisibility(View.INVISIBLE);
                imageViewPluses.get(2).setVisibility(View.INVISIBLE);
            } else if (review.imgurls.size() == 2) {
                ImageViewUtils.showCrop(context, review.imgurls.get(0), imageViewPluses.get(0));
                ImageViewUtils.showCrop(context, review.imgurls.get(1), imageViewPluses.get(1));
                imageViewPluses.get(2).setVisibility(View.INVISIBLE);
            } else {
                ImageViewUtils.showCrop(context, review.imgurls.get(0), imageViewPluses.get(0));
                ImageViewUtils.showCrop(context, review.imgurls.get(1), imageViewPluses.get(1));
                ImageViewUtils.showCrop(context, review.imgurls.get(2), imageViewPluses.get(2));
            }
        } else {
            img_view.setVisibility(View.GONE);
        }

        ImageViewUtils.showCrop(context, review.userimgurl, iv_face);
        tv_username.setText(review.nickname);
        tv_content.setText(review.review);
        ratingBar.setRating(review.starcore);
        tv_time.setText(TimeUtils.parseDatetoString(TimeUtils.parseDate(review.createdAt)));
    }

    public void bindView(Context context, OrderCommentPartial review) {
        int width = MetricsUtils.getWidth(context, ViewCompat.getMeasuredWidthAndState(iv_face) + 20, 3);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageViewPluses.get(0).getLayoutParams();
        params1.width = width;
        params1.height = width;
        imageViewPluses.get(0).setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageViewPluses.get(1).getLayoutParams();
        params2.width = width;
        params2.height = width;
        imageViewPluses.get(1).setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageViewPluses.get(2).getLayoutParams();
        params3.width = width;
        params3.height = width;
        imageViewPluses.get(2).setLayoutParams(params3);

        // CollectionUtils.isEmpty treats null as empty, so a missing list also hides the picture
        // strip.
        if (!CollectionUtils.isEmpty(review.commentImgUrlList)) {
            img_view.setVisibility(View.VISIBLE);
            // reset visibility left over from a recycled item
            for (ImageView imageView : imageViewPluses) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (review.commentImgUrlList.size() == 1) {
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(0), imageViewPluses.get(0));
                imageViewPluses.get(1).setVisibility(View.INVISIBLE);
                imageViewPluses.get(2).setVisibility(View.INVISIBLE);
            } else if (review.commentImgUrlList.size() == 2) {
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(0), imageViewPluses.get(0));
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(1), imageViewPluses.get(1));
                imageViewPluses.get(2).setVisibility(View.INVISIBLE);
            } else {
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(0), imageViewPluses.get(0));
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(1), imageViewPluses.get(1));
                ImageViewUtils.showCrop(context, review.commentImgUrlList.get(2), imageViewPluses.get(2));
            }
        } else {
            img_view.setVisibility(View.GONE);
        }

        ImageViewUtils.showCrop(context, review.customAvatar, iv_face);
        tv_username.setText(review.customName);

        tv_content.setText(review.commentContent);
        // Integer division halves commentLevel and drops the remainder before setRating, so a
        // level of 10 shows 5 stars and a level of 7 shows 3.
        ratingBar.setRating(review.commentLevel.intValue() / 2);
        // Disabled so the bar only displays the score and takes no touch input. initView leaves
        // the bar's enabled state as it was.
        ratingBar.setEnabled(false);
        // commentTime goes through Date's millisecond constructor, so it is read as milliseconds
        // since the epoch.
        tv_time.setText(TimeUtils.parseDatetoString(new Date(review.commentTime)));
    }
}
