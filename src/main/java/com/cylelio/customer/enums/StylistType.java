package com.cylelio.customer.enums;

/**
 * 理发师的类型--->头发,男士,美容
 */
public enum StylistType {
    /**
     * Only the order of constants gives their ordinal, so new values go at the end.
     */
    HAIR,  //头发
    MAN,   //男士
    BEAUTY,//美容
}
