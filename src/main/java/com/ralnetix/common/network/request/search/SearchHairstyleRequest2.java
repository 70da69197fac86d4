/*
 * Searches hairstyles by a keyword tag through DistanceInterface, with no location filter. The
 * where object holds only a SearchWhere for the keyword. loadDataFromNetwork sends limit, skip,
 * that object's toString() text and the fixed order mapped by OrderUtils.getOrder.
 */
package com.ralnetix.common.network.request.search;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class SearchHairstyleRequest2 extends RetrofitSpiceRequest<HairStyleListResponse,DistanceInterface>{

    private HairstyleSearchWhere hairstyleSearchWhere;
    private int limit,skip;
    /**
     * This value is the same for every request, since no constructor argument sets it; it passes
     * through OrderUtils.getOrder before sending.
     */
    private String order = "-shouchangs";

    public SearchHairstyleRequest2(String keywords, int limit, int skip) {
        super(HairStyleListResponse.class, DistanceInterface.class);
        this.hairstyleSearchWhere = new HairstyleSearchWhere(keywords);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getSearchHairstyleList(limit,skip,hairstyleSearchWhere.toString(), OrderUtils.getOrder(order));
    }

    public static class HairstyleSearchWhere extends BaseGsonWhere {
        private SearchWhere tags;
        public HairstyleSearchWhere(String tags) {
            this.tags = new SearchWhere(tags);
        }
    }
}
