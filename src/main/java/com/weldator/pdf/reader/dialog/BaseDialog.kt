/*
 * Subclasses pass in their inflated views, and the init block copies the builder's text and cancel
 * settings onto them. When the positive button is clicked, it calls the overridable data() and
 * acts only on a non-null result. The negative button always closes the dialog. The builder stays
 * referenced by the click lambdas, so its listeners are read when clicked, not when built.
 */
package com.weldator.pdf.reader.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

/**
 * The app's dialogs: a title and two buttons. The positive button hands the dialog's data to its
 * listener and closes it, unless the dialog refuses the input and stays open.
 */
abstract class BaseDialog(
    builder: ExtendBuilder,
    root: View,
    title: TextView,
    positive: View,
    negative: View,
    tvPositive: TextView,
    tvNegative: TextView
) : Dialog(builder.context) {

    init {
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(root)
        title.text = builder.title
        // The layout's own button text remains unless the builder set one.
        builder.positiveText?.let { tvPositive.text = it }
        builder.negativeText?.let { tvNegative.text = it }
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.canOnTouchOutside)
        // data() runs on every click, after subclass construction has finished. The dialog is
        // dismissed before the listener runs, and the listener receives this dialog.
        positive.setOnClickListener {
            data()?.let {
                dismiss()
                builder.positiveListener?.invoke(this, it)
            }
        }
        // Closes without consulting data(), so the negative path never refuses.
        negative.setOnClickListener {
            dismiss()
            builder.negativeListener?.invoke()
        }
    }

    /** What the positive button hands on, or null to refuse the input. */
    protected open fun data(): Map<String, Any>? = emptyMap()

    /**
     * title, text and cancel settings are read once at construction, while positiveListener and
     * negativeListener are read at each click, so reassigning them after build() still takes
     * effect.
     */
    abstract class ExtendBuilder(val context: Context) {
        var title: String? = null
        var message: String? = null
        var cancelable = true
        var canOnTouchOutside = true
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveListener: ((Dialog, Map<String, Any>) -> Unit)? = null
        var negativeListener: (() -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanOnTouchOutside(canOnTouchOutside: Boolean) = apply { this.canOnTouchOutside = canOnTouchOutside }

        fun onSetPositiveButton(text: String, listener: (Dialog, Map<String, Any>) -> Unit) = apply {
            positiveText = text
            positiveListener = listener
        }

        // The default lambda makes the negative button just close the dialog.
        fun onSetNegativeButton(text: String, listener: () -> Unit = {}) = apply {
            negativeText = text
            negativeListener = listener
        }

        abstract fun build(): Dialog
    }
}
