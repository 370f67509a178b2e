/*
 * Robolectric tests of the Settings tab's rows: links, sharing, contact mail, the promo code
 * message and the dark mode switch. openSettings, visible across the module, selects the tab and
 * idles the main looper. click performs a row's click, idles, and returns the activity that the
 * click started, or null. The dark mode test changes the process-wide default night mode, so it
 * destroys its activity and resets that mode at the end.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.aui.base.wordsetting.WordSettingsActivity
import com.dravovel.high5.helper.TinyDB
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/** The Settings tab of MainActivity, as the user opens it. */
internal fun openSettings(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
    // Idling lets the work posted by the selection run before the caller looks for the tab's rows.
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

class SettingsFragmentTest : AppTest() {

    /**
     * Kept as a controller so the last test can drive the activity through pause, stop and
     * destroy.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun startSettings() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettings(main.get())
    }

    private fun click(id: Int): Intent? {
        main.get().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Consumes the next started intent; null means the click started nothing.
        return shadowOf(main.get()).nextStartedActivity
    }

    /**
     * The intent that a chooser wraps in EXTRA_INTENT.
     */
    private fun Intent.inner() = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun rowsOpenTheirPages() {
        signedInWithContent()
        startSettings()
        val share = click(R.id.shareLayout)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.inner().action)
        assertEquals(TinyDB.firebaseDirectLink, share.inner().getStringExtra(Intent.EXTRA_TEXT))
        for ((row, page) in listOf(
            R.id.otherAppsLayout to "https://play.google.com/store/apps/developer?id=Example+Team",
            R.id.termsLayout to "https://vendor.example/terms.html",
            R.id.privacyLayout to "https://vendor.example/privacy.html"
        )) {
            val intent = click(row)!!
            assertEquals(Intent.ACTION_VIEW to Uri.parse(page), intent.action to intent.data)
        }

        assertEquals(WordSettingsActivity::class.java.name, click(R.id.wordSettingsLayout)!!.component!!.className)
        // No app resolves mailto: yet, so the contact row starts nothing.
        assertNull(click(R.id.contactUsLayout))
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } }
        // Once a mail app resolves mailto:, the contact row opens a chooser around a SENDTO
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        val mail = click(R.id.contactUsLayout)!!.inner()
        assertEquals(Intent.ACTION_SENDTO to Uri.parse("mailto:"), mail.action to mail.data)
        // The mail text ends with the signed-in user's uid followed by a fixed suffix.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/" + FirebaseAuth.getInstance().currentUser!!.uid + "/F-en_US"))
    }

    @Test
    fun promoCodeMessageAndDarkMode() {
        FirebaseAuth.getInstance().signInAnonymously()
        // Offline, the promo code row reports that there is no connection.
        network(wifi = false)
        TinyDB.darkModeActive = true
        startSettings()
        fun info(): String {
            click(R.id.promoCodeLayout)
            return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtInfo).text.toString()
        }
        assertEquals(app.getString(R.string.check_internet_connection), info())
        TinyDB.promoCodeUsed = true
        // With the network still off, a used code gives its own message, so that check comes
        // before the connection check.
        assertEquals(app.getString(R.string.promo_code_already_used), info())

        // darkModeActive set before launch shows as a checked switch.
        assertTrue(main.get().findViewById<SwitchCompat>(R.id.darkModeCheckbox).isChecked)
        // Robolectric keeps the activities of earlier tests alive; a night mode change would recreate them here.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>)
            .removeIf { (it as WeakReference<*>).get() != main.get().delegate }
        // Each click flips darkModeActive and sets the matching default night mode.
        click(R.id.darkModeLayout)
        assertFalse(TinyDB.darkModeActive)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        click(R.id.darkModeLayout)
        assertTrue(TinyDB.darkModeActive)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        main.pause().stop().destroy()
        // The default night mode is process-wide, so it is reset for later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
