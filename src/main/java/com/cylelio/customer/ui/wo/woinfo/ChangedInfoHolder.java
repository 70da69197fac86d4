/*
 * Wraps the single edit box of the profile edit screen. It maps a numeric field code, WoInfo.type,
 * to a profile field in both directions. bindView and initView fill the box from the field
 * selected by the code. isConfirmInfo and getContent check and read the box. Each putUserChanged
 * overload writes the text into the matching field of the object passed in and returns that same
 * object. A code with no case leaves both the box and the object unchanged.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.CustomerInformationWrapper;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.cylelio.customer.R;

public class ChangedInfoHolder extends ToolbarFinder {

	public EditText et_content;

	protected ChangedInfoHolder(Activity activity) {
		super(activity);

		this.et_content = (EditText) activity.findViewById(R.id.xfe_wo_changed_et_content);
	}

	public boolean isConfirmInfo() {
		// TextUtils.isEmpty treats only zero-length text as empty, so input made only of spaces
		// passes.
		if (TextUtils.isEmpty(et_content.getEditableText())) {
			ToastUtils.show(activity, "请输入修改的内容");
			return false;
		}
		return true;
	}

	public String getContent() {
		return et_content.getEditableText().toString();
	}

	public void initView(WoInfo woInfo, UserResponse loginResponse) {
		switch (woInfo.type) {
		case 1:
			et_content.setText(loginResponse.nickname);
			break;
		case 4:
			et_content.setText(loginResponse.hairstyle);
			break;
		case 5:
			et_content.setText(loginResponse.likehairstyle);
			break;
		case 6:
			et_content.setText(loginResponse.profession);
			break;
		case 7:
			et_content.setText(loginResponse.position);
			break;
		case 8:
			// Only code 8 switches the box to a numeric keyboard before filling it.
			et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			et_content.setText(loginResponse.phonenum);
			break;
		case 9:
			et_content.setText(loginResponse.address);
			break;
		default:
			break;
		}
	}

	public void bindView(WoInfo woInfo, CustomerInformationWrapper wrapper) {
		switch (woInfo.type) {
		case 1:
			et_content.setText(wrapper.nickName);
			break;
		case 4:
			// String.valueOf converts these fields to text before they are shown.
			et_content.setText(String.valueOf(wrapper.hairStyle));
			break;
		case 5:
			et_content.setText(String.valueOf(wrapper.likeHairStyle));
			break;
		case 6:
			et_content.setText(wrapper.career);
			break;
		case 7:
			et_content.setText(wrapper.position);
			break;
		case 8:
			// Only code 8 switches the box to a numeric keyboard before filling it.
			et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			et_content.setText(wrapper.phoneNum);
			break;
		case 9:
			et_content.setText(wrapper.address);
			break;
		default:
			break;
		}
	}

	/**
	 * Changes the passed object in place and returns it, so the caller's reference sees the new
	 * value. Codes 1 and 4 to 9 each set exactly one field.
	 */
	public UserResponse putUserChanged(WoInfo woInfo, UserResponse loginResponse, String content) {
		switch (woInfo.type) {
			case 1:
				loginResponse.nickname = content;
				break;
			case 4:
				loginResponse.hairstyle = content;
				break;
			case 5:
				loginResponse.likehairstyle = content;
				break;
			case 6:
				loginResponse.profession = content;
				break;
			case 7:
				loginResponse.position = content;
				break;
			case 8:
				loginResponse.phonenum = content;
				break;
			case 9:
				loginResponse.address = content;
				break;
            default:
                break;
        }
        return loginResponse;
    }
	
	/**
	 * Covers codes 1, 6, 7, 8 and 9. Codes 4 and 5 fall to the default branch, so the wrapper's
	 * hair style fields are never overwritten from the text box.
	 */
	public CustomerInformationWrapper putUserChanged(WoInfo woInfo, CustomerInformationWrapper response, String content) {
		switch (woInfo.type) {
			case 1:
				response.nickName = content;
				break;
			case 6:
				response.career = content;
				break;
			case 7:
				response.position = content;
				break;
			case 8:
				response.phoneNum = content;
				break;
			case 9:
				response.address = content;
				break;
            default:
                break;
        }
        return response;
    }
}
