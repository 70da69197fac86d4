/*
 * Holds one day's schedule record for a barber and shop. It has a workdate string, barber and shop
 * ids in two forms each, and server timestamps. It also has an int per half-hour slot, from
 * time0900 through time2230, 28 slots in all. The meaning of each slot value is not defined in
 * this class.
 */
package com.ralnetix.common.network.entity.order;

public class TimeChoose {


	public String workdate;
	public int time0930;
	public int time0900;
	public int time1000;
	public int time1130;
	public String updatedAt;
	public int time1030;
	public String obarberid;
	public String createdAt;
	public int time1300;
	public int time1230;
	public int time1100;
	public int time1200;
	public int time1430;
	public String barberid;
	public int time1330;
	public String oshopid;
	public int time1500;
	public String shopid;
	public int time1600;

	public String objectId;

	public int time1700;
	public int time1730;
	public int time1800;
	public int time1830;
	public int time1900;
	public int time1930;
	public int time2000;
	public int time2030;
	public int time2100;
	public int time2130;
	public int time2200;
	public int time2230;

	/**
	 * The 16:30, 15:30 and 14:00 slots are declared apart from the others, so check the whole
	 * class when adding or removing a slot.
	 */
	public int time1630;
	public int time1530;
	public int time1400;

}
