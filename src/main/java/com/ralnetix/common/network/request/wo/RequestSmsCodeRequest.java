/*
 * Asks for an SMS code for a phone number through WoInterface.requestSmsCode, wrapping the number
 * in a PhoneBody whose one field shapes the body. Its PhoneBody matches the one in
 * RequestPasswordResetBySmsCode, but this request goes through the Retrofit service, not
 * hand-built OkHttp.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class RequestSmsCodeRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private PhoneBody phoneBody;

    public RequestSmsCodeRequest(String phone) {
        super(BaseResponse.class, WoInterface.class);
        this.phoneBody = new PhoneBody(phone);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().requestSmsCode(phoneBody);
    }

    public static class PhoneBody {
        private String mobilePhoneNumber; // Gson uses the field name as the JSON key

        public PhoneBody(String phone) {
            this.mobilePhoneNumber = phone;
        }
    }
}
