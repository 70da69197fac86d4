package com.ralnetix.protocol.constant;

/**
 * <code>Sort</code>
 * <p/>
 * 排序
 */
public interface Sort {
    /**
     * 综合
     */
    static final int COMPLEX = 0;

    /**
     * 距离
     */
    static final int DISTANCE = 1;

    /**
     * 价格
     */
    static final int PRICE = 2;

    /**
     * 荣誉
     */
    static final int HONOR = 3;

    /**
     * 好评
     */
    static final int FAVORABLE_COMMENT = 4;
}
