/*
 * Searches shops through ClassesInterface with QueryConditions set once in the constructor. The
 * conditions are: near the user's location, brandname containing the keywords, and the given limit
 * and skip.
 */
package com.ralnetix.common.network.request.search;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class SearchShopRequest3 extends RetrofitSpiceRequest<ShopListResponse,ClassesInterface>{
    private QueryConditions conditions = new QueryConditions();


    public SearchShopRequest3(String keywords, User user, int limit, int skip) {
        super(ShopListResponse.class, ClassesInterface.class);
        // user must be non-null; its position is fixed at construction.
        conditions.whereNear("location", new AVGeoPoint(user.getLatitude(),user.getLongitude()));
        conditions.whereContains("brandname", keywords);
        conditions.setLimit(limit);
        conditions.setSkip(skip);
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        // assembleParameters converts those conditions into the parameters that getShop sends.
        return getService().getShop(conditions.assembleParameters());
    }
}
