package com.cylelio.customer;

/**
 * 权限
 */
public final class Manifest {

    /**
     * 自定义权限.
     */
    public final static class permission {
        /**
         * JPUSH推送广播权限
         */
        public final static String JPUSH_MESSAGE = "com.cylelio.customer.permission.JPUSH_MESSAGE";
    }
}
