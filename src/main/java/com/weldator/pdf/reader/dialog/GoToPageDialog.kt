package com.weldator.pdf.reader.dialog

import android.content.Context
import android.view.LayoutInflater
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.DialogGoPageBinding

/**
 * Asks for a page from 1 to the page count; hands it on as the Int "page_number". Anything else
 * is refused with an error on the field, and the dialog stays open.
 */
class GoToPageDialog private constructor(private val builder: ExtendBuilder, private val binding: DialogGoPageBinding) :
    BaseDialog(
        builder, binding.root, binding.tvTitle, binding.buttonPositive, binding.buttonNegative,
        binding.tvPositive, binding.tvNegative
    ) {
    init {
        binding.edtPageNumber.hint = "1 - ${builder.pageCount}"
    }

    override fun data(): Map<String, Any>? {
        val page = binding.edtPageNumber.text.toString().trim().toIntOrNull()
        if (page == null || page !in 1..builder.pageCount) {
            binding.edtPageNumber.error = context.getString(R.string.error_page_number, builder.pageCount)
            return null
        }
        return mapOf("page_number" to page)
    }

    class ExtendBuilder(context: Context) : BaseDialog.ExtendBuilder(context) {
        var pageCount = 0

        fun setPageNumber(pageCount: Int) = apply { this.pageCount = pageCount }

        override fun build() = GoToPageDialog(this, DialogGoPageBinding.inflate(LayoutInflater.from(context)))
    }
}
