/*
 * Prefills the field with builder.fileName and uses builder.message as its hint. Since data()
 * never returns null, the positive button always closes the dialog and passes the field's text on.
 */
package com.weldator.pdf.reader.dialog

import android.content.Context
import android.view.LayoutInflater
import com.weldator.pdf.reader.databinding.DialogInputNameBinding

/** Asks for a name, starting from the given one; hands it on as "input_name". */
class InputNameDialog private constructor(builder: ExtendBuilder, private val binding: DialogInputNameBinding) :
    BaseDialog(
        builder, binding.root, binding.tvTitle, binding.buttonPositive, binding.buttonNegative,
        binding.tvPositive, binding.tvNegative
    ) {
    init {
        binding.edtInputName.setText(builder.fileName)
        binding.edtInputName.hint = builder.message
    }

    /**
     * The text is passed untrimmed; empty input is not refused here, and trimming is left to the
     * receiver.
     */
    override fun data(): Map<String, Any> = mapOf("input_name" to binding.edtInputName.text.toString())

    class ExtendBuilder(context: Context) : BaseDialog.ExtendBuilder(context) {
        var fileName = ""

        fun setFileName(fileName: String) = apply { this.fileName = fileName }

        override fun build() = InputNameDialog(this, DialogInputNameBinding.inflate(LayoutInflater.from(context)))
    }
}
