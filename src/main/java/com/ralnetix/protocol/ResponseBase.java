/*
 * Shared base for response bodies, exposing a public integer result code.
 */
package com.ralnetix.protocol;

public abstract class ResponseBase {
	public int resultCode;
}
