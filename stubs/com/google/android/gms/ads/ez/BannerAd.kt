// Stand-in for the ad library's banner: an empty view, since no ad is ever loaded.
package com.google.android.gms.ads.ez

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class BannerAd(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
