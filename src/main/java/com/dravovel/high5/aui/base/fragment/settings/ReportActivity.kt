/*
 * Sends a feedback report to Firestore once the email and message fields pass validation, then
 * closes the screen on success. When the screen is created, the activity also asks the purchases
 * SDK for purchaser info in the background. That callback sets isPremium, which the click handler
 * reads later to tag the report P or F. The report button stays disabled while a write is pending
 * and comes back on only if the write fails.
 */
package com.dravovel.high5.aui.base.fragment.settings

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import com.dravovel.high5.R
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.Validator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith

class ReportActivity : AppCompatActivity() {

    private lateinit var btnReport: Button
    private lateinit var txtEmail: EditText
    private lateinit var txtMessage: EditText
    /**
     * Stays false until configureContent runs, so a report sent before purchaser info arrives is
     * tagged F.
     */
    private var isPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        val btnBack: View = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }
        btnReport = findViewById(R.id.btnReport)
        txtEmail = findViewById(R.id.txtEmail)
        txtMessage = findViewById(R.id.txtMessage)

        btnReport.setOnClickListener {
            if (Validator.isValidEmail(txtEmail, true) && Validator.isValidMessage(
                    txtMessage, true
                )
            ) {
                val mensaje = txtMessage.text.trim().toString()
                val email = txtEmail.text.trim().toString()
                // Disabled so repeated taps can't add duplicate reports while the write is
                // pending; the failure listener turns it back on.
                btnReport.isClickable = false
                btnReport.isEnabled = false
                val premium = if (isPremium) "P" else "F"
                val mAuth = FirebaseAuth.getInstance()
                val userMAuth = mAuth.currentUser
                // Requires a signed-in Firebase user; with none, the non-null assertion throws.
                val id = userMAuth!!.uid
                // Uses reflection to find the VERSION_CODES constant whose value equals the
                // running SDK level, e.g. SDK_INT 30 gives R; with no match this is null and the
                // info string contains the text null.
                val sdkVersion = Build.VERSION_CODES::class.java.fields.firstOrNull { it.type == Int::class.java && it.getInt(null) == Build.VERSION.SDK_INT }?.name
                // Joined with slashes, e.g. Google/Pixel 5/11/R/ar.4.7/<uid>/P-en, ending with the
                // premium flag and the language of the first configured locale.
                val info = Build.MANUFACTURER + "/" + Build.MODEL +
                        "/" + Build.VERSION.RELEASE +
                        "/" + sdkVersion +
                        "/ar.4.7/" + id + "/" + premium +
                        "-" + ConfigurationCompat.getLocales(resources.configuration)[0].language
                // serverTimestamp makes Firestore fill in the time when the write is applied, not
                // the device clock.
                val report: MutableMap<String, Any?> = hashMapOf(
                    "message" to mensaje,
                    "email" to email,
                    "info" to info,
                    "created" to FieldValue.serverTimestamp()
                )
                val db = FirebaseFirestore.getInstance()
                db.collection("reports").document(TinyDB.appBackupName)
                    .collection("users").add(report)
                    .addOnSuccessListener {
                        Toast.makeText(
                            this,
                            getString(R.string.feedback_send), Toast.LENGTH_SHORT
                        ).show()
                        txtMessage.text.clear()
                        finish()
                    }.addOnFailureListener { e ->
                        btnReport.isClickable = true
                        btnReport.isEnabled = true
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Toast.makeText(
                            this,
                            getString(R.string.encountered_an_error), Toast.LENGTH_SHORT
                        ).show()
                    }
            }
        }
        Purchases.sharedInstance.getPurchaserInfoWith(::showError, ::configureContent)
    }

    /**
     * Logs to logcat and to the Crashlytics log without recording an exception.
     */
    private fun showError(message: String) {
        Log.e("Purchases Sample", message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    private fun showError(error: PurchasesError) {
        showError(error.message)
    }

    internal fun configureContent(purchaserInfo: PurchaserInfo) {
        // Any active entitlement counts as premium.
        isPremium = purchaserInfo.entitlements.active.isNotEmpty()
    }

}
