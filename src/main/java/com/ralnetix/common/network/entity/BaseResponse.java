/*
 * Holds the createdAt and objectId strings shared by responses that extend it, and prints both in
 * toString.
 */
package com.ralnetix.common.network.entity;

public class BaseResponse {
	public String createdAt;
	public String objectId;
	
	@Override
	public String toString() {
		return "BaseResponse{" +
				"createdAt='" + createdAt + '\'' +
				", objectId='" + objectId + '\'' +
				'}';
	}
}
