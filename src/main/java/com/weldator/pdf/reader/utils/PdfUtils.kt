/*
 * PDF helpers built on PdfBox-Android. They test whether a file needs a password and manage PNG
 * thumbnails of first pages cached under the app's thumbnails folder.
 */
package com.weldator.pdf.reader.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File
import java.io.IOException

object PdfUtils {

    /** True when the file cannot be opened without a password. */
    fun isPDFEncrypted(path: String): Boolean = try {
        // The whole document is loaded just to test it; any I/O error other than a wrong password
        // counts as not encrypted.
        PDDocument.load(File(path)).close()
        false
    } catch (e: InvalidPasswordException) {
        true
    } catch (e: IOException) {
        false
    }

    /**
     * Named from the path's hashCode, so the same path always maps to the same file, while a
     * renamed or moved file gets a new name.
     */
    fun getThumbnailPath(context: Context, path: String): String =
        File(File(context.cacheDir, "thumbnails"), "${path.hashCode()}.png").path

    fun isThumbnailPresent(context: Context, path: String): Boolean = File(getThumbnailPath(context, path)).exists()

    /** Renders the first page small into the thumbnail file; protected files get none. */
    fun generatePDFThumbnail(context: Context, path: String) {
        if (isThumbnailPresent(context, path)) return
        try {
            PDDocument.load(File(path)).use { document ->
                if (document.numberOfPages == 0) return
                // A scale of 0.4 on PdfBox's 72-dpi base, e.g. a 612-point-wide page gives a
                // bitmap about 245 px wide.
                val bitmap = PDFRenderer(document).renderImage(0, 0.4f)
                val thumbnail = File(getThumbnailPath(context, path))
                thumbnail.parentFile?.mkdirs()
                thumbnail.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } catch (e: Exception) {
            // Every failure, including a password-protected file, is only logged, leaving no
            // thumbnail.
            Log.w("PdfUtils", "No thumbnail for $path: $e")
        }
    }
}
