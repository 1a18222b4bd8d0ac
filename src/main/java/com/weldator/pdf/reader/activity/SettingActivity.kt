/*
 * Hosts the app's settings screen: it shows a toolbar with an up arrow that closes the screen,
 * shows ads, and places a preference fragment in the settings container. While the screen is in
 * the foreground, it reacts to changes in the shared preferences. A change to the night-mode key
 * switches the app-wide default night mode. A change to the language key stores the new locale
 * through LocaleManager and recreates the activity. The nested fragment inflates the preference
 * XML and sets the language entry's summary from the stored language code.
 */
package com.weldator.pdf.reader.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.weldator.pdf.reader.PdfBaseActivity
import com.weldator.pdf.reader.R
import com.weldator.pdf.reader.databinding.ActivitySettingBinding
import com.weldator.pdf.reader.utils.LocaleManager
import com.google.android.gms.ads.ez.EzAdControl
import org.koin.android.ext.android.inject
import java.util.Locale

class SettingActivity : PdfBaseActivity<ActivitySettingBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun initView() {
        super.initView()
        EzAdControl.getInstance(this).showAds()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // replace swaps out any fragment already in the settings container, so only one settings
        // fragment is hosted there at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings, SettingsFragment())
            .commit()
    }

    override fun initListener() {
        super.initListener()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun viewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(LayoutInflater.from(this))
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the unregister in onPause, so preference changes are acted on only
        // while this screen is resumed.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }


    /**
     * The fragment gets its own SharedPreferences from Koin injection and only reads from it, to
     * build the language summary.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        private val sharedPrefs: SharedPreferences by inject()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.setting_preferences, rootKey)
            findPreference<Preference>("prefs_language")?.let {
                bindLanguagePreferenceSummaryToValue(
                    it
                )
            }
        }

        /**
         * The summary is read from the stored code, with "device" used both as the default and
         * when getString returns null; for example "device" shows the fixed label, while "fr"
         * builds Locale("fr") and shows the language name in that language itself, "français".
         */
        private fun bindLanguagePreferenceSummaryToValue(preference: Preference) {
            val languageCode =
                sharedPrefs.getString("prefs_language", "device") ?: "device"

            val language = when (languageCode) {
                "device" -> {
                    "Device language"
                }
                else -> {
                    val locale = Locale(languageCode)
                    locale.getDisplayLanguage(locale)
                }
            }
            preference.summary = language
        }

    }

    /**
     * Only the night-mode and language keys are handled; changes to any other key are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "prefs_night_mode_enabled") {
            // A missing night-mode value counts as false, which selects MODE_NIGHT_NO.
            if (sharedPrefs.getBoolean("prefs_night_mode_enabled", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } else if (key == "prefs_language") {
            val newLanguageCode = sharedPrefs.getString("prefs_language", "device")
            LocaleManager.setNewLocale(this, newLanguageCode ?: "device")
            // Recreating the activity rebuilds this screen and its fragment so that they pick up
            // the newly set locale.
            recreate()
        }
    }


}
