/*
 * Search results split into separate lists of barbers, hairstyles and shop summaries, the same
 * three element types CustomerCollectListResponse uses, plus a newList flag.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;

import java.util.List;

public class MainSearchResponse extends ResponseBase {

    // 搜索理发师列表
    public List<BarberPartial> searchBarberList;

    // 搜索发型列表
    public List<HairstylePartial> searchHairstyleList;

    // 搜索理发店列表
    public List<ShopSummaryPartial> searchShopList;

    // 是否是新列表
    public Boolean newList;
}
