// Stand-in for the ad library's Application base class: the real one sets up the ad networks,
// which are not rebuilt here. It only keeps the instance that callers look up.
package com.google.android.gms.ads.ez

import android.app.Application

open class EzApplication : Application() {

    private var skipNextAds = false

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** The next ad would be skipped; this stand-in never shows one. */
    fun setSkipNextAds() {
        skipNextAds = true
    }

    companion object {
        private lateinit var instance: EzApplication

        @JvmStatic
        fun getInstance(): EzApplication = instance
    }
}
