/*
 * Adds nothing to ResponseBase; the class exists to type this reply.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberRegisterDetailResponse extends ResponseBase {
}
