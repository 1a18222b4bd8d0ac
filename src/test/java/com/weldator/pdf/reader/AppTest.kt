package com.weldator.pdf.reader

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.weldator.pdf.reader.activity.MainActivity
import com.weldator.pdf.reader.database.FileDatabase
import com.weldator.pdf.reader.activity.SplashActivity
import com.weldator.pdf.reader.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Locale

/** Runs the app under Robolectric; each test gets a new Application, so Koin stops after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: PdfReaderApplication get() = RuntimeEnvironment.getApplication() as PdfReaderApplication

    @After
    fun stopApp() {
        GlobalContext.getOrNull()?.get<FileDatabase>()?.close()
        stopKoin()
        Locale.setDefault(Locale.US)
        // FileProvider keeps its roots in a static cache, and each test has new storage folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    protected fun storage(): File = Environment.getExternalStorageDirectory().apply { mkdirs() }

    protected fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /** Idles the main looper until the condition holds; background work runs on real threads. */
    protected fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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

    protected fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    protected fun texts(view: View): List<String> =
        descendants(view).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    protected fun titles(list: RecyclerView): List<String> {
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /** Lays the list out at its own width and tall enough for every row. */
    protected fun layOut(list: RecyclerView) {
        val width = list.width.takeIf { it > 0 } ?: 1080
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(list.left, list.top, list.left + width, list.top + list.measuredHeight.coerceAtLeast(5000))
    }

    protected fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    protected val viewModel: MainViewModel get() = GlobalContext.get().get()

    /** Through the splash screen (which scans the storage) to the visible main screen. */
    protected fun startMain(): MainActivity {
        grantStorage()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the main screen") { splash.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)).setup().visible().get()
    }

    /** The list of the main screen's tab: 0 device, 1 recent, 2 favorite. */
    protected fun tabList(main: MainActivity, tab: Int): RecyclerView = tabView(main, tab).findViewById(R.id.rcv_files)

    /** The view of the main screen's tab: 0 device, 1 recent, 2 favorite, 3 tools. */
    protected fun tabView(main: MainActivity, tab: Int): View =
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$tab")!!.requireView()

    /** The row of the list showing the file with that name. */
    protected fun row(list: RecyclerView, name: String): View {
        titles(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == name }
    }

    protected fun <T : Activity> startFrom(activity: Activity, type: Class<T>): T {
        val intent = nextStarted(activity)
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }
}
