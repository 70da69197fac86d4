// Stand-in for ShareSDK's PlatformActionListener: nothing is shared, so it is never called.
package cn.sharesdk.framework;

public interface PlatformActionListener {
}
