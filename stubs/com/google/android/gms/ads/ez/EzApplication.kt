// Stand-in for the ad library's Application base class: the real one sets up the ad networks,
// which are not rebuilt here. It only keeps the instance that callers look up.
package com.google.android.gms.ads.ez

import android.app.Application

open class EzApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** Would skip the next ad; this stand-in never shows one. */
    fun setSkipNextAds() {}

    companion object {
        private lateinit var instance: EzApplication

        @JvmStatic
        fun getInstance(): EzApplication = instance
    }
}
