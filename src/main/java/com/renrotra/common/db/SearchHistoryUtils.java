/*
 * Hands out one shared SearchHistoryDao, created on the first call and reused afterwards, so later
 * calls ignore their context argument.
 */
package com.renrotra.common.db;

import android.content.Context;

/**
 * 搜索历史db
 */

public class SearchHistoryUtils {

    public static final int DEFAULT_RECORD_NUMBER = 20;
    private static  SearchHistoryDao searchHistoryDao;

    /**
     * 单例(取单一实例)
     */
    public static  SearchHistoryDao getSearchHistoryDao(Context context) {
        if (searchHistoryDao == null) {
            searchHistoryDao = new SearchHistoryDao(context, "paimei");
        }
        return searchHistoryDao;
    }
}
