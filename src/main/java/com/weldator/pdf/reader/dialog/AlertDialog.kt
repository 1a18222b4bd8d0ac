package com.weldator.pdf.reader.dialog

import android.content.Context
import android.view.LayoutInflater
import com.weldator.pdf.reader.databinding.DialogAlertBinding

/** A confirmation; its one text line shows the message, or the title when there is none. */
class AlertDialog private constructor(builder: ExtendBuilder, binding: DialogAlertBinding) : BaseDialog(
    builder, binding.root, binding.tvTitle, binding.buttonPositive, binding.buttonNegative,
    binding.tvPositive, binding.tvNegative
) {
    init {
        builder.message?.let { binding.tvTitle.text = it }
    }

    class ExtendBuilder(context: Context) : BaseDialog.ExtendBuilder(context) {
        override fun build() = AlertDialog(this, DialogAlertBinding.inflate(LayoutInflater.from(context)))
    }
}
