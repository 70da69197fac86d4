/*
 * A comment on one order with three separate integer ratings, free text and a list of image URL
 * strings.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

import java.util.List;

/**
 * Nothing here bounds the rating values or the image list, which may be null.
 */
public class OrderCommentRequest extends RequestBase {

    public static final String URL = "/v1/order/comment";

    /**
     * 订单id
     */
    public Long orderId;

    /**
     * 手法评级
     */
    public Integer techLevel;

    /**
     * 服务评级
     */
    public Integer serviceLevel;

    /**
     * 环境评级
     */
    public Integer environmentLevel;

    /**
     * 评论内容
     */
    public String commentContent;

    /**
     * 评论图片
     */
    public List<String> commentImgUrl;
}
