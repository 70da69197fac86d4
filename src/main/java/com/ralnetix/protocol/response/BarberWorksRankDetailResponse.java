/*
 * Detail of a ranked work: the same name, description, id, image list, price and order count as
 * BarberMyWorksDetailResponse, but a BarberPartial in place of the status code.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.BarberPartial;

import java.util.List;

public class BarberWorksRankDetailResponse extends ResponseBase {

    // 作品名称
    public String hairstyleName;

    // 作品描述
    public String hairstyleDesc;

    // 作品id
    public Long hairstyleID;

    // 作品大图列表
    public List<String> hairstyleImgUrlList;

    // 作品价格
    public Integer hairstylePrice;

    // 订单数量
    public Integer orderCount;

    // 理发师
    public BarberPartial barberPartial;
}
