/*
 * Name of the SharedPreferences file (DATA) and the keys User stores in it.
 */
package com.ralnetix.common.entity;

public interface DataKey {
    /**
     * A file name, not a key.
     */
    String DATA = "data";
    String UID = "uid";
    String USERNAME = "username";
    String TOKEN = "token";
    String UIMAG = "uimg";
    String ISLOGIN = "islogin";
    String SEX = "sex";
    String USERPHONE = "userphone";
    String OBARBERID = "obarberid";
    String REALNAME = "realname";
}
