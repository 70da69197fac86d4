/*
 * Runs the screen where a customer reviews an order: three star ratings, a text, and up to three
 * photos taken with the camera or picked from the album. ReviewHolder owns the views, checks the
 * input and reads the scores, while this activity holds the picked files in listImgFiles and
 * handles submission. On commit it builds an OrderCommentRequest. Without photos it posts the
 * request at once. With photos, UploadTask first uploads each file: it fetches a token, keys the
 * file by its MD5, and collects the returned keys as image URLs on the request before posting it.
 * A successful post shows a toast and finishes the activity.
 */
package com.cylelio.customer.ui.order.review;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.FileResponse;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.entity.order.PostReview;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.request.UploadImageRequest;
import com.ralnetix.common.network.request.order.PostReviewRequest;
import com.ralnetix.common.popupwindow.ListPopupWindow;
import com.ralnetix.common.popupwindow.PopupWindowHolder;
import com.ralnetix.common.ui.menuholder.CommitHolder;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ImageIntentUtils;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.common.global.RequestCode;
import com.ralnetix.protocol.request.OrderCommentRequest;
import com.ralnetix.protocol.request.OrderCommentRoboSpiceRequest;
import com.ralnetix.protocol.request.SystemSevenbullTokenRequest;
import com.ralnetix.protocol.request.SystemSevenbullTokenRoboSpiceRequest;
import com.ralnetix.protocol.response.OrderCommentResponse;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.order.OrderActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

public class ReviewActivity extends OrderActivity implements Toolbar.OnMenuItemClickListener,View.OnClickListener{

  private ReviewHolder     reviewHolder;
  private CommitHolder     commitHolder;
  private PopupWindowHolder popupWindowHolder;
  private ListPopupWindow listPopupWindow;
  /**
   * Holds the camera output location returned by takePicture, or the album URI string after a
   * pick. It is saved in onSaveInstanceState and restored in onCreate.
   */
  private String           imgurl;//文件的路径
  private ProgressDialog dialog;

  @Deprecated
  private Order order;

  @Deprecated
  private PostReview postReview;

  private OrderDetailWrapper orderDetailWrapper;

  private OrderCommentRequest orderCommentRequest;

  private UploadManager uploadManager;

  /**
   * The order in which files are added decides which image slot shows each file and the order in
   * which uploads start.
   */
  private List<File> listImgFiles;//上传的图片 文件实体

