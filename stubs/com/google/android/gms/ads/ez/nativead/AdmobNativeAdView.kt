// Stand-in for the ad library's native ad loader: it never has an ad, so it reports onError.
package com.google.android.gms.ads.ez.nativead

import android.content.Context
import com.google.android.gms.ads.ez.listenner.NativeAdListener

object AdmobNativeAdView {
    @JvmStatic
    fun getNativeAd(context: Context, layoutId: Int, listener: NativeAdListener) {
        listener.onError()
    }
}
