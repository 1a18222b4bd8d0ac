/*
 * Checks the settings screen and the main screen's outward actions: which preferences exist, night
 * mode and language taking effect, the rating dialog on back, and the rate, share and more-apps
 * menu items. Settings is opened from the main toolbar and read through its
 * PreferenceFragmentCompat, and preference rows are found by their title after layOut gives the
 * list children. Each check reads the default shared preferences, the global night mode, the
 * default locale or the intents the activity started.
 */
package com.weldator.pdf.reader

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.weldator.pdf.reader.activity.MainActivity
import com.weldator.pdf.reader.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SettingsTest : AppTest() {

    /**
     * The default shared preferences, where the settings fragment stores its values.
     */
    private val settings get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Runs the toolbar's setting item, then builds the settings screen from the intent it started;
     * startFrom fails if a different activity was started.
     */
    private fun openSettings(main: MainActivity): SettingActivity {
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.setting, 0)
        return startFrom(main, SettingActivity::class.java)
    }

    /**
     * The preference list is a RecyclerView; laying it out first gives it child rows to search by
     * title text.
     */
    private fun preferenceRow(activity: SettingActivity, title: String): View {
        val list = (activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat).listView
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == title }
    }

    @Test
    fun settingsShowEveryPreferenceAndBackCloses() {
        val main = startMain()
        val screen = openSettings(main)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // Each of the five keys must resolve; a missing one fails with the key as the message.
        for (key in listOf("prefs_night_mode_enabled", "prefs_language", "prefs_auto_full_screen", "prefs_stay_awake", "prefs_remember_last_page")) {
            assertNotNull(key, fragment.findPreference(key))
        }
        // With no language chosen, the summary reads Device language.
        assertEquals("Device language", fragment.findPreference<androidx.preference.Preference>("prefs_language")!!.summary)
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nightModeAppliesAtOnceAndAgainAtTheNextStart() {
        val screen = openSettings(startMain())
        // One click switches night mode on, stores true and applies the mode at once.
        preferenceRow(screen, app.getString(R.string.night_mode)).performClick()
        assertTrue(settings.getBoolean("prefs_night_mode_enabled", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Resetting the mode and running the Application's onCreate again, after stopping Koin so
        // it can start again, must restore night mode from the stored value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        stopKoin()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageAppliesItsLocaleAndNamesItself() {
        makePdf(File(storage(), "a.pdf"))
        val main = startMain()
        val screen = openSettings(main)
        preferenceRow(screen, app.getString(R.string.language)).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val codes = app.resources.getStringArray(R.array.language_codes)
        // The dialog lists languages in the order of language_codes, so French is clicked by its
        // index in that array.
        dialog.listView.performItemClick(null, codes.indexOf("fr"), 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("fr", settings.getString("prefs_language", null))
        assertEquals("fr", Locale.getDefault().language)

        // A fresh settings screen names the chosen language in that language.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fragment = again.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        assertEquals("français", fragment.findPreference<androidx.preference.Preference>("prefs_language")!!.summary)

        // A main screen built after the change formats dates in French, so a's subtitle ends with
        // its modified date in that format.
        val newMain = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val device = tabList(newMain, 0)
        waitFor("the list") { titles(device).isNotEmpty() }
        val expected = SimpleDateFormat("MMM dd, yyyy", Locale.FRENCH).format(Date(File(storage(), "a.pdf").lastModified()))
        assertTrue(row(device, "a").findViewById<TextView>(R.id.tv_create_date).text.endsWith(expected))
    }

    @Test
    fun backShowsTheRatingDialogWhoseOutcomesCloseTheApp() {
        startMain()
        // Three rounds, each on a fresh main screen: 2 stars, 5 stars, and the negative button;
        // every outcome must finish the activity.
        for (stars in listOf(2f, 5f, 0f)) {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            main.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // 2 stars ends with a thank-you toast, 5 stars opens the app's store page, and the
            // negative button only closes.
            if (stars > 0) {
                descendants(dialog.window!!.decorView).filterIsInstance<RatingBar>().first().rating = stars
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            } else {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(main.isFinishing)
            when (stars) {
                2f -> assertEquals(app.getString(R.string.thank_for_rate), ShadowToast.getTextOfLatestToast())
                5f -> assertEquals("https://play.google.com/store/apps/details?id=com.weldator.pdf.reader",
                    shadowOf(main).nextStartedActivity.dataString)
            }
        }
    }

    @Test
    fun mainMenuRatesSharesAndShowsMoreApps() {
        val main = startMain()
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        // Each menu item starts one intent, read back in the order started: the store page, a text
        // share carrying the app id, and the developer page.
        menu.performIdentifierAction(R.id.rate_app, 0)
        assertEquals("https://play.google.com/store/apps/details?id=com.weldator.pdf.reader", shadowOf(main).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.share_app, 0)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.weldator.pdf.reader"))
        menu.performIdentifierAction(R.id.more_app, 0)
        val more = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals("https://play.google.com/store/apps/developer?id=Weldator", more.dataString)
    }
}
