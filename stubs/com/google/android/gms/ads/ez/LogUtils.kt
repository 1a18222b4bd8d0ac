// Stand-in for the ad library's logger: writes to the Android log.
package com.google.android.gms.ads.ez

import android.util.Log

object LogUtils {
    @JvmStatic
    fun logString(tag: Any, message: String) {
        Log.d(if (tag is Class<*>) tag.simpleName else tag.javaClass.simpleName, message)
    }
}
