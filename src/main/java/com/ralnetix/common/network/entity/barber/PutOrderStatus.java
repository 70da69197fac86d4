package com.ralnetix.common.network.entity.barber;

/**
 * Only holds a status value passed to the constructor.
 */
public class PutOrderStatus {

    // 2 et to fuwuzhong;4 et to yiyuyue(可取消);8 et to yiquxiao;16 et to yibuyuanyue;  32 et to daipingjia;64 et to yiwancheng
    private int status;

    public PutOrderStatus(int status) {
        this.status = status;
    }
}
