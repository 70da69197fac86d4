/*
 * Reply of the shop-detail request: shop names, images, location, barbers, phone, description,
 * price menu and whether the user has collected the shop.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.LocationPartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;

import java.util.List;

/**
 * 理发店详情接口返回内容
 */
public class ShopDetailResponse extends ResponseBase {
    public String shopMasterName; //店名
    public String shopSlaveName; //副标题
    public List<String> shopImgUrlList;  //大图Url
    public LocationPartial shopLocation; //地址
    public List<BarberPartial> barberList; //理发师列表
    public String shopTelNum;  //理发店电话
    public String shopDesc;  //理发店信息
    public List<PriceMenuItemPartial> priceMenu; //价格
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean collected;   //是否被收藏
}
