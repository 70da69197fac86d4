/*
 * Requests shops around the user through getDistanceShopList, optionally narrowed to one brand.
 * The choice of where object depends on brand at the moment the request runs. The user's
 * coordinates are also read then, so a null user fails only on execution.
 */
package com.ralnetix.common.network.request.distanceorder;

import android.text.TextUtils;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class ShopDistanceRequest extends RetrofitSpiceRequest<ShopListResponse, DistanceInterface> {
    private User user;

    private int limit;

    private int skip;
    private String brand;

    public ShopDistanceRequest(User user, int limit, int skip, String brand) {
        super(ShopListResponse.class, DistanceInterface.class);
        this.limit = limit;
        this.skip = skip;
        this.brand = brand;
        this.user = user;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        // TextUtils.isEmpty is true for null and for an empty string, so both send only the
        // location condition. Any other value, even whitespace, adds brandname.
        if (TextUtils.isEmpty(brand)) {
            return getService().getDistanceShopList(limit, skip, new ShopDistanceWhere(user.getLatitude(), user.getLongitude()).toString());
        }
        return getService().getDistanceShopList(limit, skip, new ShopDistanceWhere2(user.getLatitude(), user.getLongitude(), brand).toString());
    }

    private static class ShopDistanceWhere extends BaseGsonWhere {
        private DistanceWhere location;

        public ShopDistanceWhere(double latitude, double longitude) {
            this.location = new DistanceWhere(latitude, longitude);
        }
    }

    /**
     * Same location condition as ShopDistanceWhere, plus the brand stored under the field name
     * brandname.
     */
    private static class ShopDistanceWhere2 extends BaseGsonWhere {
        private DistanceWhere location;
        private String brandname;

        public ShopDistanceWhere2(double latitude, double longitude, String brand) {
            this.location = new DistanceWhere(latitude, longitude);
            this.brandname = brand;
        }
    }
}
