/*
 * Measures the straight-line distance from the logged-in user's stored position to a target point,
 * and formats a distance in metres as a kilometre string.
 */
package com.cylelio.customer.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ralnetix.common.entity.User;

import java.math.BigDecimal;

public class DistanceUtlis {
    private DistanceUtlis() {

    }

    public static float getDistance(double latitude, double longitude) {
        User user = User.getInstance();
        LatLng userLatlng = new LatLng(user.getLatitude(), user.getLongitude());
        LatLng toLatlng = new LatLng(latitude, longitude);
        return AMapUtils.calculateLineDistance(userLatlng, toLatlng);
    }

    public static String getDistance(float distance) {
        // Divides by 1000 and rounds half up to two places, keeping trailing zeros: 1500 gives
        // "1.50km" and 999 gives "1.00km".
        return BigDecimal.valueOf(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "km";
    }

}
