/*
 * Koin module declaring app-wide singletons: the Room database, a repository wrapping it, the main
 * view model and default shared preferences, each created lazily from the application context on
 * first request.
 */
package com.weldator.pdf.reader.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.weldator.pdf.reader.database.FileDatabase
import com.weldator.pdf.reader.database.repository.FileRepository
import com.weldator.pdf.reader.database.repository.FileRepositoryImpl
import com.weldator.pdf.reader.viewmodel.MainViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModule = module {

    single { FileDatabase.getInstance(androidApplication()) }
    single<FileRepository> { FileRepositoryImpl(get<FileDatabase>()) }
    // Registered as single, so every injection shares one view model.
    single { MainViewModel(androidApplication(), get<FileRepository>()) }
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidApplication()) }

}
