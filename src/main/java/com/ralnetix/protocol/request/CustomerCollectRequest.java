/*
 * A single collect action on one item, identified by item type and id, with a Boolean action flag.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerCollectRequest extends RequestBase {

    public static final String URL = "/v1/customer/collect";

    /**
     * 操作类型
     */
    public Boolean actionType;

    /**
     * 条目类型
     */
    public Integer itemType;

    /**
     * 条目id
     */
    public Long itemID;
}
