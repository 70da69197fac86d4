// Stand-in for the Umeng analytics SDK's MobclickAgent: analytics are not collected.
package com.umeng.analytics;

public class MobclickAgent {

    /**
     * The flag is ignored here, unlike Umeng's agent, which turns its debug logging on or off with
     * it.
     */
    public static void setDebugMode(boolean debug) {
    }
}
