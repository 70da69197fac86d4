/*
 * Shows the user's saved addresses in a list. The list is reloaded from the server every time the
 * screen resumes. When the adapter reports an edit, the whole profile is sent back to the server.
 * getUserInfo fills listData, which the adapter shares by reference, and keeps the full response
 * in userResponse. onChanged rewrites that response's address list and passes it to
 * changedUserInfo, which refreshes the adapter once the upload succeeds. onChanged reads
 * userResponse, so it depends on an earlier successful getUserInfo.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.PutUserInfoRequest;
import com.ralnetix.common.network.request.wo.WoDetailsRequest;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.wo.WoActivity;
import com.cylelio.customer.ui.wo.woinfo.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends WoActivity implements AddressAdapter.OnChangedAddressListener {

    private AddressHolder addressHolder;
    private AddressAdapter addressAdapter;

    private UserResponse userResponse;
    /**
     * The same list instance is given to the adapter in onCreate and later changed in place, so it
     * must never be reassigned. notifyDataSetChanged is what makes the adapter show the changes.
     */
    private List<UserResponse.Position> listData;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xfe_wo_address_activity);
        this.addressHolder = new AddressHolder(this);

        setTitle("常用地址");

        this.listData = new ArrayList<UserResponse.Position>();
        this.addressAdapter = new AddressAdapter(this, listData);

        this.addressHolder.recyclerView.setAdapter(addressAdapter);
        this.addressAdapter.setOnChangedAddressListener(this);
    }

    private void getUserInfo() {
        WoDetailsRequest woDetailsRequest = new WoDetailsRequest(User.getInstance().getUserId(this));
        getSpiceManager().execute(woDetailsRequest, new BaseRequestListener<UserResponse>() {

            @Override
            public void onRequestSuccess(UserResponse response) {
                super.onRequestSuccess(userResponse);

                // The list is cleared before the null check. A response whose commonaddress is
                // null therefore leaves listData empty.
                listData.clear();
                userResponse = response;
                if (response.commonaddress != null) {
                    listData.addAll(response.commonaddress);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onChanged(List<UserResponse.Position> listaddress) {
        // This replaces the contents of the fetched response's list rather than swapping the
        // reference. The whole response is then uploaded, so the other profile fields go back
        // exactly as fetched. userResponse is null until getUserInfo has succeeded once.
        userResponse.commonaddress.clear();
        userResponse.commonaddress.addAll(listaddress);
        changedUserInfo(userResponse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means that returning from the add-address screen
        // opened by AddressHolder shows the new entry.
        getUserInfo();
    }

    /**
     * Sends the token, the user id and the full profile. On success the adapter is refreshed.
     * Failure handling is whatever BaseRequestListener does by default.
     */
    private void changedUserInfo(UserResponse userResponse) {
        PutUserInfoRequest request = new PutUserInfoRequest(User.getInstance().getToken(this), User.getInstance().getUserId(this), userResponse);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                addressAdapter.notifyDataSetChanged();
            }
        });
    }
}
