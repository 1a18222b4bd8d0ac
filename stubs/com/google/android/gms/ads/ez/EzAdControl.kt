// Stand-in for the ad library's open-app and interstitial control: it never has an ad, so a load
// answers onError and a show answers onDisplayFaild, each at once on the main thread.
package com.google.android.gms.ads.ez

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.ez.listenner.LoadAdCallback
import com.google.android.gms.ads.ez.listenner.ShowAdCallback

class EzAdControl private constructor() {

    private var showAdCallback: ShowAdCallback? = null

    fun setLoadAdCallback(callback: LoadAdCallback): EzAdControl {
        post { callback.onError() }
        return this
    }

    fun setShowAdCallback(callback: ShowAdCallback): EzAdControl {
        showAdCallback = callback
        return this
    }

    fun showOpenAds() = showAds()

    fun showAds() {
        showAdCallback?.let { callback ->
            showAdCallback = null
            post { callback.onDisplayFaild() }
        }
    }

    companion object {
        internal fun post(action: () -> Unit) = Handler(Looper.getMainLooper()).post(action)
        private val instance = EzAdControl()

        @JvmStatic
        fun getInstance(context: Context): EzAdControl = instance

        @JvmStatic
        fun initFlurry(context: Context, apiKey: String) {
            LogUtils.logString(EzAdControl::class.java, "initFlurry")
        }
    }
}
