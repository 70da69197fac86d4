/*
 * Pairs a total count with a page of Review results, without extending ListResponse.
 */
package com.ralnetix.common.network.entity.order;

import java.util.List;

public class ReviewListResponse {

	public int count;
	public List<Review> results;


}
