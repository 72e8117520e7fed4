package com.garbedor.ui.pulltorefreshswipemenulistview.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text of the last pull-to-refresh time, kept in preferences; the list header shows it.
 */
public class RefreshTime {
    private static final String KEY = "refresh_time";

    /** the stored text, or "" before any refresh */
    public static String getRefreshTime(Context context) {
        return prefs(context).getString(KEY, "");
    }

    public static void setRefreshTime(Context context, String time) {
        prefs(context).edit().putString(KEY, time).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
