/*
 * Builds comma-separated sort strings that always end with the same three fallback keys.
 */
package com.ralnetix.common.network.request;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderUtils {
    public static final String OBJECTID = "objectId";
    public static final String _UPDATEAT = "-updatedAt";
    public static final String _CREATEAT = "-createdAt";

    private OrderUtils() {
    }

    /**
     * Caller keys come first in the order given, then the fixed keys: getOrder("name") yields
     * "name,-updatedAt,-createdAt,objectId", and with no arguments only the three fixed keys
     * remain. Duplicates are kept, and a null array makes the loop throw NullPointerException.
     */
    public static String getOrder(String... orders) {
        List<String> $order = new ArrayList<>();
        for (String order : orders) {
            $order.add(order);
        }
        $order.add(_UPDATEAT);
        $order.add(_CREATEAT);
        $order.add(OBJECTID);
        String _order = TextUtils.join(",", $order);
        Logger.d(_order);
        return _order;
    }
}
