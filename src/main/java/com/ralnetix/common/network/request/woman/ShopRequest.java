/*
 * Fetches one Shop by id through WomanInterface.getShop. The constructor stores the id, and
 * loadDataFromNetwork passes it unchanged.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class ShopRequest extends RetrofitSpiceRequest<Shop, WomanInterface> {

    private String id;

    public ShopRequest(String id) {
        super(Shop.class, WomanInterface.class);
        this.id = id;
    }

    @Override
    public Shop loadDataFromNetwork() throws Exception {
        return getService().getShop(id);
    }
}
