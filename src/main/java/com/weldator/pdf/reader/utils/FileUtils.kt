package com.weldator.pdf.reader.utils

import android.content.Context
import android.os.Environment
import com.weldator.pdf.reader.R
import java.io.File

object FileUtils {
    /** The app's own folder in the device storage, made if missing. */
    fun checkFolderSystem(context: Context): File =
        File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).apply {
            if (!exists()) mkdirs()
        }
}
