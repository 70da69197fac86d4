/*
 * Keeps the current user's profile in one process-wide instance backed by the SharedPreferences
 * file named DataKey.DATA. Setters update the field and persist it with apply(). Getters that take
 * a Context, except isLogin, return the field when it is non-empty and otherwise read storage,
 * defaulting to an empty string. Login state is always read from storage, while coordinates and
 * the push token live only in memory. clear() resets the cached fields and empties the file.
 */
package com.ralnetix.common.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Describe: 用户信息
 */
public class User {
    private String userId;
    private String userName;
    private String userImag;
    private String token;
    private String sex;
    private String userphone;
    private boolean isLogin;
    /**
     * Default coordinates until a setter runs; they are never persisted, so each new process
     * starts from these values.
     */
    private double latitude = 39.9087144;
    private double longitude = 116.397389;
    /**
     * Memory only; clear() does not reset it.
     */
    private String pushTocken;
    private String obarberid;
    private String realname;

    /**
     * volatile so that the double-checked locking in getInstance() cannot publish a partially
     * constructed object.
     */
    private volatile static User instance;

    private User() {

    }

    /**
     * 双重锁获取实例
     */
    public static User getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }


    public String getUserId(Context context) {
        // The stored value is returned but not cached, so every call reads storage again until
        // setUserId sets a non-empty value.
        if (TextUtils.isEmpty(userId)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.UID, "");
        }
        return this.userId;

    }

    public String getUserName(Context context) {
        if (TextUtils.isEmpty(userName)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.USERNAME, "");
        }
        return userName;
    }

    public void setUserId(Context context, int userId) {
        // Stores the decimal text, e.g. 42 is saved and later returned as "42".
        setUserId(context, String.valueOf(userId));
    }

    /**
     * Used by both setUserId overloads; every setter opens the same file, so they all write to one
     * store.
     */
    public void setUserId(final Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The field changes at once and apply() writes to disk in the background, so getters on
        // this instance see the value before the write finishes; a null value removes the key.
        this.userId = userId;
        edit.putString(DataKey.UID, userId).apply();
    }

    public void setUserName(final Context context, String userName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.userName = userName;
        edit.putString(DataKey.USERNAME, userName).apply();
    }

    public String getUserImag(Context context) {
        if (TextUtils.isEmpty(userImag)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.UIMAG, "");
        }
        return userImag;
    }

    public void setUserImag(Context context, String userImag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.userImag = userImag;
        edit.putString(DataKey.UIMAG, userImag).apply();
    }

    public boolean isLogin(Context mContext) {
        // Always reads storage; the isLogin field is never consulted.
        return mContext.getSharedPreferences(DataKey.DATA, Context.MODE_APPEND).getBoolean(DataKey.ISLOGIN, false);
    }

    /**
     * The stored flag written here is the only thing isLogin sees, since it ignores the field.
     */
    public void setIsLogin(Context mContext, boolean isLogin) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(DataKey.DATA,
                Context.MODE_APPEND);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.isLogin = isLogin;

        edit.putBoolean(DataKey.ISLOGIN, isLogin).apply();
    }

    public String getToken(Context context) {
        if (TextUtils.isEmpty(token)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.TOKEN, "");
        }
        return token;
    }

    public void setToken(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.token = token;
        edit.putString(DataKey.TOKEN, token).apply();
    }

    public String getSex(Context context) {
        if (TextUtils.isEmpty(sex)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.SEX, "");
        }
        return sex;
    }

    public void setSex(Context context, String sex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.sex = sex;
        edit.putString(DataKey.SEX, sex).apply();
    }

    public String getUserphone(Context context) {
        if (TextUtils.isEmpty(userphone)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.USERPHONE, "");
        }
        return userphone;
    }

    public void setUserphone(Context context, String userphone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.userphone = userphone;
        edit.putString(DataKey.USERPHONE, userphone).apply();
    }
    /**
     * Clears every stored key and the in-memory fields that cache them.
     */
    public void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_APPEND);
        // pushTocken, latitude and longitude survive this, so a cleared user keeps the last
        // coordinates.
        userId = userName = userImag = token = sex = userphone = obarberid = realname = null;
        isLogin = false;
        // Removes every key in the file, not only the keys this class writes.
        sharedPreferences.edit().clear().apply();
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * No range check; any double is kept as given.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Like longitude, kept without checks and only in memory.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getObarberid(Context context) {
        if (TextUtils.isEmpty(obarberid)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.OBARBERID, "");
        }
        return obarberid;
    }

    public void setObarberid(Context context, String obarberid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.obarberid = obarberid;
        edit.putString(DataKey.OBARBERID, obarberid).apply();
    }
    public String getPushTocken() {
        return pushTocken;
    }

    /**
     * Kept in memory only; a new process starts with null.
     */
    public void setPushTocken(String pushTocken) {
        this.pushTocken = pushTocken;
    }

    public String getRealname(Context context) {
        if (TextUtils.isEmpty(realname)) {
            return context.getSharedPreferences(DataKey.DATA, Context.MODE_PRIVATE).getString(DataKey.REALNAME, "");
        }
        return realname;
    }

    public void setRealname(Context context, String realname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DataKey.DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.realname = realname;
        edit.putString(DataKey.REALNAME, realname).apply();
    }
}
