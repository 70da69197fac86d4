package com.ralnetix.protocol.response.partial;

/**
 * 理发师发型
 */
public class HairstylePartial {
    public Long hairstyleId;  //发型图片id
    public String hairstyleImgUrl;  //理发师发型图片
    public Integer collectCount;  //收藏数量
    public Integer orderCount;   //该发型被约次数
    public Integer hairstylePrice; //该发型价格
    public String hairstyleName; //理发师发型名字
    /**
     * Only 1 (valid) and 0 (invalid) are used. Other values are undefined.
     */
    public Integer status;    //发型状态,1有效,0无效
}
