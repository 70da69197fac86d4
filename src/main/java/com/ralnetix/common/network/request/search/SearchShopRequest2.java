/*
 * Searches shops by a keyword tag near the user's location through DistanceInterface.
 * ShopSearchWhere pairs a SearchWhere for the keyword with a DistanceWhere built from the user's
 * coordinates. loadDataFromNetwork sends limit, skip and that object's toString() text to
 * getSearchShopList.
 */
package com.ralnetix.common.network.request.search;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.distanceorder.DistanceWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class SearchShopRequest2 extends RetrofitSpiceRequest<ShopListResponse,DistanceInterface>{

    private ShopSearchWhere shopSearchWhere;
    private int limit,skip;

    public SearchShopRequest2(String keywords,User user, int limit, int skip) {
        super(ShopListResponse.class, DistanceInterface.class);
        shopSearchWhere = new ShopSearchWhere(keywords,user);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        return getService().getSearchShopList(limit,skip,shopSearchWhere.toString());
    }

    public static class ShopSearchWhere extends BaseGsonWhere {
        private SearchWhere tags;
        private DistanceWhere location;

        /**
         * user must be non-null; its latitude and longitude are read once here, so the request
         * keeps the position from construction time.
         */
        public ShopSearchWhere(String tags,User user) {
            this.tags = new SearchWhere(tags);
            this.location = new DistanceWhere(user.getLatitude(),user.getLongitude());
        }
    }
}
