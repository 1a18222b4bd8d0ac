package com.weldator.baseproject.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings (not the ones of the settings screen); init runs in the Application. */
object PreferencesUtils {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("base_preferences", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInteger(key: String, default: Int) = preferences.getInt(key, default)

    fun putInteger(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
