/*
 * Wraps Collection records in a results list.
 */
package com.ralnetix.common.network.entity.wo;

import java.util.List;

public class CollectionResponse {


	public List<Collection> results;
}
