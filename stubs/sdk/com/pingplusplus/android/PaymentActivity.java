// Stands in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity): a billing stand-in that takes no payment.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers at once, in the Ping++ result extras: unpaid ("cancel"), unless a test has called
 * setPaid(true).
 */
public class PaymentActivity extends Activity {

    private static boolean paid;

    /** For tests only: makes the screen answer "success" instead of the unpaid result. */
    public static void setPaid(boolean paid) {
        PaymentActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The charge in the starting intent is never read here, unlike Ping++, which pays it
        // through the chosen channel.
        Intent data = new Intent();
        data.putExtra("pay_result", paid ? "success" : "cancel");
        data.putExtra("error_msg", paid ? "" : "user_cancelled");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
