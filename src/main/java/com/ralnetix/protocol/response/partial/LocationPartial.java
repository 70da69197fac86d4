/*
 * Shop location: address text, latitude and longitude as strings, and the shop's names.
 */
package com.ralnetix.protocol.response.partial;

/**
 * 位置结构
 */
public class LocationPartial {
    public String addressText;  //城市地址
    public String latitude;
    public String longitude;
    public String shopMasterName;   //所在店的名称
    public String shopSlaveName;  //所在分店的名称
}
