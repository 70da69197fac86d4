/*
 * Detail for one hairstyle: description, id, image URL list, name, price, order count, collected
 * flag and shop phone, plus a nested BarberPartial and LocationPartial.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.LocationPartial;

import java.util.List;

/**
 * Nested partials may be null; read barberPartial and locationPartial only after a null check.
 */
public class HairStyleDetailResponse extends ResponseBase {

    // 发型描述
    public String hairstyleDesc;

    // 发型ID
    public Long hairstyleID;

    // 发型图片列表
    public List<String> hairstyleImgUrlList;

    // 发型名称
    public String hairstyleName;

    // 造型价格
    public Integer hairstylePrice;

    // 完成订单总数
    public Integer orderCount;

    // 是否收藏
    public Boolean collected;

    // 理发店电话号
    public String shopTelNum;

    // 发型理发师
    public BarberPartial barberPartial;

    // 理发店位置
    public LocationPartial locationPartial;
}
