/*
 * Offers only a password field. data() always returns a map, so the positive button closes the
 * dialog with whatever was typed, including nothing.
 */
package com.weldator.pdf.reader.dialog

import android.content.Context
import android.view.LayoutInflater
import com.weldator.pdf.reader.databinding.DialogInputPasswordBinding

/** Asks for a document's password; hands it on as "input_password". */
class InputPasswordDialog private constructor(builder: ExtendBuilder, private val binding: DialogInputPasswordBinding) :
    BaseDialog(
        builder, binding.root, binding.tvTitle, binding.buttonPositive, binding.buttonNegative,
        binding.tvPositive, binding.tvNegative
    ) {

    /**
     * Key read by the caller; the raw field text is sent, untrimmed.
     */
    override fun data(): Map<String, Any> = mapOf("input_password" to binding.edtInputPassword.text.toString())

    class ExtendBuilder(context: Context) : BaseDialog.ExtendBuilder(context) {
        override fun build() =
            InputPasswordDialog(this, DialogInputPasswordBinding.inflate(LayoutInflater.from(context)))
    }
}
