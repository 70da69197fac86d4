/*
 * Server roots: USED_URL, which the spice service returns, and a test URL.
 */
package com.ralnetix.common.network;

public interface BaseUrl {
    final int PORT = 5000;
    final String HOST = "www.test-host.example";
    final String SCHEME = "http";
    final String USED_URL = "http://api.app-host.example";

    final String TEST_URL = SCHEME + "://" + HOST + ":" + PORT;
}
