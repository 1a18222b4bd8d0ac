package com.weldator.baseproject.dialog.rate

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog

enum class DialogRatingState { RATE_BAD, RATE_GOOD, DISMISS }

/**
 * Asks for a star rating. Four or five stars are RATE_GOOD, fewer RATE_BAD; closing it any other
 * way is DISMISS. The listener gets the outcome once, when the dialog goes away.
 */
class DialogRating private constructor(
    context: Context,
    listener: ((DialogRatingState) -> Unit)?
) : AlertDialog(context) {

    private var state = DialogRatingState.DISMISS

    init {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        setTitle("Do you like the app?")
        setView(FrameLayout(context).apply {
            addView(ratingBar, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        })
        setButton(BUTTON_POSITIVE, "Rate") { _, _ ->
            state = if (ratingBar.rating >= 4) DialogRatingState.RATE_GOOD else DialogRatingState.RATE_BAD
        }
        setButton(BUTTON_NEGATIVE, "Later") { _, _ -> }
        setOnDismissListener { listener?.invoke(state) }
    }

    class ExtendBuilder(private val context: Context) {
        private var listener: ((DialogRatingState) -> Unit)? = null

        fun setListener(listener: (DialogRatingState) -> Unit) = apply { this.listener = listener }

        fun build() = DialogRating(context, listener)
    }
}
