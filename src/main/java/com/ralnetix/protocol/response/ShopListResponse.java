/*
 * Shop-list reply; newList tells the client whether to discard shops cached for the previous city.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;

import java.util.List;

/**
 * 理发店列表接口返回内容
 */
public class ShopListResponse extends ResponseBase {
    public List<ShopSummaryPartial> shopList;
    public Boolean newList; //是否新添加的内容,针对切换城市时,清除之前的缓存
}
