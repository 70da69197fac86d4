/*
 * Shares text plus an image to Sina Weibo through ShareSDK and reports the result to the caller's
 * PlatformActionListener. The two methods differ only in how the image is given: share2WeiBo takes
 * a local file path and share2WeiBo2 takes a remote URL.
 */
package com.cylelio.customer.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareUtils {

    private Context ctx;

    public ShareUtils(Context ctx) {
        this.ctx = ctx;
    }

    public void share2WeiBo(String text, String imagePath,
                            PlatformActionListener listener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setImagePath(imagePath);
        // The platform is looked up by SinaWeibo.NAME on each call rather than kept in a field.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The listener is attached before share is called, so the outcome of this share is
        // reported to it.
        weibo.setPlatformActionListener(listener);
        weibo.share(shareParams);

    }

    public void share2WeiBo2(String text, String imageUrl,
                             PlatformActionListener listener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setImageUrl(imageUrl);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(listener);
        weibo.share(shareParams);

    }

}
