/*
 * Finds the three buttons of the bottom popup menu and wires their clicks. The take-photo and
 * choose-image buttons share the caller's listener, while cancel only dismisses the popup.
 */
package com.ralnetix.common.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

import com.ralnetix.common.R;
import com.ralnetix.common.framework.BaseViewItemFinder;

/**
 * 底部弹出窗口的拍照、选择图片和取消按钮
 */
public class PopupWindowHolder extends BaseViewItemFinder {
    public View btPaizhao;
    public View btChooseImg;
    public View btCancle;

    /**
     * findViewById returns null for a missing id, and initViewListener would then throw
     * NullPointerException.
     */
    protected PopupWindowHolder(View parent) {
        super(parent);
        btPaizhao = parent.findViewById(R.id.lth_popupwindow_btPaizhao);
        btChooseImg = parent.findViewById(R.id.lth_popupwindow_btChooseImg);
        btCancle = parent.findViewById(R.id.lth_popupwindow_btCancle);
    }

    public void initViewListener(final PopupWindow popupWindow,
            View.OnClickListener onClickListener) {
        // One listener serves both buttons, so it must tell them apart by the clicked view.
        btPaizhao.setOnClickListener(onClickListener);
        btChooseImg.setOnClickListener(onClickListener);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


}
