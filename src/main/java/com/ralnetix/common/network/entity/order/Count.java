/*
 * Holds a single integer count in a public field, with no behaviour.
 */
package com.ralnetix.common.network.entity.order;

public class Count{


	public int count;


}
