package com.weldator.pdf.reader

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the app under Robolectric; each test gets a new Application, so Koin stops after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: PdfReaderApplication get() = RuntimeEnvironment.getApplication() as PdfReaderApplication

    @After
    fun stopApp() {
        stopKoin()
    }

    protected fun storage(): File = Environment.getExternalStorageDirectory().apply { mkdirs() }

    protected fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /** Idles the main looper until the condition holds; background work runs on real threads. */
    protected fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** A PDF of empty pages, optionally protected with a user password. */
    protected fun makePdf(file: File, pages: Int = 1, password: String? = null, build: (PDDocument) -> Unit = {}): File {
        file.parentFile?.mkdirs()
        PDDocument().use { document ->
            repeat(pages) { document.addPage(PDPage()) }
            build(document)
            password?.let { document.protect(StandardProtectionPolicy("owner", it, AccessPermission()).apply { encryptionKeyLength = 128 }) }
            document.save(file)
        }
        return file
    }

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    protected fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity
}
