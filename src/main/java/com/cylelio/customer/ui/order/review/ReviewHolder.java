/*
 * Finds the review screen's views in the given activity and holds the logic around them. The three
 * rating bars share one listener, which writes each bar's score into its own label. isConfirmInfo
 * gates submission, and the score and text getters feed the request that ReviewActivity builds.
 * bindView requests the barber's details and, on success, makes the complaint label dial the shop
 * number it returns. getAlbumImg and geteTakePhonto turn the location of a picked or captured
 * image into a File.
 */
package com.cylelio.customer.ui.order.review;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.utils.wayutils.CallPhoneUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberDetailRoboSpiceRequest;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.utils.MainRequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewHolder extends ToolbarFinder implements RatingBar.OnRatingBarChangeListener {

  private TextView tv_tousu;
  private EditText ed_pingjia;

  public ImageView iv_img1;
  public ImageView iv_img2;
  public ImageView iv_img3;

  /**
   * Holds the slots in order 1, 2, 3, and ReviewActivity fills them by index.
   */
  public List<ImageView> listImgs;

  private RatingBar rb_fuwu;
  private RatingBar rb_huanjing;
  private RatingBar rb_jishu;

  private TextView tv_fuwu;
  private TextView tv_huanjing;
  private TextView tv_jishu;

  private LinearLayout ll_container;

  protected ReviewHolder(Activity activity) {
    super(activity);
    ll_container=(LinearLayout) activity.findViewById(R.id.xfe_ll_container);
    ed_pingjia = (EditText) activity.findViewById(R.id.xfe_order_review_ed_pingjia);
    tv_tousu = (TextView) activity.findViewById(R.id.xfe_order_review_tv_tousu);

    listImgs=new ArrayList<>();
    iv_img1 = (ImageView) activity.findViewById(R.id.xfe_order_review_tv_shangchuan1);
    listImgs.add(iv_img1);
    iv_img2 = (ImageView) activity.findViewById(R.id.xfe_order_review_tv_shangchuan2);
    listImgs.add(iv_img2);
    iv_img3 = (ImageView) activity.findViewById(R.id.xfe_order_review_tv_shangchuan3);
    listImgs.add(iv_img3);

    rb_fuwu=(RatingBar) activity.findViewById(R.id.xfe_review_rb_fuwu);
    rb_huanjing=(RatingBar) activity.findViewById(R.id.xfe_review_rb_huanjing);
    rb_jishu=(RatingBar) activity.findViewById(R.id.xfe_review_rb_jishu);

    tv_fuwu=(TextView) activity.findViewById(R.id.xfe_review_tv_fuwu_score);
    tv_huanjing=(TextView) activity.findViewById(R.id.xfe_review_tv_huanjing_score);
    tv_jishu=(TextView) activity.findViewById(R.id.xfe_review_tv_jishu_score);

    initClick();
    // measure(0,0) passes unspecified specs, so the container gets a measured size from its
    // content before the first layout pass.
    ll_container.measure(0,0);
  }

  private void initClick(){
    rb_fuwu.setOnRatingBarChangeListener(this);
    rb_jishu.setOnRatingBarChangeListener(this);
    rb_huanjing.setOnRatingBarChangeListener(this);
  }

  /**
   * Makes the complaint label dial the order's shop number. A later successful bindView replaces
   * this listener.
   */
  public void initView(final Order order){

    tv_tousu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CallPhoneUtils.startCallPhone(activity,order.shopphonenum);
      }
    });
  }

  /**
   * Builds the barber detail request from the user's stored location and token and the wrapper's
   * barberId, then runs it on the given spice manager.
   */
  public void bindView(Context ctx, SpiceManager manager, OrderDetailWrapper wrapper) {
    final BarberDetailRequest request=new BarberDetailRequest();
    request.latitude = String.valueOf(User.getInstance().getLatitude());
    request.longitude = String.valueOf(User.getInstance().getLongitude());
    request.barberID=wrapper.barberId;
    request.accessToken=User.getInstance().getToken(ctx);
    Arrays.toString(new Object[]{request.getClass().getName(),request.latitude, request.longitude, request.barberID});
    BarberDetailRoboSpiceRequest roboSpiceRequest=new BarberDetailRoboSpiceRequest(request);

    manager.execute(roboSpiceRequest,new MainRequestListener<BarberDetailResponse>(ctx) {
      @Override public void onSuccess(final BarberDetailResponse barberDetailResponse) {

        tv_tousu.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            CallPhoneUtils.startCallPhone(ReviewHolder.this.activity,barberDetailResponse.shopTelNum);
          }
        });
      }
      // On failure the complaint label keeps any listener it had before, for example one set by
      // initView.
      @Override public void onFailure(SpiceException spiceException) {
        //do nothing
      }
    });
  }

  @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    if(ratingBar==rb_fuwu){
      // The label gets the float score plus a suffix, so 3.5 shows "3.5分" and 4 shows "4.0分".
      tv_fuwu.setText(rating+"分");
    }else if(ratingBar==rb_huanjing){
      tv_huanjing.setText(rating+"分");
    }else if(ratingBar==rb_jishu){
      tv_jishu.setText(rating+"分");
    }
  }

  /**
   * Queries the content URI and reads the file path from the DATA column of the first row. If the
   * query returns no rows, the URI string itself is used as the path.
   */
  public File getAlbumImg(String imgurl) {
    Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(), Uri.parse(imgurl), null);
    if (cursor.getCount() > 0) {
      cursor.moveToNext();
      imgurl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
    }
    return new File(imgurl);
  }

  public File geteTakePhonto(String imgurl){
    Uri uri=Uri.parse(imgurl);
    return new File(uri.getPath());
  }

  /**
   * Checks service, then technique, then environment, then the text. It shows a prompt only for
   * the first thing missing, and returns true only when all three ratings are nonzero and the text
   * is not empty.
   */
  public boolean isConfirmInfo() {
    if (rb_fuwu.getRating() == 0) {
      ToastUtils.show(activity, "请给服务打分(3分以上是满意，3分以下为不满意)");
    }else if(rb_jishu.getRating()==0){
      ToastUtils.show(activity, "请给技术打分(3分以上是满意，3分以下为不满意)");
    } else if (rb_huanjing.getRating() == 0) {
      ToastUtils.show(activity, "请给环境打分(3分以上是满意，3分以下为不满意)");
    } else if (TextUtils.isEmpty(ed_pingjia.getEditableText())) {
      ToastUtils.show(activity, "请输入评价内容");
    } else {
      return true;
    }
    return false;
  }

  public String getReviewInfo() {
    return ed_pingjia.getEditableText().toString();
  }

  public int getfuwuStarcore() {
    // Math.round on a float rounds halves up, so 3.5 gives 4 and 2.4 gives 2. The same rule
    // applies to the other two scores.
    return Math.round(rb_fuwu.getRating());
  }

  public int getjishucore() {
    return Math.round(rb_jishu.getRating());
  }

  public int gethuanjingcore() {
    return Math.round(rb_huanjing.getRating());
  }


}
