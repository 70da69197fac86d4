package com.cylelio.customer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Alert dialogs built around a caller's own view.
 */
public class MDialog {

    public static class Builder {

        /**
         * Shows a dialog with the title, the custom view (e.g. a DatePicker), 确定 calling positive
         * and 取消 just closing it.
         */
        public static void showCustomViewAlertDialog(Context context, DialogInterface.OnClickListener positive,
                                                     String title, View customView) {
            // customView must not already have a parent, so pass a new view each time. Both
            // buttons close the dialog, 确定 after calling positive.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(customView)
                    .setPositiveButton("确定", positive)
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
