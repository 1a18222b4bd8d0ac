package com.ellaren.pdftoolmodule.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the tools tell the main screen: whether a tool is working (set on the main thread, so a
 * quick job's start is not folded into its end), the path of a PDF a tool made (pdfCreated) and
 * the path to open in the viewer (openFile).
 */
class PdfToolViewModel : ViewModel() {
    private val loading = MutableLiveData(false)
    val openFile = MutableLiveData<String>()
    val pdfCreated = MutableLiveData<String?>()

    fun isLoading(): LiveData<Boolean> = loading

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
