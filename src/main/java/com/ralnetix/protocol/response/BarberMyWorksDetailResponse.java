/*
 * Detail of one work: name, description, id, a list of image URL strings, price, order count and
 * an Integer status code.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

import java.util.List;

public class BarberMyWorksDetailResponse extends ResponseBase {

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

    // 审核状态
    public Integer status;
}
