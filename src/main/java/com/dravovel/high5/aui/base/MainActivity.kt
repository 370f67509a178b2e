/*
 * Hosts a bottom-navigation screen that swaps four fragments into one container, starting on the
 * learn fragment. On creation it checks the Play store for an immediate update and may show a
 * rating prompt. The custom rating dialog stores a 1 to 5 star score in TinyDB. Scores of 1 to 3
 * open a feedback dialog that posts a message with device details to Firestore, while 4 or 5 open
 * the store page. A user who has already rated with a stored score of 0 or more than 3 gets the
 * Play in-app review flow instead. onResume restarts an update that is still in progress, and
 * onActivityResult logs failed updates.
 */
package com.dravovel.high5.aui.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.ExercisesFragment
import com.dravovel.high5.aui.base.fragment.LearnFragment
import com.dravovel.high5.aui.base.fragment.SettingsFragment
import com.dravovel.high5.aui.base.fragment.stats.ProgressFragment
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.Validator
import com.dravovel.high5.helper.getDisplayMetrics
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith
import java.util.Calendar

class MainActivity : AppCompatActivity() {
  /**
   * Set only by configureContent from the purchaser's active entitlements and read when feedback
   * is sent. It is fetched after the feedback dialog opens, so it stays false if the user sends
   * before that request returns.
   */
  private var isPremium = false
  /**
   * Zero-based index of the chosen star, or -1 when none is chosen. The rate button ignores taps
   * while it is -1, and cancelling the dialog resets it.
   */
  private var rateNumber = -1
  /**
   * Filled by smartAppRate before any star can be tapped, because selectStar dereferences it with
   * !!.
   */
  private var stars: List<ImageButton>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    val navView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
    // Each tap builds a new fragment instance. Returning true marks the tapped item as selected.
    navView.setOnItemSelectedListener {
      when (it.itemId) {
        R.id.navigation_exercises -> {
          initFragment(ExercisesFragment.newInstance())
        }
        R.id.navigation_learn -> {
          initFragment(LearnFragment.newInstance())
        }
        R.id.navigation_progress -> {
          initFragment(ProgressFragment.newInstance())
        }
        R.id.navigation_settings -> {
          initFragment(SettingsFragment.newInstance())
        }
      }
      true
    }
    // Runs on every onCreate, including recreation, so any restored fragment is replaced by the
    // learn fragment.
    initHomeFragment()

    checkUpdate()

    // smart app rate
    if (!TinyDB.rated && isNotificationShouldBeAsked() && TinyDB.fromCourse && TinyDB.wordLimit == TinyDB.takenWordCount) {
      // The prompt needs four things: no rating yet, no prompt shown today, TinyDB.fromCourse set,
      // and the word limit equal to the taken count. It is posted 500 ms later on the main looper.
      Handler(Looper.getMainLooper()).postDelayed({ smartAppRate() }, 500)
    }

