/*
 * Home banner: image URL plus a type deciding how bannerID is used on click.
 */
package com.ralnetix.protocol.response.partial;

/**
 * 爆款图片内容
 */
public class MainBannerPartial {
    public String bannerType;  //图片展示类型1:网页,2:公司内部,3:不跳转
    public String bannerImgUrl;   //图片地址
    public String bannerID;  //点击图片后根据bannerType类型,内容是url或制定参数
}
