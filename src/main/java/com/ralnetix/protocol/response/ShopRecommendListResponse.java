/*
 * Reply of the recommended-shops request, holding the same shop summaries as the ordinary shop
 * list.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;

import java.util.List;

/**
 * 推荐理发店列表接口返回内容
 */
public class ShopRecommendListResponse extends ResponseBase {
    public List<ShopSummaryPartial> shopList; //推荐的理发店列表
}
