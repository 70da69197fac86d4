/*
 * One review on an order: reviewer name and avatar, a 1-3 avatar level, text, time and images.
 */
package com.ralnetix.protocol.response.partial;

import java.util.List;

/**
 * 订单评价
 */
public class OrderCommentPartial {
    public String customName;
    public String customAvatar;
    public Integer commentLevel;    //镶金边头像，状态：[1-3]，没镶，单镶，双镶
    public String commentContent;  //评价内容
    public Long commentTime; //评价时间
    public List<String> commentImgUrlList;    //评价图片
}
