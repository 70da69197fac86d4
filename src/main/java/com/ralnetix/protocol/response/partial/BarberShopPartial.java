/*
 * Shops a barber belongs to: the main shop and other shop IDs.
 */
package com.ralnetix.protocol.response.partial;

import java.util.List;

/**
 * 理发师所在店结构
 */
public class BarberShopPartial {
    public String shopMasterName; //店主名
    public Integer shopMasterId; //店ID
    public List<String> shopSlaveList; //其他店ID
}
