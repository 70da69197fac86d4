/*
 * Reply telling the client whether the upload token needs updating.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

/**
 * 是否需要更新七牛token
 */
public class SystemSevenbullTokenResponse extends ResponseBase{
    public String updateToken;
}
