package com.ralnetix.protocol.response.partial;

/**
 * 优惠卷
 */
public class CouponPartial {
    public Long couponId; //优惠券ID
    public String shopMasterName;   //所在店的名称
    public String shopSlaveName;  //所在分店的名称
    public Long shopId; //所在店铺ID
    public Integer amount; //优惠券金额
    /**
     * Spending condition for using the coupon, in the same unit as amount.
     */
    public Integer condition; //优惠券使用条件
    /**
     * Expiry time as a long, compared with the client clock.
     */
    public Long expirationTime;  //过期时间
}