  /**
   * A new latch is made for each UploadTask run and counted down once per upload completion.
   */
  private CountDownLatch latch;

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, ReviewActivity.class);

    return intent;
  }

  /**
   * This factory sets the "order_details" extra that onCreate reads into orderDetailWrapper.
   */
  public static Intent newIntent(Context ctx,OrderDetailWrapper detailWrapper){
    Intent intent=new Intent(ctx,ReviewActivity.class)
            .putExtra("order_details", detailWrapper);
    return intent;
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xfe_order_review_activity);
    reviewHolder=new ReviewHolder(this);
    setTitle("评价");

    //order_review 已经废弃
    order=getIntent().getParcelableExtra("order_review");

    // The wrapper feeds ReviewHolder.bindView for the barber lookup, and later supplies the order
    // id for the comment request.
    orderDetailWrapper=getIntent().getParcelableExtra("order_details");

    // Restoring imgurl matters if the activity is recreated while the camera is open, because the
    // photo-result branch builds the file from this value.
    if(savedInstanceState!=null){
      imgurl=savedInstanceState.getString("imgurl");
    }

    reviewHolder.bindView(ReviewActivity.this,getSpiceManager(),orderDetailWrapper);

    listPopupWindow=new ListPopupWindow(ReviewActivity.this,ReviewActivity.this);

    popupWindowHolder=listPopupWindow.getHolder();

    listImgFiles=new ArrayList<>();

    // All three slots go to onClick, which opens the same popup anchored on the tapped slot.
    reviewHolder.iv_img1.setOnClickListener(ReviewActivity.this);
    reviewHolder.iv_img2.setOnClickListener(ReviewActivity.this);
    reviewHolder.iv_img3.setOnClickListener(ReviewActivity.this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("imgurl", imgurl);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    reviewHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_commit);
    reviewHolder.toolbar.setOnMenuItemClickListener(this);
    commitHolder=new CommitHolder(reviewHolder.toolbar);
    commitHolder.initMenu(false);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.xfe_menu_common_commit) {
      if(reviewHolder.isConfirmInfo()){
        dialog= DialogUtils.creat(getContext(),"Loading...");
        orderCommentRequest=getPostReview(orderDetailWrapper);
        // Both branches need dialog to have been created first, because the post callbacks and
        // UploadTask's onPostExecute dismiss it.
        if(listImgFiles.size()>0){
          AsyncTaskCompat.executeParallel(new UploadTask(),listImgFiles.toArray(new File[listImgFiles.size()]));
        }else{
          postReview(orderCommentRequest);
        }
      }
    }
    return true;
  }

  @Override public void onClick(View v) {
    // Once three files are held, every click is ignored, including the popup buttons, which caps
    // the attachments at the three slots.
    if(listImgFiles.size()==3){
      return;
    }

    if(v==reviewHolder.iv_img1){
      listPopupWindow.show(reviewHolder.iv_img1);
    }else if(v==reviewHolder.iv_img2){
      listPopupWindow.show(reviewHolder.iv_img2);
    }else if(v==reviewHolder.iv_img3){
      listPopupWindow.show(reviewHolder.iv_img3);
    }else if(v == popupWindowHolder.btPaizhao){
      // The returned location is kept so that the IMG_TAKE_PHOTO result can turn it into a file.
      imgurl=ImageIntentUtils.takePicture(ReviewActivity.this);
      listPopupWindow.dismiss();
    }else if(v==popupWindowHolder.btChooseImg){
      ImageIntentUtils.chooseImg(ReviewActivity.this);
      listPopupWindow.dismiss();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // IMG_CHOOSE_ALBUM and IMG_TAKE_PHOTO are the request codes for the album pick and the camera shot. imgurl has to be
    // set by the takePicture call before the 257 result arrives.
    if(resultCode==RESULT_OK){
      // Only RESULT_OK is handled, so a cancelled pick or photo adds nothing.
      switch (requestCode){
        case RequestCode.IMG_CHOOSE_ALBUM://相册选图
          imgurl=String.valueOf(data.getData());
          File file=reviewHolder.getAlbumImg(imgurl);
          listImgFiles.add(file);
          break;
        case RequestCode.IMG_TAKE_PHOTO://拍照
          listImgFiles.add(reviewHolder.geteTakePhonto(imgurl));
          break;
      }

      // Files are painted into slots by index, so the n-th file added lands in the n-th slot
      // whichever slot was tapped. For example, tapping the third slot first still fills the first
      // slot.
      for(int i=0;i<listImgFiles.size();i++){
        setImgeFile(listImgFiles.get(i),reviewHolder.listImgs.get(i));
      }
    }
  }

  /**
   * Sends the file as an UploadImageRequest through the spice manager, and the listener receives
   * the FileResponse.
   */
  public void uploadImage(File file, BaseRequestListener<FileResponse> listener) {
    UploadImageRequest imageRequest = new UploadImageRequest(file);
    getSpiceManager().execute(imageRequest, listener);
  }

  /**
   * Fetches an upload token first, then names the file by the hex MD5 of its bytes. The same image
   * therefore always gets the same key. If the token request or the hashing fails, upCompletionHandler
   * is called with a null key.
   */
  public void uploadImage(final File file, final UpCompletionHandler upCompletionHandler) {
    // The upload manager is created on first use and reused for later uploads.
    if(uploadManager == null)uploadManager = new UploadManager();
    SystemSevenbullTokenRequest systemSevenbullTokenRequest = new SystemSevenbullTokenRequest();
    systemSevenbullTokenRequest.accessToken = User.getInstance().getToken(this);

    SystemSevenbullTokenRoboSpiceRequest spiceRequest = new SystemSevenbullTokenRoboSpiceRequest(systemSevenbullTokenRequest);
    getSpiceManager().execute(spiceRequest, new MainRequestListener<SystemSevenbullTokenResponse>(this) {
      @Override public void onSuccess(SystemSevenbullTokenResponse systemSevenbullTokenResponse) {
        String token = systemSevenbullTokenResponse.updateToken;
        try {
          FileInputStream inputStream = new FileInputStream(file);
          // MD5 gives 16 bytes, which hex-encode to 32 lowercase characters. URL-encoding leaves
          // those characters unchanged.
          String key = new String(Hex.encodeHex(DigestUtils.md5(inputStream)));
          key = URLEncoder.encode(key,"utf-8");
          // The options argument is null, and the caller's handler is passed straight through to
          // receive the upload result.
          ReviewActivity.this.uploadManager.put(file, key, token, upCompletionHandler, null);
        } catch (IOException e) {
          e.printStackTrace();
          upCompletionHandler.complete(null, null, null);
        }
      }

      @Override public void onFailure(SpiceException spiceException) {
          upCompletionHandler.complete(null, null, null);
      }
    });
  }

  private void setImgeFile(File file,ImageView imageView){
    // A null or missing file leaves the slot's image unchanged.
    if(file!=null&&file.exists()){
      ImageViewUtils.setImgeFile(ReviewActivity.this,file,imageView);
    }
  }

  @Deprecated private void postReview(PostReview postReview) {
    PostReviewRequest reviewRequest = new PostReviewRequest(postReview);
    getSpiceManager().execute(reviewRequest, new BaseRequestListener<BaseResponse>(this,dialog) {
      @Override public void onSuccess(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        ToastUtils.show(ReviewActivity.this.getContext(),"评论成功");
        ReviewActivity.this.finish();
      }
    });
  }

  private void postReview(OrderCommentRequest commentRequest){
    OrderCommentRoboSpiceRequest spiceRequest=new OrderCommentRoboSpiceRequest(commentRequest);
    // On failure only the dialog is dismissed, so the user stays on the screen with the input kept
    // and can commit again.
    getSpiceManager().execute(spiceRequest,new MainRequestListener<OrderCommentResponse>(this) {
      @Override public void onSuccess(OrderCommentResponse orderCommentResponse) {
        ReviewActivity.this.dialog.dismiss();
        ToastUtils.show(ReviewActivity.this.getContext(),"评论成功");
        ReviewActivity.this.finish();
      }

      @Override public void onFailure(SpiceException spiceException) {
        ReviewActivity.this.dialog.dismiss();
      }
    });
  }

  /**
   * Takes the barber only from the first service, so services must have at least one entry. The
   * barber fields are set only when they are non-empty, and the scores are rounded but not
   * doubled.
   */
  @Deprecated  private PostReview getPostReview(Order order) {
    PostReview postReview = new PostReview();
    postReview.nickname = order.username;
    postReview.oorderid = order.objectId;
    postReview.oshopid = order.oshopid;
    postReview.ouserid = order.userid;
    postReview.userimgurl = User.getInstance().getUserImag(this);
    postReview.servicecore = reviewHolder.getfuwuStarcore();
    postReview.environmentcore = reviewHolder.gethuanjingcore();
    postReview.technologycore = reviewHolder.getjishucore();
    postReview.review = reviewHolder.getReviewInfo();
    ServiceOrder serviceOrder = order.services.get(0);
    if (!TextUtils.isEmpty(serviceOrder.barberid))
      postReview.obarberid = serviceOrder.barberid;
    if (!TextUtils.isEmpty(serviceOrder.barbername))
      postReview.barbername = serviceOrder.barbername;

    return postReview;
  }

  /**
   * Each rating is rounded and then doubled, so 3.5 stars rounds to 4 and is sent as 8, and 5
   * stars is sent as 10.
   */
  private OrderCommentRequest getPostReview(OrderDetailWrapper order) {
    OrderCommentRequest commentRequest = new OrderCommentRequest();
    commentRequest.accessToken = User.getInstance().getToken(this);
    commentRequest.orderId = order.orderID;
    commentRequest.commentContent = reviewHolder.getReviewInfo();
    commentRequest.environmentLevel = reviewHolder.gethuanjingcore() * 2;
    commentRequest.serviceLevel = reviewHolder.getfuwuStarcore() * 2;
    commentRequest.techLevel = reviewHolder.getjishucore() * 2;
    return commentRequest;
  }


  /**
   * Runs the uploads off the main thread and blocks until every file has completed. It then
   * attaches the URLs to the orderCommentRequest that onMenuItemClick built, and posts it.
   */
  private class UploadTask extends AsyncTask<File, Void, Void> {
    @Override protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override protected Void doInBackground(File... params) {
      try {
        final List<String> imgurls = new ArrayList<>();
        // The count equals the number of files. A callback that never fires leaves await blocked.
        latch = new CountDownLatch(params.length);
        for (File f : params) {
          uploadImage(f, new UpCompletionHandler() {
            @Override public void complete(String key, ResponseInfo info, JSONObject response) {
              // The URL is added on every completion with a key, whatever info reports. The URL order
              // follows completion order, not file order.
              if (key != null) {
                imgurls.add("http://images.example/" + key);
              }
              latch.countDown();
            }
          });
        }
        // If this wait is interrupted, the catch block runs and the review is not posted.
        latch.await();
        // Files whose upload produced no key are left out, so this list can be shorter than the
        // file count, or empty.
        orderCommentRequest.commentImgUrl=imgurls;
        postReview(orderCommentRequest);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Runs after doInBackground returns, whether or not the review post has finished.
      dialog.dismiss();
    }
  }
}
