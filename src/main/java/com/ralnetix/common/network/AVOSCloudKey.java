/*
 * Constants for calls to a cloud data backend: header names with and without a trailing colon, app
 * credentials, the API version with and without a leading slash, and query parameter names.
 */
package com.ralnetix.common.network;

/**
 * AVOSCloud key constant
 */
public interface AVOSCloudKey {

    String KEY_NAME = "X-AVOSCloud-Application-Key:";
    String ID_NAME = "X-AVOSCloud-Application-Id:";
    String TOKEN_NAME = "X-AVOSCloud-Session-Token";
    String RAW_KEY_NAME = "X-AVOSCloud-Application-Key";
    String RAW_ID_NAME = "X-AVOSCloud-Application-Id";

    String ID = "YOUR_AVOSCLOUD_APP_ID";
    String KEY = "YOUR_AVOSCLOUD_APP_KEY";

    String VERSION = "/1.1";
    String RAW_VERSION = "1.1";

    String LIMIT = "limit";
    String INCLUDE = "include";
    String WHERE = "where";
    String SKIP = "skip";
    String ORDER = "order";
}
