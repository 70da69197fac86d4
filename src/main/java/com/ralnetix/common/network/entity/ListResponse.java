/*
 * Holds a list of results of element type T, which subclasses fix.
 */
package com.ralnetix.common.network.entity;

import java.util.List;

public class ListResponse<T> {
	public List<T> results;
}
