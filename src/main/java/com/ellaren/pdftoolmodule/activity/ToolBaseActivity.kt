/*
 * Shared base of the tool screens. Subclasses call bindTopBar in initListener, open the system
 * picker with pick, and receive results in onPicked, keyed by their request code. Adapters from
 * fileAdapter and imageAdapter hold the picked uris. On Done a subclass passes createPdf a lambda
 * that fills a fresh PDDocument on an IO thread using openPdf and addImagePage; the saved path is
 * posted to the shared PdfToolViewModel and the screen finishes.
 */
package com.ellaren.pdftoolmodule.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.ellaren.pdftoolmodule.R
import com.ellaren.pdftoolmodule.adapter.UriAdapter
import com.ellaren.pdftoolmodule.viewmodel.PdfToolViewModel
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.weldator.baseproject.activity.BaseActivity
import com.weldator.pdf.reader.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File
import java.io.IOException

/**
 * A tool screen: picks files from the system picker, and on Done writes a new PDF into the app's
 * folder, hands its path to the main screen and closes.
 */
abstract class ToolBaseActivity<B : ViewBinding> : BaseActivity<B>() {

    /**
     * Koin single, so every screen that injects it shares this instance.
     */
    protected val toolViewModel: PdfToolViewModel by inject()

    override fun initView() {}

    override fun initData() {}

    /** iv_back closes the tool, iv_remove_suggest hides the suggestion, iv_done runs onDone. */
    protected fun bindTopBar(ivBack: View, ivDone: View, ivRemoveSuggest: View, lnSuggest: View) {
        ivBack.setOnClickListener { finish() }
        ivRemoveSuggest.setOnClickListener { lnSuggest.visibility = View.GONE }
        ivDone.setOnClickListener { onDone() }
    }

    abstract fun onDone()

    abstract fun onPicked(requestCode: Int, uris: List<Uri>)

    /**
     * CATEGORY_OPENABLE limits the picker to documents that can be opened as streams, which
     * openPdf and addImagePage rely on.
     */
    protected fun pick(mimeType: String, multiple: Boolean, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A multi-selection arrives in clipData, for example three images as a ClipData of three
        // items; a single item may come only in data. A cancel yields an empty list, and onPicked
        // is still called with it.
        val uris = mutableListOf<Uri>()
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.clipData?.let { clip -> (0 until clip.itemCount).forEach { uris.add(clip.getItemAt(it).uri) } }
                ?: data.data?.let { uris.add(it) }
        }
        onPicked(requestCode, uris)
    }

    protected fun fileAdapter() = UriAdapter(R.layout.item_tool_file) { view, uri ->
        view.findViewById<TextView>(R.id.tv_title).text = displayName(uri)
    }

    protected fun imageAdapter() = UriAdapter(R.layout.item_tool_image) { view, uri ->
        Glide.with(view).load(uri).into(view.findViewById<ImageView>(R.id.iv_photo))
    }

    /** One column of the uri's first row, or null where the provider has none. */
    protected fun <T> queryColumn(uri: Uri, column: String, read: (Cursor) -> T): T? = try {
        // Any exception from the provider, such as a denied read, becomes null so that callers can
        // fall back.
        contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst()) read(it) else null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The fallback is the text after the last slash of the last path segment: a document id such
     * as primary:Download/a.pdf gives a.pdf.
     */
    protected fun displayName(uri: Uri): String = queryColumn(uri, OpenableColumns.DISPLAY_NAME) { it.getString(0) }
        ?: uri.lastPathSegment.orEmpty().substringAfterLast('/')

    /** Opens a PDF; a password-protected one throws InvalidPasswordException. */
    protected fun openPdf(uri: Uri): PDDocument =
        contentResolver.openInputStream(uri)?.use { PDDocument.load(it) } ?: throw IOException("Cannot read $uri")

    /** Adds one page the size of the image, holding the image. */
    protected fun addImagePage(document: PDDocument, uri: Uri) {
        // A stream that is not a decodable image makes decodeStream return null, which also
        // becomes an IOException.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot read image $uri")
        // Page size in points equals the bitmap size in pixels: a 1080 by 1920 photo gives a 1080
        // by 1920 point page, and drawImage at 0,0 with no size given fills it exactly.
        val page = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
        document.addPage(page)
        PDPageContentStream(document, page).use {
            it.drawImage(JPEGFactory.createFromImage(document, bitmap), 0f, 0f)
        }
    }

    /**
     * Runs write on a new document in the background (isLoading is true meanwhile), with the
     * opened sources kept open until it is saved. A protected source toasts file_is_protected.
     */
    protected fun createPdf(prefix: String, write: (PDDocument, MutableList<PDDocument>) -> Unit) {
        // Set on the main thread before launch. It is cleared there after the IO block, on success
        // and on failure alike.
        toolViewModel.setLoading(true)
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Sources must stay open until save, because imported pages still read their
                // content from them. The finally block closes them whatever happens.
                val sources = mutableListOf<PDDocument>()
                try {
                    PDDocument().use { document ->
                        write(document, sources)
                        // The name is the prefix, an underscore and the current epoch
                        // milliseconds, in the folder FileUtils.checkFolderSystem returns.
                        val file = File(FileUtils.checkFolderSystem(this@ToolBaseActivity), "${prefix}_${System.currentTimeMillis()}.pdf")
                        document.save(file)
                        Result.success(file.path)
                    }
                } catch (e: IOException) {
                    // Only IOException becomes a failure result; InvalidPasswordException is one
                    // of these and gets its own message below.
                    Result.failure(e)
                } finally {
                    sources.forEach { it.close() }
                }
            }
            toolViewModel.setLoading(false)
            result.onSuccess { path ->
                toolViewModel.pdfCreated.postValue(path)
                toolViewModel.openFile.postValue(path)
                finish()
            }.onFailure {
                toast(if (it is InvalidPasswordException) getString(R.string.file_is_protected) else it.message)
            }
        }
    }
}
