/*
 * Returns the resulting collected state as a boxed Boolean that may be null.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class CustomerCollectResponse extends ResponseBase {

    // 收藏状态
    public Boolean collected;
}
