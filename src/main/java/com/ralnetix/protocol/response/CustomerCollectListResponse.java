/*
 * Collected items in three separate lists of barbers, hairstyles and shop summaries, plus a
 * newList flag; any list may be null if never assigned, so check each before iterating.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;

import java.util.List;

public class CustomerCollectListResponse extends ResponseBase {

    // 用户收藏理发师列表
    public List<BarberPartial> collectedBarberList;

    // 用户收藏发型列表
    public List<HairstylePartial> collectedHairstyleList;

    // 用户收藏理发店列表
    public List<ShopSummaryPartial> collectedShopList;

    // 是否是新列表
    public Boolean newList;
}
