/*
 * App start-up: the settings store, PDFBox resources and Koin with the app and tool modules are
 * set up before any screen runs. The saved night-mode choice is then applied.
 */
package com.weldator.pdf.reader

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.ellaren.pdftoolmodule.di.pdfToolModule
import com.google.android.gms.ads.ez.EzApplication
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.weldator.baseproject.utils.PreferencesUtils
import com.weldator.pdf.reader.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class PdfReaderApplication : EzApplication() {

    override fun onCreate() {
        super.onCreate()
        PreferencesUtils.init(this)
        // Has to run before any PDFBox call, such as the tools' load and render.
        PDFBoxResourceLoader.init(this)
        startKoin {
            androidContext(this@PdfReaderApplication)
            modules(appModule, pdfToolModule)
        }
        // A missing key means light mode.
        val nightMode = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("prefs_night_mode_enabled", false)
        AppCompatDelegate.setDefaultNightMode(
            if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