    // This cannot coincide with the prompt above in one onCreate, because that one needs rated to
    // be false and this one needs it true.
    if ((TinyDB.userStar == 0 || TinyDB.userStar > 3) && TinyDB.rated) {
      Handler(Looper.getMainLooper()).postDelayed({ inAppReview() }, 500)
    }
  }


  /**
   * Starts a flow only when an update is available and the immediate type is allowed. The outcome
   * returns to onActivityResult under REQUEST_UPDATE_CODE.
   */
  private fun checkUpdate() {
    // Creates instance of the manager.
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    // Returns a task that checks for an update.
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    // Checks that the platform will allow the specified type of update.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
        // Request the update.
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
          appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_UPDATE_CODE)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    appUpdateManager
      .appUpdateInfo
      .addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
          appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            this,
            REQUEST_UPDATE_CODE,
          )
        }
      }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only non-OK results of the update request are logged. Codes other than the two named below
    // get just the general line.
    if (requestCode == REQUEST_UPDATE_CODE && resultCode != Activity.RESULT_OK) {
      Log.e(TAG, "Update flow failed! Result code: $resultCode")
      when (resultCode) {
        Activity.RESULT_CANCELED -> Log.e(TAG, "User cancelled")
        ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Log.e(
          TAG,
          "Some error has occurred during the update. It may be some error from the user " +
            "side or some other error.",
        )
      }
    }
  }

  private fun initFragment(fragment: Fragment) {
    val tr: FragmentTransaction = supportFragmentManager.beginTransaction()
    tr.replace(R.id.container, fragment)
    // No fragment joins the back stack, so back never returns to an earlier tab.
    tr.disallowAddToBackStack()
    // Allowing state loss lets a swap run even after state is saved, but that swap is not kept if
    // the activity is restored.
    tr.commitAllowingStateLoss()
  }

  private fun initHomeFragment() {
    initFragment(LearnFragment.newInstance())
  }

  override fun onBackPressed() {
    // Closes the activity on back from any tab.
    finish()
  }

  private fun smartAppRate() {
    val currentDate = Calendar.getInstance().time
    // Today's date is saved before the dialog shows, so isNotificationShouldBeAsked returns false
    // for the rest of that day even if the user dismisses the prompt.
    TinyDB.notificationToday = currentDate

    val metrics = getDisplayMetrics()
    val widthPixels = metrics.widthPixels
    val heightPixels = metrics.heightPixels

    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Full width and two thirds of the height, using integer division. For example, a 1080x2400
    // screen gives a 1080x1600 dialog.
    dialog.window!!.setLayout(widthPixels, heightPixels * 2 / 3)
    dialog.setContentView(R.layout.rate_us_dialog)

    val btnRate = dialog.findViewById<Button>(R.id.btnRate)
    dialog.setTitle(getString(R.string.rate_us))

    val star1 = dialog.findViewById<ImageButton>(R.id.star1)
    val star2 = dialog.findViewById<ImageButton>(R.id.star2)
    val star3 = dialog.findViewById<ImageButton>(R.id.star3)
    val star4 = dialog.findViewById<ImageButton>(R.id.star4)
    val star5 = dialog.findViewById<ImageButton>(R.id.star5)

    star1.setOnClickListener {
      selectStar(0)
    }

    star2.setOnClickListener {
      selectStar(1)
    }

    star3.setOnClickListener {
      selectStar(2)
    }

    star4.setOnClickListener {
      selectStar(3)
    }

    star5.setOnClickListener {
      selectStar(4)
    }

    stars = listOf(star1, star2, star3, star4, star5)

    dialog.setOnCancelListener {
      rateNumber = -1
    }

    btnRate.setOnClickListener {
      // The button acts only while its label matches the rate string.
      if (btnRate.text == getString(R.string.rate)) {
        if (rateNumber != -1) {
          // Stored one-based, so rateNumber 4 gives userStar 5.
          TinyDB.userStar = rateNumber + 1
          TinyDB.rated = true
          // 1 to 3 stars close this dialog and open the feedback one. 4 or 5 stars open the store
          // URL and leave this dialog open.
          if (rateNumber in 0..2) {
            feedBackMenu()
            dialog.dismiss()
          } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TinyDB.playStoreUrl)))
          }
        }
      }
    }
    dialog.show()
  }

  /**
   * Keeps rateNumber in 0..4 and lights every star up to the tapped one. Tapping star3 gives
   * selectStar(2), so stars 0..2 turn on, 3..4 turn off, and a later rate stores userStar = 3.
   */
  private fun selectStar(starNumber: Int) {
    rateNumber = starNumber
    for (i in 0..4) {
      if (i <= starNumber) {
        stars!![i].setImageResource(R.drawable.ic_star_single_on)
      } else {
        stars!![i].setImageResource(R.drawable.ic_star_single_off)
      }
    }
  }

  private fun inAppReview() {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val reviewInfo: ReviewInfo = task.result
        val flow = manager.launchReviewFlow(this, reviewInfo)
        // The listener is empty, so the review outcome is not used.
        flow.addOnCompleteListener {
        }
      } else {
        Log.e("Error: ", "${task.exception}")
      }
    }
  }

  private fun feedBackMenu() {
    val metrics = getDisplayMetrics()
    val widthPixels = metrics.widthPixels
    val heightPixels = metrics.heightPixels

    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window!!.setLayout(widthPixels, heightPixels * 2 / 3)
    dialog.setContentView(R.layout.feedback_dialog)

    val btnFeedback: Button = dialog.findViewById(R.id.btnReport)
    val txtMessage: EditText = dialog.findViewById(R.id.txtMessage)

    btnFeedback.setOnClickListener {
      if (Validator.isValidMessage(txtMessage, true)) {
        val message = txtMessage.text.trim().toString()
        // The button is disabled during upload so repeated taps don't send twice. It is re-enabled
        // only on failure.
        btnFeedback.isClickable = false
        btnFeedback.isEnabled = false
        // A single letter that tags the feedback as premium or free.
        val x = if (isPremium) "P" else "F"
        val user = FirebaseAuth.getInstance().currentUser
        // Throws if no Firebase user is signed in.
        val uid = user!!.uid
        // Builds one slash-separated string: manufacturer, model, release, the name of the
        // Build.VERSION_CODES field found at index SDK_INT, a fixed tag, uid, then P or F joined
        // by a hyphen to the first locale's language.
        val info = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" +
          Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name + "/ar.4.7/" + uid + "/" + x + "-" +
          ConfigurationCompat.getLocales(resources.configuration).get(0).language

        val feedbackRate = hashMapOf(
          "message" to message,
          "info" to info,
          "created" to FieldValue.serverTimestamp(),
        )

        val database = FirebaseFirestore.getInstance()
        // add() creates a document with a generated id under rate_feedback/<appBackupName>/users.
        // The timestamp is filled in by the server.
        database.collection("rate_feedback").document(TinyDB.appBackupName).collection("users").add(feedbackRate)
          .addOnSuccessListener {
            val toast = Toast.makeText(this, getString(R.string.feedback_send), Toast.LENGTH_SHORT)
            toast.show()
            txtMessage.text.clear()
            dialog.dismiss()
          }
          .addOnFailureListener { e ->
            btnFeedback.isClickable = true
            btnFeedback.isEnabled = true
            FirebaseCrashlytics.getInstance().recordException(e)
            val toast = Toast.makeText(this, getString(R.string.encountered_an_error), Toast.LENGTH_SHORT)
            toast.show()
          }
      }
    }

    dialog.show()

    // Fetches purchaser info each time the feedback dialog opens. Success updates isPremium and
    // failure is logged.
    Purchases.sharedInstance.getPurchaserInfoWith(this::showError, this::configureContent)
  }

  private fun showError(message: String) {
    Log.e("Purchases Sample", message)
    FirebaseCrashlytics.getInstance().log(message)
  }

  private fun showError(error: PurchasesError) {
    // Passes the error's message to the string overload, which writes it to Logcat and
    // Crashlytics.
    showError(error.message)
  }

  fun configureContent(purchaserInfo: PurchaserInfo) {
    isPremium = purchaserInfo.entitlements.active.isNotEmpty()
  }

  /**
   * Compares year, month and day of now and of the saved date in the default calendar. It returns
   * true when they differ, so a date saved yesterday at 23:59 counts as a new day at 00:01.
   */
  private fun isNotificationShouldBeAsked(): Boolean {
    val notificationToday = TinyDB.notificationToday

    var calendar = Calendar.getInstance()
    val year1 = calendar.get(Calendar.YEAR)
    val month1 = calendar.get(Calendar.MONTH)
    val day1 = calendar.get(Calendar.DAY_OF_MONTH)

    calendar = Calendar.getInstance()
    calendar.setTime(notificationToday)
    val year2 = calendar.get(Calendar.YEAR)
    val month2 = calendar.get(Calendar.MONTH)
    val day2 = calendar.get(Calendar.DAY_OF_MONTH)

    return (!(year1 == year2 && month1 == month2 && day1 == day2))
  }

  companion object {
    /**
     * Request code used for the update flow and checked in onActivityResult.
     */
    const val REQUEST_UPDATE_CODE = 1
    val TAG: String = MainActivity::class.java.simpleName
  }
}
