/*
 * Opens ReportActivity from the settings screen and checks what a send does. A valid report lands
 * as a document in firestore.json under the app's files dir, keyed by its path, followed by a
 * toast and the activity finishing. Bad input is refused with field errors, and a failed write
 * leaves the form open for a retry. send() fills both fields, taps the button and runs the main
 * looper so the write and toast finish before any check.
 */
package com.dravovel.high5.aui.base.fragment.settings

import android.os.Looper
import android.widget.EditText
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.openSettings
import com.dravovel.high5.helper.TinyDB
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class ReportActivityTest : AppTest() {

    /**
     * A getter, so each use builds the File afresh and reads whatever the last send wrote.
     */
    private val store get() = File(app.filesDir, "firestore.json")

    private fun report(): ReportActivity {
        val main = openSettings()
        main.findViewById<android.view.View>(R.id.reportLayout).performClick()
        return Robolectric.buildActivity(ReportActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun ReportActivity.send(email: String, message: String) {
        findViewById<EditText>(R.id.txtEmail).setText(email)
        findViewById<EditText>(R.id.txtMessage).setText(message)
        findViewById<android.view.View>(R.id.btnReport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The EditText sits inside a frame inside its TextInputLayout, hence parent.parent; the result
     * is null when the field shows no error.
     */
    private fun ReportActivity.error(id: Int) = (findViewById<EditText>(id).parent.parent as TextInputLayout).error

    @Test
    fun reportIsStoredWithItsToast() {
        signedInWithContent()
        val activity = report()
        // The message is sent with padding and expected back trimmed.
        activity.send("user@mail.example", "  The sound of a word is missing  ")
        // Takes the document stored under the first key of the file.
        val doc = JSONObject(store.readText()).let { it.getJSONObject(it.keys().next()) }
        assertEquals("The sound of a word is missing", doc.getString("message"))
        assertEquals("user@mail.example", doc.getString("email"))
        assertTrue(JSONObject(store.readText()).keys().next().startsWith("reports/${TinyDB.appBackupName}/users/"))
        assertEquals(app.getString(R.string.feedback_send), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun invalidInputIsRefusedAndAFailedWriteCanBeRetried() {
        // Only an anonymous sign-in is made here, in place of signedInWithContent().
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = report()
        // An address without a dotted domain part is expected to be rejected.
        activity.send("user@mail", "The sound of a word is missing")
        assertEquals("Enter a valid email address", activity.error(R.id.txtEmail))
        // The email error clears, yet the padded ten-digit message is refused; the
        // eleven-character message at the later send passes.
        activity.send("user@mail.example", " 0123456789 ")
        assertNull(activity.error(R.id.txtEmail))
        assertEquals("Your message must be at least 10 characters", activity.error(R.id.txtMessage))
        // Nothing is written to the store while the input is invalid.
        assertFalse(store.exists())

        // Text that is not JSON in the store makes the next write fail, so the test expects the
        // error toast, an enabled button for a retry, and the activity still open.
        store.writeText("not json")
        activity.send("user@mail.example", "0123456789a")
        assertNull(activity.error(R.id.txtMessage))
        assertEquals(app.getString(R.string.encountered_an_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<android.view.View>(R.id.btnReport).isEnabled)
        assertFalse(activity.isFinishing)
    }
}
