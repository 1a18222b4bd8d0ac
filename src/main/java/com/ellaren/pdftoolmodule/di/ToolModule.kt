package com.ellaren.pdftoolmodule.di

import com.ellaren.pdftoolmodule.viewmodel.PdfToolViewModel
import org.koin.dsl.module

val pdfToolModule = module {
    // One instance joins the tool screens to the main screen.
    single { PdfToolViewModel() }
}
