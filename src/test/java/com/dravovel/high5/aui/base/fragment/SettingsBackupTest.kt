/*
 * Robolectric tests of the backup export and import rows on the Settings tab, mostly run as a
 * subscriber through PaidPurchases. settings() opens the tab, and signIn answers the Google
 * sign-in request that the app starts for a result. An export is then expected as a file under
 * filesDir/drive, and import() feeds a JSON document to the document-picker result through a
 * registered content URI. The tests check the subscription gate, the written JSON, that a backup
 * is restored only when its appBackupName matches, and that the window takes touches again once a
 * flow ends, whether it failed or not.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.revenuecat.PaidPurchases
import com.dravovel.high5.room.entity.Learned
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.Purchases
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class SettingsBackupTest : AppTest() {

    private fun learned(id: String) = Learned(id, 1, 1, 1, 1, 1, 1, 6, "ar_EG", Date(), 1, false)

    private fun settings(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
        // Waits until the settings fragment's view exists, found by its backup row.
        idleUntil("settings") { main.findViewById<View>(R.id.txtBackUp) != null }
        return main
    }

    private fun MainActivity.signIn() {
        // Takes the pending request, so each flow's sign-in is answered once, and checks that it
        // is the Google sign-in intent.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.action)
        // A RESULT_OK result with an account extra lets the export or import flow go on.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", "user@mail.example"))
    }

    private fun toast(main: Activity, id: Int) = idleUntil("toast") { ShadowToast.getTextOfLatestToast() == main.getString(id) }

    private fun driveFiles(main: Activity) = File(main.filesDir, "drive").walk().filter { it.isFile }.toList()

    @Test
    fun exportWritesTheBackupToDriveForSubscribers() {
        signedInWithContent()
        // Without a subscription the export row is hidden.
        assertEquals(View.GONE, settings().findViewById<View>(R.id.exportLayout).visibility)

        Purchases.sharedInstance = PaidPurchases()
        val main = settings()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.importLayout).visibility)
        main.findViewById<View>(R.id.exportLayout).performClick()
        main.signIn()
        // With no learned words, the export stops at a toast and writes nothing.
        toast(main, R.string.no_finished_lesson_title)
        assertTrue(driveFiles(main).isEmpty())

        app.dataRepository.insertLearned(learned("w1"))
        TinyDB.favWords = arrayListOf("w1")
        TinyDB.hiddenWords = arrayListOf("w2")
        main.findViewById<View>(R.id.exportLayout).performClick()
        main.signIn()
        toast(main, R.string.backup_created)
        val backup = driveFiles(main).single()
        assertEquals(TinyDB.appBackupName, backup.name)
        val json = backup.readText()
        // The substrings expect pretty-printed JSON, with a newline and four spaces of indentation
        // after an array's opening bracket.
        listOf("\"wordId\": \"w1\"", "\"favWords\": [\n    \"w1\"", "\"hidedWords\": [\n    \"w2\"", "\"versionCode\": 117",
            "\"appBackupName\": \"${TinyDB.appBackupName}\"").forEach { assertTrue(it, json.contains(it)) }
        // Touch is blocked while the flow runs, and the flag must be cleared once the backup is
        // written.
        assertEquals(0, main.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Runs one import: it confirms the dialog, idles so the confirmation's work runs, signs in,
     * waits for the document picker and answers it with a URI whose stream holds json.
     */
    private fun import(main: MainActivity, json: String) {
        main.findViewById<View>(R.id.importLayout).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.signIn()
        idleUntil("picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // The length suffix gives documents of different lengths different URIs within one test.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/backup" + json.length)
        shadowOf(main.contentResolver).registerInputStream(uri, json.byteInputStream())
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Drains every activity started so far, in order, as class names; the sequence ends at the
     * first null.
     */
    private fun started(main: Activity) = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun importReplacesProgressFromABackupOfThisApp() {
        signedInWithContent()
        Purchases.sharedInstance = PaidPurchases()
        val name = TinyDB.appBackupName
        val backup = """{"learnedList": [{"wordId": "w7", "scoreLm": 2, "scoreMl": 2, "scorePo": 2, "scorePv": 2, "scoreSp": 2,
            "scorePt": 2, "wordScore": 12, "locale": "ar_EG", "startDate": "Mar 1, 2024 10:00:00 AM", "wordCount": 3,
            "userMastered": true, "isRepeated": false}], "lastLessonWords": [], "favWords": ["w7"], "hidedWords": ["w8"],
            "createdDateLong": 1709287200000, "level": "advanced", "wordLimit": 3, "categories": ["food"], "rated": true,
            "today": "Mar 2, 2024 10:00:00 AM", "courseNumber": 4, "systematicRepeatDone": true, "isWordChose": true,
            "takenWordCount": 2, "appBackupName": "$name", "versionCode": 117}"""
        app.dataRepository.insertLearned(learned("w1"))

        var main = settings()
        import(main, backup.replace(name, "other_app"))
        toast(main, R.string.something_went_wrong)
        assertFalse(DownloadAllActivity::class.java.name in started(main))
        assertEquals(listOf("w1"), app.dataRepository.getLearnedWordsSync().map { it.wordId })

        main = settings()
        import(main, backup)
        // A matching backup is restored: w1 is replaced by w7 rather than added to,
        // DownloadAllActivity is started and this activity finishes.
        toast(main, R.string.restore_completed)
        assertTrue(DownloadAllActivity::class.java.name in started(main))
        assertTrue(main.isFinishing)
        assertEquals(listOf("w7"), app.dataRepository.getLearnedWordsSync().map { it.wordId })
        assertEquals(listOf("w7") to listOf("w8"), TinyDB.favWords to TinyDB.hiddenWords)
        // Each stored setting takes the backup's value, such as wordLimit 3 and courseNumber 4.
        assertEquals(listOf("advanced", 3, 4, 2, true, true), listOf(TinyDB.level, TinyDB.wordLimit, TinyDB.courseNumber,
            TinyDB.takenWordCount, TinyDB.isWordChose, TinyDB.rated))
    }

    @Test
    fun aFailedSignInOrAnUnreadableFileGivesTouchBack() {
        signedInWithContent()
        Purchases.sharedInstance = PaidPurchases()
        val main = settings()
        // Infix and binds tighter than !=, so this reads as (flags and FLAG_NOT_TOUCHABLE) != 0.
        val untouchable = { main.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0 }
        main.findViewById<View>(R.id.exportLayout).performClick()
        // The click blocks touch before the sign-in is even answered.
        assertTrue(untouchable())
        // An empty result carries no account, so the sign-in fails and touch must come back.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idleUntil("touch after the failed sign-in") { !untouchable() }

        main.findViewById<View>(R.id.importLayout).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.signIn()
        idleUntil("picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Touch stays blocked while the picker is open.
        assertTrue(untouchable())
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        // No stream is registered for this URI, so reading it fails with an error toast and touch
        // comes back.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.example.missing/backup")))
        toast(main, R.string.something_went_wrong)
        assertFalse(untouchable())
    }
}
