package com.ralnetix.protocol.response.partial;

/**
 * 来自顾客的订单
 */
public class OrderCustomerSummaryPartial {
    public Long orderID;  //订单id
    public String orderName;  //订单名字
    public String orderImgUrl;  //图片url
    public String shopName; //理发店名
    public Long barberId;  //理发师ID
    public String barberName;    //昵称
    /**
     * The appointment is split into a day string and an integer clock. Both are needed to build
     * the time.
     */
    public String orderAppointmentDay; //预约时间-天
    public Integer orderAppointmentClock; //预约时间-钟
    public Integer orderPrice; //订单价格
    /**
     * Uses the same status numbers as the OrderType enum.
     */
    public Integer orderStatus; //订单状态[2-5]，全部，待付款，待消费，待评价,退款单
    public Long orderCreateTime; //订单创建时间
    public Integer orderCommentStar; //用户评价星数
    public String addressText;  //城市地址
    public String latitude;
    public String longitude;
}
