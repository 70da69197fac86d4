/*
 * Runs a raw CQL query through CqlInterface for hairstyles whose name contains the keyword.
 * Results are paged by skip and limit and sorted by the order field, descending when the field
 * starts with a dash.
 */
package com.ralnetix.common.network.request.search;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.CqlInterface;

import org.apache.commons.lang3.StringUtils;

public class SearchHairStyleRequest extends RetrofitSpiceRequest<HairStyleListResponse, CqlInterface> {

    private String keyword,order;

    private int limit, skip;

    public SearchHairStyleRequest(String keyword, String order, int limit, int skip) {
        super(HairStyleListResponse.class, CqlInterface.class);
        this.keyword = keyword;
        this.order = order;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        // quotes are stripped from the keyword so it cannot break out of the CQL string literal
        return StringUtils.startsWith(order,"-") ?
                getService().rawQueryHairstyle(String.format("select * from hairstyle where name like '%%%s%%' limit %d,%d order by %s desc", StringUtils.remove(keyword, '\''), skip, limit, order.substring(1))) :
                getService().rawQueryHairstyle(String.format("select * from hairstyle where name like '%%%s%%' limit %d,%d order by %s", StringUtils.remove(keyword, '\''), skip, limit, order));
    }
}
