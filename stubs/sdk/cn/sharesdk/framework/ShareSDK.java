// Stand-in for ShareSDK's ShareSDK entry point.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
