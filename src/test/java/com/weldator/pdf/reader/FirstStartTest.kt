/*
 * Drives a first launch end to end: the agreement screen, the scanning splash and the main
 * screen's device tab, checking that only the PDFs found in storage are listed. It uses AppTest's
 * helpers to build files, grant storage access and pump the main looper while the scan runs on
 * background threads. Each activity is built from the intent the previous one started, so the
 * steps must follow the app's own navigation order.
 */
package com.weldator.pdf.reader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.weldator.pdf.reader.activity.MainActivity
import com.weldator.pdf.reader.activity.SplashActivity
import com.weldator.pdf.reader.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

class FirstStartTest : AppTest() {

    @Test
    fun firstStartAgreesScansAndListsThePdfs() {
        // Two PDFs at different depths plus a text file: the scan must find the nested PDF and
        // skip the non-PDF, so exactly two rows are expected below.
        makePdf(File(storage(), "Download/beta.pdf"))
        makePdf(File(storage(), "alpha.pdf"))
        File(storage(), "notes.txt").writeText("not a pdf")

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertTrue(texts(start.window.decorView).contains(app.getString(R.string.agree)))
        // Access is granted only after the screen is built, so the first build shows the agreement
        // instead of going straight on as the second start at the end does.
        grantStorage()
        start.binding.buttonAgree.performClick()
        assertTrue(start.isFinishing)

        val splashIntent = nextStarted(start)
        assertEquals(SplashActivity::class.java.name, splashIntent.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        waitFor("splash to open the main screen") { splash.isFinishing }
        val mainIntent = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().visible().get()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(0, pager.currentItem)
        val device = main.supportFragmentManager.fragments.first().requireView()
        val list = device.findViewById<RecyclerView>(R.id.rcv_files)
        // The scan may still be running when the main screen appears, so the test waits for the
        // adapter count instead of reading it at once.
        waitFor("the device list") { list.adapter?.itemCount == 2 }
        // Titles drop the .pdf extension, and alpha comes before beta although beta was created
        // first.
        assertEquals(listOf("alpha", "beta"), titles(list))
        assertEquals(View.GONE, device.findViewById<View>(R.id.no_file).visibility)
        // The first run also creates a folder named after the app in storage.
        assertTrue(File(storage(), app.getString(R.string.app_name)).isDirectory)

        // a second start with access granted goes straight on
        val again = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
        assertEquals(SplashActivity::class.java.name, nextStarted(again).component?.className)
    }
}
