/*
 * Shows the customer's profile and lets the user replace the avatar. Each onResume fetches the
 * customer detail, stores parts of it in the User singleton, and binds it to the holder, which
 * returns the wrapper used for later updates. Tapping the avatar opens a popup that offers an
 * album pick or a camera shot. onActivityResult turns the result into a File. uploadImage gets an
 * upload token, names the file by its MD5 hash, and uploads it with UploadManager. It then points
 * wrapper.avatar at the new key and sends a detail update, which refetches the profile on success.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.CustomerInformationWrapper;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.PutUserInfoRequest;
import com.ralnetix.common.popupwindow.ListPopupWindow;
import com.ralnetix.common.popupwindow.PopupWindowHolder;
import com.ralnetix.common.utils.wayutils.DialogUtils;
import com.ralnetix.common.utils.wayutils.ImageIntentUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.common.global.RequestCode;
import com.ralnetix.protocol.request.CustomerDetailRequest;
import com.ralnetix.protocol.request.CustomerDetailRoboSpiceRequest;
import com.ralnetix.protocol.request.CustomerDetailUpdateRequest;
import com.ralnetix.protocol.request.CustomerDetailUpdateRoboSpiceRequest;
import com.ralnetix.protocol.request.SystemSevenbullTokenRequest;
import com.ralnetix.protocol.request.SystemSevenbullTokenRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerDetailResponse;
import com.ralnetix.protocol.response.CustomerDetailUpdateResponse;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.utils.MainRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class WoDetailsActivity extends WoActivity implements View.OnClickListener{

	private WoDetailsHolder woDetailsHolder;
	private ListPopupWindow popupWindow;
	private PopupWindowHolder popupWindowHolder;
	private CustomerInformationWrapper wrapper;
	/**
	 * imageUri holds the camera target set in onClick before the capture; for album picks it is
	 * overwritten with the picked content Uri and then with its file path.
	 */
	private String imageUri;
	/**
	 * uploadManager is created on the first successful token response and reused for later
	 * uploads.
	 */
	private  UploadManager uploadManager;
	private UserResponse userResponse;

	public static Intent newIntent(Context ctx){
		return new Intent(ctx, WoDetailsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xfe_main_wo_details);
		woDetailsHolder = new WoDetailsHolder(this);
		setTitle("个人资料");
		// The popup is given this activity as its click listener, so its buttons are routed
		// through onClick.
		popupWindow = new ListPopupWindow(this, this);
		popupWindowHolder = popupWindow.getHolder();
		//设置点击头像的点击事件
		woDetailsHolder.bt_img.setOnClickListener(this);
	}

	/**
	 * 数据请求，将用户信息拿到，并且绑定到界面上
	 */
	private void getUserInfo(){
		CustomerDetailRequest request = new CustomerDetailRequest();
		request.accessToken =  User.getInstance().getToken(this);
		// The cache key is built from the request class name and the token by Arrays.toString; for
		// a token "abc" it reads "[<class name>, abc]". With the one-second expiry, cached data
		// older than that is not reused.
		String key = Arrays.toString(new Object[]{request.getClass().getName(), request.accessToken});
		CustomerDetailRoboSpiceRequest roboSpiceRequest = new CustomerDetailRoboSpiceRequest(request);

		getSpiceManager().execute(roboSpiceRequest, key, DurationInMillis.ONE_SECOND, new MainRequestListener<CustomerDetailResponse>(this) {
			@Override
			public void onSuccess(CustomerDetailResponse customerDetailResponse) {
				User.getInstance().setIsLogin(WoDetailsActivity.this.getContext(), true);
				User.getInstance().setUserName(WoDetailsActivity.this.getContext(), customerDetailResponse.nickName);
				User.getInstance().setUserImag(WoDetailsActivity.this.getContext(), customerDetailResponse.avatar);
				// Gender code 1 is stored as "男", code 2 as "女", and any other code as an empty
				// string.
				User.getInstance().setSex(WoDetailsActivity.this.getContext(),
						customerDetailResponse.gender == 1 ? "男" : customerDetailResponse.gender == 2 ? "女" : "");
				User.getInstance().setUserphone(WoDetailsActivity.this.getContext(), customerDetailResponse.phoneNum);
				// wrapper is assigned only here, so until the first fetch succeeds it stays null
				// and the upload callback sends no update.
				wrapper = woDetailsHolder.bindView(WoDetailsActivity.this.getContext(), customerDetailResponse);
			}

			@Override
			public void onFailure(SpiceException spiceException) {
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The fetch runs on every resume, so the screen is refreshed after returning from the
		// gender editor or the camera.
		getUserInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed results are ignored.
		if(resultCode == RESULT_OK){
			switch (requestCode){
				// 从相册选择图片
				case RequestCode.IMG_CHOOSE_ALBUM:
					imageUri = String.valueOf(intent.getData());
					// The picker returns a content Uri, and the DATA column gives its file path;
					// if the query returns no rows, the File is built from the Uri string itself.
					Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
							                              Uri.parse(imageUri), null);
					if(cursor.getCount() > 0){
						cursor.moveToNext();
						imageUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
					cursor.close();
					final File possibleImageFile = new File(imageUri);
					uploadImage(possibleImageFile);
					break;
				// 拍照
				case RequestCode.IMG_TAKE_PHOTO:
					// This depends on the Uri stored in onClick before the camera was launched; if
					// it is empty, nothing is uploaded.
					if(!TextUtils.isEmpty(imageUri)){
						final File f = new File(Uri.parse(imageUri).getPath());
						uploadImage(f);
					}
					break;
				default:
					break;
			}
		}
	}
	/**
	 * 图片上传
	 */
	public void uploadImage(final File file){
		// The dialog is dismissed on token failure, on an IOException while hashing, or in the
		// upload completion callback.
		final ProgressDialog dialog = DialogUtils.creat(this, "Loading...");
		// 获取上传token
		SystemSevenbullTokenRequest systemSevenbullTokenRequest = new SystemSevenbullTokenRequest();
		systemSevenbullTokenRequest.accessToken = User.getInstance().getToken(this);
		SystemSevenbullTokenRoboSpiceRequest systemSevenbullTokenRoboSpiceRequest =
				new SystemSevenbullTokenRoboSpiceRequest(systemSevenbullTokenRequest);
		getSpiceManager().execute(systemSevenbullTokenRoboSpiceRequest, new MainRequestListener<SystemSevenbullTokenResponse>(this) {
			@Override
			public void onSuccess(SystemSevenbullTokenResponse systemSevenbullTokenResponse) {
				//拿到token,获取文件MD5,上传图片
				if(uploadManager == null){
					uploadManager = new UploadManager();
				}
				//此处得到的是对象是第一次的引用地址,finally处关闭流
				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(file);
					// The file content is hashed to 32 hex characters, which become the storage
					// key, so identical images get the same key; URL-encoding does not change hex
					// characters.
					byte[] md5Bytes = DigestUtils.md5(fileInputStream);
					char[] encodeBytes = Hex.encodeHex(md5Bytes);
					String md5 = new String(encodeBytes);
					String key = URLEncoder.encode(md5, "utf-8");
					uploadManager.put(file, key, systemSevenbullTokenResponse.updateToken, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							// There are three outcomes: a successful upload with a bound wrapper
							// sends the update, a failed upload shows its error, and a successful
							// upload with a null wrapper only dismisses the dialog.
							if(info.isOK() && wrapper != null){
								// The avatar becomes a fixed prefix followed by the uploaded key.
								wrapper.avatar = "http://avatar-cdn.example/" + key;
								// 上传服务器,成功后拿到田间修改效果
								CustomerDetailUpdateRequest r = wrapper.createCustomerDetailUpdateRequest(User.getInstance().getToken(WoDetailsActivity.this.getContext()));
								CustomerDetailUpdateRoboSpiceRequest request = new CustomerDetailUpdateRoboSpiceRequest(r);
								getSpiceManager().execute(request, new MainRequestListener<CustomerDetailUpdateResponse>(WoDetailsActivity.this.getContext()) {
									@Override
									public void onSuccess(CustomerDetailUpdateResponse customerDetailUpdateResponse) {
										// The refetch rebinds the view, so the new avatar appears.
										getUserInfo();
									}

									@Override
									public void onFailure(SpiceException spiceException) {
									}
								});
							}else if(!info.isOK()){
								ToastUtils.show(WoDetailsActivity.this.getContext(), info.error);
							}
							// The dialog is dismissed here whether the upload succeeded or not. A
							// failed token request dismisses it in onFailure.
							dialog.dismiss();
						}
					}, null);
				} catch (IOException e) {
					Logger.e(e);
					dialog.dismiss();
				}finally {
					// The stream was only used for hashing, since put receives the File;
					// closeQuietly also accepts the null left when the constructor throws.
					IOUtils.closeQuietly(fileInputStream);
				}
			}

			@Override
			public void onFailure(SpiceException spiceException) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the avatar button and the two popup buttons.
		if(view == woDetailsHolder.bt_img){
			popupWindow.show(woDetailsHolder.bt_img);
		}else if(view == popupWindowHolder.btChooseImg){
			popupWindow.dismiss();
			// The album selection comes back through onActivityResult.
			ImageIntentUtils.chooseImg(this);
		}else if(view == popupWindowHolder.btPaizhao){
			// The camera target Uri is kept so that onActivityResult (case IMG_TAKE_PHOTO) can find the
			// photo.
			imageUri = ImageIntentUtils.takePicture(this);
			popupWindow.dismiss();
		}
	}

	/**
	 * This sends a UserResponse through PutUserInfoRequest, with the given dialog handed to
	 * BaseRequestListener; on success it shows an avatar-changed toast and refetches the profile.
	 */
	private void putUserInfo(UserResponse information, final ProgressDialog dialog){

		PutUserInfoRequest request = new PutUserInfoRequest(
				User.getInstance().getToken(this), User.getInstance().getUserId(this), information);
		getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
			@Override
			public void onSuccess(BaseResponse baseResponse) {
				super.onSuccess(baseResponse);
				ToastUtils.show(WoDetailsActivity.this.getContext(), "头像修改成功");
				getUserInfo();
			}
		});
	}
}
