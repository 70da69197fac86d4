/*
 * Keeps the user's past search strings in a private SharedPreferences file named search, storing
 * each string as a key with an empty value. SearchHistoryImpl implements the SearchHistory
 * interface: saving adds a key, reading copies all keys into a list, and clearing removes them
 * all.
 */
package com.ralnetix.common.network.request.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

/**
 * 获取搜索记录
 * 
 */
public class SearchHistoryRequest {

    public interface SearchHistory {
        public List<String> getSearchHistory();
        public void saveSearch(String content);
        public void clear();
    }

    public static class SearchHistoryImpl implements SearchHistory{

        private static final String SHARE_NAME = "search";

        private final Context ctx;
        private final SharedPreferences preferences;

        public SearchHistoryImpl(Context ctx) {
            this.ctx = ctx;
            preferences = ctx.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        }

        @Override
        public List<String> getSearchHistory() {
            // The list is a new copy, and its order is whatever the key set yields, not the order
            // in which searches were saved.
            return new LinkedList<String>(preferences.getAll().keySet());
        }

        @Override
        public void saveSearch(String content) {
            if(!preferences.contains(content)){
                preferences.edit().putString(content,"").apply();
            }
        }

        @Override
        public void clear() {
            preferences.edit().clear().apply();
        }
    }
}
