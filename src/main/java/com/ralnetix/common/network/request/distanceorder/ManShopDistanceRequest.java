/*
 * Requests the man shop list through getManBarberShopList, choosing one of the three where shapes
 * in ManDistanceShopWhere according to type. The where is built inside loadDataFromNetwork. The
 * user's coordinates are therefore read when the request runs, not when it is created.
 */
package com.ralnetix.common.network.request.distanceorder;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class ManShopDistanceRequest extends RetrofitSpiceRequest<ShopListResponse, DistanceInterface> {
    private User user;

    private int limit;

    private int skip;
    private int type;

    public ManShopDistanceRequest(User user, int limit, int skip, int type) {
        super(ShopListResponse.class, DistanceInterface.class);
        this.limit = limit;
        this.skip = skip;
        this.type = type;
        this.user = user;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        ShopListResponse shopListResponse = null;
        // Type 5 picks Man30, 6 picks Man60 and 7 picks Man90. Any other type makes no network
        // call, and the request returns null.
        switch (type) {
            case 5:
                shopListResponse = getService().getManBarberShopList(new ManDistanceShopWhere.Man30(user).toString(), limit, skip);
                break;
            case 6:
                shopListResponse = getService().getManBarberShopList(new ManDistanceShopWhere.Man60(user).toString(), limit, skip);
                break;
            case 7:
                shopListResponse = getService().getManBarberShopList(new ManDistanceShopWhere.Man90(user).toString(), limit, skip);
                break;
        }
        return shopListResponse;
    }
}
