/*
 * Models a named service group with up and sale ints and a list of items that each carry the same
 * three fields.
 */
package com.ralnetix.common.network.entity.woman;

import java.util.List;

public class ServiceContent {


	public int up;
	public String name;
	public int sale;
	public List<ServiceItem> items;

	public static class ServiceItem {
		public int up;
		public String name;
		public int sale;
	}
}
