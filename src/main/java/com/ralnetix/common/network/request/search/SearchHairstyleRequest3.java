/*
 * Searches hairstyles through ClassesInterface with QueryConditions set in the constructor. The
 * conditions are: name containing the keywords, descending order keys shouchangs and sale, and the
 * given limit and skip. loadDataFromNetwork turns them into parameters for getHairStyle.
 */
package com.ralnetix.common.network.request.search;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class SearchHairstyleRequest3 extends RetrofitSpiceRequest<HairStyleListResponse,ClassesInterface> {

    private QueryConditions conditions = new QueryConditions();

    public SearchHairstyleRequest3(String keywords, int limit, int skip) {
        super(HairStyleListResponse.class, ClassesInterface.class);
        conditions.whereContains("name", keywords);
        // QueryConditions, not this class, decides how this second descending key combines with
        // the first.
        conditions.orderByDescending("shouchangs");
        conditions.orderByDescending("sale");
        conditions.setLimit(limit);
        conditions.setSkip(skip);
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getHairStyle(conditions.assembleParameters());
    }
}
