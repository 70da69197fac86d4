/*
 * Wraps a list of TimeChoose day records under results.
 */
package com.ralnetix.common.network.entity.order;

import java.util.List;

public class TimeListChoose {
	
	
	public List<TimeChoose> results;
	
}
