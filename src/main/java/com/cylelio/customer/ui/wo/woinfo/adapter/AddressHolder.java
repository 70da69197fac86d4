/*
 * Holds one address row, showing its text and a checkbox that is checked and disabled for the
 * active entry so it cannot be chosen again.
 */
package com.cylelio.customer.ui.wo.woinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnetix.common.network.entity.wo.UserResponse;
import com.cylelio.customer.R;

public class AddressHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    private TextView tv_address;
    public AddressHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.xfe_wo_address_cb_choose);
        tv_address = (TextView) itemView.findViewById(R.id.xfe_wo_address_tv_content);
    }
    public void initView(Context context, UserResponse.Position item) {
        tv_address.setText(item.address);
        // Status 1 gives checked and disabled, 0 gives unchecked and enabled, and any other value
        // leaves the box unchecked and disabled.
        checkBox.setChecked(item.status==1);
        checkBox.setEnabled(item.status==0);
    }
}
