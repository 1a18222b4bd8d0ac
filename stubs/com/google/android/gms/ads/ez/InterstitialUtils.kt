// Stand-in for the ad library's interstitial loader: it never has an ad, so loadAndShowAds
// answers the load callback's onError at once on the main thread.
package com.google.android.gms.ads.ez

import com.google.android.gms.ads.ez.listenner.LoadAdCallback
import com.google.android.gms.ads.ez.listenner.ShowAdCallback

class InterstitialUtils private constructor() {

    private var loadAdCallback: LoadAdCallback? = null

    fun setLoadAdCallback(callback: LoadAdCallback): InterstitialUtils {
        loadAdCallback = callback
        return this
    }

    fun setShowAdCallback(callback: ShowAdCallback): InterstitialUtils = this

    fun loadAndShowAds() {
        loadAdCallback?.let { callback ->
            loadAdCallback = null
            EzAdControl.post { callback.onError() }
        }
    }

    companion object {
        private val instance = InterstitialUtils()

        @JvmStatic
        fun getInstance(): InterstitialUtils = instance
    }
}
