/*
 * Carries the banner entries as a List of MainBannerPartial, which is null until assigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.MainBannerPartial;

import java.util.List;

public class MainBannerResponse extends ResponseBase {

    // banner列表数据
    public List<MainBannerPartial> bannerList;
}
