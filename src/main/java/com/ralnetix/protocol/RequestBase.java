/*
 * Shared base for request bodies, exposing a public access-token string.
 */
package com.ralnetix.protocol;

public abstract class RequestBase {
	public String accessToken;
}
