/*
 * Paged listing of comments for one barber, chosen by a nullable Long id together with page index
 * and page size.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class OrderCommentListRequest extends RequestBase {

    public static final String URL = "/v1/order/comment/list";

    /**
     * 设计师id
     */
    public Long barberId;

    /**
     * 当前页
     */
    public Integer pageIndex;

    /**
     * 每页数量
     */
    public Integer pageSize;
}
