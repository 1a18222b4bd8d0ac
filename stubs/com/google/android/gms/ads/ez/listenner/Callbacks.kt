// Stand-in for the ad library's listener types.
package com.google.android.gms.ads.ez.listenner

import android.widget.RelativeLayout

abstract class LoadAdCallback {
    abstract fun onError()
    abstract fun onLoaded()
}

abstract class ShowAdCallback {
    abstract fun onDisplay()
    abstract fun onDisplayFaild()
    abstract fun onClosed()
}

interface NativeAdListener {
    fun onLoaded(nativeAd: RelativeLayout)
    fun onError()
    fun onClickAd()
}
