package me.com.mitario.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class Preferences {

    private final SharedPreferences settings;

    public Preferences(Context context) {
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
