/*
 * Holds the createdAt, objectId and sessionToken strings returned after registration.
 */
package com.ralnetix.common.network.entity.wo;

public class RegisterResponse {


	public String createdAt;
	public String objectId;
	public String sessionToken;


}
