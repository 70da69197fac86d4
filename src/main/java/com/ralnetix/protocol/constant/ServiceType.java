package com.ralnetix.protocol.constant;

/**
 * <code>ServiceType</code>
 * <p/>
 * 服务类型
 */
public interface ServiceType {
    /**
     * 剪发
     */
    static final int JIANFA = 1;

    /**
     * 烫发
     */
    static final int TANGFA = 2;

    /**
     * 染发
     */
    static final int RANFA = 3;

    /**
     * 护理
     */
    static final int HULI = 4;

    /**
     * 造型
     */
    static final int ZAOXING = 5;
}
