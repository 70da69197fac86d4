/*
 * Holds one int per half-hour slot from 09:00 to 22:30, each field named by its start time. All
 * default to 0 until set.
 */
package com.ralnetix.common.network.entity.barber;

public class PutTime {

    public int time0900;
    public int time0930;
    public int time1000;
    public int time1030;
    public int time1100;
    public int time1130;
    public int time1200;
    public int time1230;
    public int time1300;
    public int time1330;
    public int time1400;
    public int time1430;
    public int time1500;
    public int time1530;
    public int time1600;
    public int time1630;
    public int time1700;
    public int time1730;
    /**
     * The slots jump from 17:30 to 19:00, so there are no fields for 18:00 or 18:30.
     */
    public int time1900;
    public int time1930;
    public int time2000;
    public int time2030;
    public int time2100;
    public int time2130;
    public int time2200;
    public int time2230;


}
