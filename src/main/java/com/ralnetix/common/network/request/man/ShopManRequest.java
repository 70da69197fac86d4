/*
 * Requests a page of shops through WomanInterface.getManShopList, always with the "distance"
 * order. The type value picks which ManShopWhere nested class supplies the where string.
 */
package com.ralnetix.common.network.request.man;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class ShopManRequest extends RetrofitSpiceRequest<ShopListResponse, WomanInterface> {
    private String order = "distance";
    private int limit;
    private int skip;
    private int type;

    public ShopManRequest(int limit, int skip, int type) {
        super(ShopListResponse.class, WomanInterface.class);
        this.limit = limit;
        this.skip = skip;
        this.type = type;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        ShopListResponse shopListResponse = null;
        // Type 5 selects Man30, 6 selects Man60 and 7 selects Man90. Any other value makes no
        // network call, and the method returns null.
        switch (type) {
            case 5:
                // A new where object is built on each call, so requests share no query state.
                shopListResponse = getService().getManShopList(new ManShopWhere.Man30().toString(), order, limit, skip);
                break;
            case 6:
                shopListResponse = getService().getManShopList(new ManShopWhere.Man60().toString(), order, limit, skip);
                break;
            case 7:
                shopListResponse = getService().getManShopList(new ManShopWhere.Man90().toString(), order, limit, skip);
                break;
        }
        return shopListResponse;
    }
}
