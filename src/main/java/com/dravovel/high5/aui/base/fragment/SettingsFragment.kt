/*
 * Runs the settings screen. onCreateView binds the rows, reads saved switches from TinyDB and asks
 * RevenueCat for purchaser info, and any active entitlement decides which premium or trial rows
 * configureContent shows. A single onClick dispatches every row tap by view id: it toggles dark
 * mode and the daily and backup reminders, or it launches activities, browser and email intents.
 * Export and import share one Google Drive path: disableTouch blocks the window, requestSignIn
 * starts sign-in with request code 1, and onActivityResult passes the result to
 * handleSignInResult, which builds a Drive client and then either uploads a JSON snapshot of
 * learned words and TinyDB state or opens a picker (request code 2) whose chosen file is parsed
 * back into Room and TinyDB. The isExport flag carries the chosen direction across these
 * asynchronous steps, and the success and failure callbacks along the way call enableTouch.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dravovel.high5.R
import com.dravovel.high5.aui.CombineRoom
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.DriveServiceHelper
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.aui.base.fragment.settings.ReportActivity
import com.dravovel.high5.aui.base.wordsetting.WordSettingsActivity
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.notification.backup.BackupNotificationUtils
import com.dravovel.high5.notification.daily.NotificationUtils
import com.dravovel.high5.revenuecat.PremiumPlansActivity
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.card.MaterialCardView
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener, so every row registered in onCreateView goes to onClick. It also
 * holds the Drive helper and the flow flags between the sign-in, picker and upload callbacks, so
 * that state lasts only as long as this instance.
 */
class SettingsFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Tag used by every Log call in this class.
         */
        val TAG: String = "SettingsFragment"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Locale snapshots copied from TinyDB when the view is created; the backup code reads TinyDB
     * directly instead.
     */
    private var mLocaleLearn: String? = null
    private var mLocaleMain: String? = null

    /**
     * Stays null until handleSignInResult succeeds. createFile, openFilePicker and
     * openFileFromFilePicker do nothing while it is null.
     */
    private var mDriveServiceHelper: DriveServiceHelper? = null
    private lateinit var txtInviteTitle: TextView
    private lateinit var inviteLayout: MaterialCardView
    private lateinit var premiumLayout: MaterialCardView
    private lateinit var importLayout: LinearLayout
    private lateinit var exportLayout: LinearLayout
    private lateinit var backupNotificationLayout: LinearLayout
    private lateinit var btnManageSubscriptions: Button
    private lateinit var txtPremium: TextView
    private lateinit var txtTrialPeriod: TextView
    private lateinit var txtBackUp: TextView
    private lateinit var notificationCheckbox: SwitchCompat
    private lateinit var darkModeCheckbox: SwitchCompat
    private lateinit var backupNotificationCheckbox: SwitchCompat
    /**
     * Set only by configureContent, so it stays false until purchaser info arrives. contactUs
     * reports it as P or F.
     */
    private var isPremium: Boolean = false
    /**
     * Becomes true once exportBackup finds at least one learned word and is never reset. After
     * that, enableTouch skips its toast for the rest of this instance.
     */
    private var lessonFinished: Boolean = false
    /**
     * Chooses between export and import after sign-in. It must be set before requestSignIn,
     * because handleSignInResult reads it in its success callback.
     */
    private var isExport: Boolean = true
    /**
     * Set to true inside the restore block once a backup passes the version and name checks.
     */
    private var isBackupRestored: Boolean = false
    /**
     * Last exported JSON; assigned only in exportBackup.
     */
    private lateinit var json: String
    /**
     * Filled from Room inside exportBackup before the emptiness check.
     */
    private  lateinit var learnedWordsList : List<Learned>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every row and switch is looked up before anything reads it; configureContent and
        // showNotificationShowcase both touch these lateinit fields.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        txtInviteTitle = view.findViewById(R.id.txtInviteTitle)
        inviteLayout = view.findViewById(R.id.inviteLayout)
        premiumLayout = view.findViewById(R.id.premiumLayout)
        importLayout = view.findViewById(R.id.importLayout)
        exportLayout = view.findViewById(R.id.exportLayout)
        backupNotificationLayout = view.findViewById(R.id.backupNotificationLayout)
        // All rows share this fragment as listener, and onClick tells them apart by view id.
        view.findViewById<LinearLayout>(R.id.darkModeLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.notificationLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.dailyWordLimitLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.wordSettingsLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.otherAppsLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.promoCodeLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.reportLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.contactUsLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.termsLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.privacyLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.exportLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.importLayout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.backupNotificationLayout).setOnClickListener(this)
        btnManageSubscriptions = view.findViewById(R.id.btnManageSubscriptions)
        txtPremium = view.findViewById(R.id.txtPremium)
        txtTrialPeriod = view.findViewById(R.id.txtTrialPeriod)
        txtBackUp = view.findViewById(R.id.txtBackUp)
        backupNotificationCheckbox = view.findViewById(R.id.backupNotificationCheckbox)
        premiumLayout.setOnClickListener(this)
        btnManageSubscriptions.setOnClickListener(this)
        val txtVersion = view.findViewById<TextView>(R.id.txtVersion)
        // The same literal is appended to the contactUs footer, so both places must change
        // together.
        val versionDate = "ar.4.7"
        txtVersion.text = versionDate
        mLocaleLearn = TinyDB.localeLearn
        mLocaleMain = TinyDB.localeMain
        notificationCheckbox = view.findViewById(R.id.notificationCheckbox)
        darkModeCheckbox = view.findViewById(R.id.darkModeCheckbox)

        // The switches only mirror stored state. onClick flips them by hand and writes TinyDB
        // itself; the switches' own change events are not used.
        notificationCheckbox.isChecked = TinyDB.notificationActive
        darkModeCheckbox.isChecked = TinyDB.darkModeActive

        // The callback is asynchronous and may arrive after the fragment is detached. isAdded
        // guards configureContent, whose getString calls need an attached context. On error the
        // layout keeps its XML visibility and the error is only logged.
        Purchases.sharedInstance.getPurchaserInfoWith(
            { error ->
                showError(error)
            },
            { purchaserInfo -> if (isAdded) configureContent(purchaserInfo) }
        )

        // Runs after the switches are initialised, because it reads
        // notificationCheckbox.isChecked.
        showNotificationShowcase()
        return view
    }

    /**
     * Failures are only logged to Logcat and added as a Crashlytics log line; nothing is shown to
     * the user.
     */
    private fun showError(message:String) {
        Log.e("Purchases Sample", message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    private fun showError(error: PurchasesError) {
        showError(error.message)
    }

    /**
     * The user counts as premium when any entitlement is active, whatever its name. The premium
     * branch reveals the backup rows and restores the backup switch. The other branch hides the
     * backup reminder row but does not touch the export, import or backup-title visibility.
     */
    fun configureContent(purchaserInfo: PurchaserInfo) {
        val subscribed = purchaserInfo.entitlements.active.isNotEmpty()
        if (subscribed){
            txtTrialPeriod.visibility = View.GONE
            premiumLayout.visibility = View.GONE
            txtPremium.visibility = View.VISIBLE
            btnManageSubscriptions.visibility = View.VISIBLE
            backupNotificationLayout.visibility = View.VISIBLE
            backupNotificationCheckbox.isChecked = TinyDB.backupNotificationActive
            txtBackUp.visibility = View.VISIBLE
            exportLayout.visibility = View.VISIBLE
            importLayout.visibility = View.VISIBLE
            isPremium = true

        }else{

            // A trial value of 0 shows the expired text. Any other value is written over the
            // #trialNumber placeholder in the text the view already holds; for example, 5 turns
            // "#trialNumber days" into "5 days".
            if (TinyDB.trialPeriod == 0) {
                txtTrialPeriod.text = getString(R.string.your_trial_has_expired)
            } else txtTrialPeriod.text =
                txtTrialPeriod.text.toString().replace("#trialNumber", TinyDB.trialPeriod.toString())

            // The invite title placeholder always gets the fixed value 3.
            txtInviteTitle.text = getString(R.string.invite_title_min).replace("#earnedDayByInvite","3")
            txtTrialPeriod.visibility = View.VISIBLE
            premiumLayout.visibility = View.VISIBLE
            txtPremium.visibility = View.GONE
            btnManageSubscriptions.visibility = View.GONE
            backupNotificationLayout.visibility = View.GONE
            isPremium = false
        }
    }

    /**
     * Runs once: if the daily reminder is off on first open, it schedules the reminder for 08:45
     * and switches it on. At 09:10, today's 08:45 is already past, so the alarm moves to 08:45
     * tomorrow. At 07:00 it stays today.
     */
    private fun showNotificationShowcase(){
        //showcase message at first open
        if (!TinyDB.notificationShowCaseShowed) {
            if (!notificationCheckbox.isChecked) {
                val calNow = Calendar.getInstance()

                //setup and take time
                val calSet = Calendar.getInstance()
                calSet.set(Calendar.HOUR_OF_DAY, 8)
                calSet.set(Calendar.MINUTE, 45)
                calSet.set(Calendar.SECOND, 0)

                if (calSet.before(calNow)) {
                    //if choose earlier time, start from next day
                    calSet.add(Calendar.DATE, 1)
                }

                activity?.let { activity ->
                    //set notification time
                    TinyDB.notificationTime = calSet
                    NotificationUtils().setNotification(calSet.timeInMillis, activity)
                    // The switch was unchecked here, so this flips it to on and stores that.
                    notificationCheckbox.isChecked = !notificationCheckbox.isChecked
                    TinyDB.notificationActive = notificationCheckbox.isChecked
                }

                // Set only inside the unchecked branch. If the switch is already on, the flag
                // stays false and the check repeats on each view creation.
                TinyDB.notificationShowCaseShowed = true
            }
        }
    }

    /**
     * A null view, or an id not listed here, matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dailyWordLimitLayout -> startActivity(
                Intent(
                    context,
                    ChangeWordLimitActivity::class.java
                )
            )
            R.id.wordSettingsLayout -> startActivity(Intent(context, WordSettingsActivity::class.java))
            R.id.btnManageSubscriptions -> startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/account/subscriptions")))
            R.id.premiumLayout -> startActivity(Intent(context, PremiumPlansActivity::class.java))
            // Each branch sets the app-wide night mode, which AppCompat applies to running
            // activities, then flips the switch and persists it so the stored value matches the
            // mode.
            R.id.darkModeLayout -> {
                if (!darkModeCheckbox.isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    darkModeCheckbox.isChecked = !darkModeCheckbox.isChecked
                    TinyDB.darkModeActive = darkModeCheckbox.isChecked
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    darkModeCheckbox.isChecked = !darkModeCheckbox.isChecked
                    TinyDB.darkModeActive = darkModeCheckbox.isChecked
                }

            }
            // While the reminder is off, a tap asks for a time through a picker; while it is on, a
            // tap cancels the scheduled reminder.
            R.id.notificationLayout -> {
                if (!notificationCheckbox.isChecked) {
                    val calNow = Calendar.getInstance()

                    //setup and take time
                    val calSet = Calendar.getInstance()

                    // Runs only when the user confirms a time; cancelling the picker leaves the
                    // switch off. calNow is captured when the dialog opens, so with the dialog
                    // opened at 10:00:30, choosing 09:30 or even 10:00 (seconds zeroed) falls
                    // before calNow and is scheduled for tomorrow.
                    val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                        calSet.set(Calendar.HOUR_OF_DAY, selectedHour)
                        calSet.set(Calendar.MINUTE, selectedMinute)
                        calSet.set(Calendar.SECOND, 0)
                        if (calSet.before(calNow)) {
                            //if choose earlier time, start from next day
                            calSet.add(Calendar.DATE, 1)
                        }
                        activity?.let { activity ->

                            //set notification time
                            TinyDB.notificationTime = calSet
                            NotificationUtils().setNotification(calSet.timeInMillis, activity)
                            notificationCheckbox.isChecked = !notificationCheckbox.isChecked
                            TinyDB.notificationActive = notificationCheckbox.isChecked
                        }

                    }

                    // The picker opens at the current hour and minute in 24-hour format.
                    TimePickerDialog(
                        activity,
                        timeSetListener,
                        calNow.get(Calendar.HOUR_OF_DAY),
                        calNow.get(Calendar.MINUTE),
                        true
                    ).show()
                } else {
                    //Cancel Notification
                    activity?.let { activity ->
                        NotificationUtils().cancelNotification(activity)
                        notificationCheckbox.isChecked = !notificationCheckbox.isChecked
                        TinyDB.notificationActive = notificationCheckbox.isChecked
                    }
                }
            }
            // This branch only shows info dialogs: one for an already used code, and one when the
            // network check fails.
            R.id.promoCodeLayout -> {
                if (TinyDB.promoCodeUsed){
                    showInfo(getString(R.string.promo_code_already_used))
                }else{
                    if (!CheckNetwork.isNetworkAvailable(requireContext()))
                        showInfo(getString(R.string.check_internet_connection))
                    // network is checked again; the result is not used
                    CheckNetwork.isNetworkAvailable(requireContext())
                }
            }
            R.id.otherAppsLayout -> startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Team")))
            R.id.reportLayout -> startActivity(Intent(context, ReportActivity::class.java))
            R.id.shareLayout -> shareWithFriends()
            R.id.contactUsLayout -> contactUs()
            R.id.termsLayout -> startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://vendor.example/terms.html")))
            R.id.privacyLayout -> startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://vendor.example/privacy.html")))
            // Touch is blocked before sign-in starts. isExport is then set so that
            // handleSignInResult continues to exportBackup.
            R.id.exportLayout ->{
                disableTouch()
                isExport = true
                requestSignIn()
            }
            // Import asks for confirmation first. Cancel does nothing, and touch is blocked only
            // after Yes.
            R.id.importLayout -> {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(getString(R.string.warning))
                builder.setMessage(getString(R.string.do_you_want_to_import_from_gdrive))
                builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                builder.setPositiveButton(getString(R.string.yes)) { _, _ ->

                    disableTouch()
                    isExport = false
                    requestSignIn()
                }
                val dialog = builder.create()
                dialog.show()
            }
            // Same toggle pattern as the daily reminder, but with a fixed 12:00:00 time: at 13:00
            // the first backup reminder falls at noon tomorrow.
            R.id.backupNotificationLayout -> {
                if (!backupNotificationCheckbox.isChecked) {
                    val calNow = Calendar.getInstance()

                    //setup and take time
                    val calSet = Calendar.getInstance()
                    calSet.set(Calendar.HOUR_OF_DAY, 12)
                    calSet.set(Calendar.MINUTE, 0)
                    calSet.set(Calendar.SECOND, 0)

                    if (calSet.before(calNow)) {
                        //if choose earlier time, start from next day
                        calSet.add(Calendar.DATE, 1)
                    }

                    activity?.let { activity ->
                        BackupNotificationUtils().setNotification(calSet.timeInMillis, activity)
                        backupNotificationCheckbox.isChecked = !backupNotificationCheckbox.isChecked
                        TinyDB.backupNotificationActive = backupNotificationCheckbox.isChecked
                    }

                } else {
                    //Cancel Notification
                    activity?.let { activity ->
                        BackupNotificationUtils().cancelNotification(activity)
                        backupNotificationCheckbox.isChecked = !backupNotificationCheckbox.isChecked
                        TinyDB.backupNotificationActive = backupNotificationCheckbox.isChecked
                    }
                }
            }
        }
    }

    /**
     * Shows a full-screen-width dialog whose height wraps its content. FLAG_NOT_FOCUSABLE keeps
     * the window behind it focused. The text is filled in after show, from the inflated info
     * layout.
     */
    private fun showInfo(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.info)

        val metrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(metrics)
        val dialogWidth = metrics.widthPixels
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        val btnClose = dialog.findViewById<View>(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.txtInfo).text = message
    }


    /**
     * Opens an email draft whose body ends with a device and account footer. The footer joins
     * manufacturer, model, release, the VERSION_CODES field at position SDK_INT, the version
     * label, the Firebase uid, P or F for premium, and the main locale with slashes. Any
     * exception, such as a null Firebase user hitting the !! or an out-of-range field index, is
     * recorded and no email opens.
     */
    private fun contactUs() {
        try {
            val subj = "[Dravovel GP]"
            val premium = if (isPremium) "P" else "F"
            val firebaseUserID = FirebaseAuth.getInstance().currentUser!!.uid
            val addInfo = "\n\n\n---\n" +
                    Build.MANUFACTURER + "/" +
                    Build.MODEL + "/" +
                    Build.VERSION.RELEASE + "/" +
                    Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name + "/" +
                    "ar.4.7" + "/" +
                    firebaseUserID + "/" + premium + "-" + TinyDB.localeMain
            val addresses = arrayOf("support@mailhost.example")
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, subj)
            intent.putExtra(Intent.EXTRA_TEXT, addInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The chooser starts only if some installed app resolves the mailto intent; otherwise
            // the tap does nothing.
            if (intent.resolveActivity(requireActivity().packageManager) != null)
                startActivity(Intent.createChooser(intent, "Send email..."))

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shares the direct link stored in TinyDB as plain text through the system chooser.
     */
    private fun shareWithFriends() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val shareDirectLink = TinyDB.firebaseDirectLink
        val shareSub = "Dravovel Language Apps"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareDirectLink)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_dravovel)))
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the activity window ignore all touches until enableTouch clears it.
     * Both the Drive flow and the confirmation dialog depend on this pairing. The activity check
     * keeps requireActivity from throwing after detach.
     */
    private fun disableTouch() {
        Log.e(TAG,"disableTouch")
        if (activity != null) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }
    /**
     * Clears the touch block set by disableTouch. It is the shared exit for the export, import,
     * cancel and failure paths.
     */
    private fun enableTouch() {
        Log.e(TAG, "enableTouch")
        if (activity != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // The toast appears only on the export path while lessonFinished is false.
            // lessonFinished is set only in exportBackup, so cancelling sign-in during
            // an export also shows it.
            if (!lessonFinished && isExport)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_finished_lesson_title),
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    /**
     * Loads learned words in lifecycleScope, so the work stops if the fragment's lifecycle is
     * destroyed. With an empty list nothing is uploaded: enableTouch runs, and because
     * lessonFinished is still false and isExport true, it shows the no-finished-lesson toast.
     */
    private fun exportBackup() {
        try {
            lifecycleScope.launch {
                val repository = DataRepository(MyApplication.instance)
                learnedWordsList = repository.getLearnedWordsSync()
                if (learnedWordsList.isNotEmpty()) {
                    lessonFinished = true
                    // Bundles the Room list with TinyDB progress, settings and the backup name
                    // into one CombineRoom. openFileFromFilePicker reads these back by field.
                    val combineRoom = CombineRoom(
                        learnedWordsList,
                        TinyDB.lastLessonWords,
                        TinyDB.favWords,
                        TinyDB.hiddenWords,
                        TinyDB.getCreatedDate(),
                        TinyDB.level,
                        TinyDB.wordLimit,
                        TinyDB.getCategories(requireContext()),
                        TinyDB.rated,
                        TinyDB.today,
                        TinyDB.courseNumber,
                        TinyDB.systematicRepeatDone,
                        TinyDB.isWordChose,
                        TinyDB.takenWordCount,
                        TinyDB.appBackupName,
                        117
                    );
                    // Pretty printing only changes the file's layout; the date pattern is what the
                    // import side must match.
                    val gson: Gson =
                        GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a").setPrettyPrinting()
                            .create()
                    // The JSON is stored in the field and printed to stdout before upload.
                    json = gson.toJson(combineRoom)
                    println(json)
                    // The file name is TinyDB.appBackupName. On import, the appBackupName inside
                    // the JSON must equal the current value or the file counts as old data.
                    createFile(TinyDB.appBackupName, json);
                } else enableTouch()
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Request code 1 is the Google sign-in result and 2 is the file picker result. For either one,
     * a non-OK result or missing data ends the flow with enableTouch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            1 ->
                if ((resultCode == Activity.RESULT_OK) && (resultData != null)) {
                    Log.e(TAG, "REQUEST_CODE_SIGN_IN")
                    handleSignInResult(resultData)
                } else enableTouch()
            2 ->
                if ((resultCode == Activity.RESULT_OK) && (resultData != null)) {
                    // A picker result whose data URI is null matches neither branch, so nothing
                    // further runs.
                    resultData.data?.let { uri -> openFileFromFilePicker(uri) }
                } else enableTouch()
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }


    /**
     * Starts a Google sign-in activity with request code 1.
     */
    private fun requestSignIn() {
        // Requests the email and the Drive file scope, which is limited to files this app creates
        // or the user opens with it.
        Log.d(TAG, "Requesting sign-in")

        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .build()
        // The client is built per call from these options; only its sign-in intent is used.
        val client = GoogleSignIn.getClient(requireContext(), signInOptions)

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.signInIntent, 1)
    }

    /**
     * Builds a Drive client for the signed-in account, stores it in mDriveServiceHelper, and then
     * continues the direction chosen in isExport. A sign-in failure only logs and re-enables
     * touch.
     */
    private fun handleSignInResult(result: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener { googleAccount ->
                Log.e(TAG, "Signed in as " + googleAccount.email!!)

                // Use the authenticated account to sign in to the Drive service.
                val credential = GoogleAccountCredential.usingOAuth2(
                    context, setOf("https://www.googleapis.com/auth/drive.file")
                )
                // Binds the credential to the chosen account, so Drive requests carry that
                // account's token for the same scope as requestSignIn.
                credential.selectedAccount = googleAccount.account
                val googleDriveService =
                    Drive.Builder(
                        NetHttpTransport(),
                        GsonFactory(),
                        credential
                    )
                        .setApplicationName("Drive API Migration")
                        .build()

                // Stored before branching, because createFile and openFilePicker return early
                // while the helper is null.
                mDriveServiceHelper = DriveServiceHelper(googleDriveService)

                if (isExport)
                    exportBackup()
                else openFilePicker();
            }
            .addOnFailureListener { exception ->
                Log.e(TAG,"Unable to sign in.", exception)
                enableTouch()
            }
    }


    /**
     * Creates a new file via the Drive REST API.
     */
    private fun createFile(fileName:String,fileContent:String) {
        // The helper's task reports a Boolean. True shows the backup-created toast, and false or a
        // failure shows the failure toast. Every listener ends with enableTouch.
        if (mDriveServiceHelper != null) {
            Log.d(TAG, "Creating a file.")

            mDriveServiceHelper!!.createFile(fileName, fileContent)
                .addOnSuccessListener {
                    if (it) {
                        Toast.makeText(
                            context,
                            getString(R.string.backup_created),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else
                        Toast.makeText(
                            context,
                            "Couldn't create backup.",
                            Toast.LENGTH_LONG
                        ).show()

                    enableTouch()
                }
                .addOnFailureListener { exception ->
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    Toast.makeText(
                        context,
                        "Couldn't create backup.",
                        Toast.LENGTH_LONG
                    ).show()
                    enableTouch()
                }
        }
    }

    /**
     * Opens the Storage Access Framework file picker with request code 2.
     */
    private fun openFilePicker() {
        // The picker intent comes from the helper; its result returns through onActivityResult
        // with code 2.
        if (mDriveServiceHelper != null) {
            Log.d(TAG, "Opening file picker.")

            val pickerIntent = mDriveServiceHelper!!.createFilePickerIntent()

            // The result of the SAF Intent is handled in onActivityResult.
            startActivityForResult(pickerIntent, 2)
        }
    }

    /**
     * Opens a file from its `uri` returned from the Storage Access Framework file picker
     * initiated by [openFilePicker].
     */
    private fun openFileFromFilePicker(uri: Uri) {
        // Reads the chosen file through the content resolver, then parses and applies it on
        // Dispatchers.IO. The UI work in catch and finally runs back on the coroutine's
        // main-thread context.
        if (mDriveServiceHelper != null) {
            Log.d(TAG, "Opening " + uri.path!!)

            mDriveServiceHelper!!.openFileUsingStorageAccessFramework(requireActivity().contentResolver, uri)
                .addOnSuccessListener { nameAndContent ->
                    val content = nameAndContent.second

                    // Shared between the IO block and the finally block; it starts false, so only
                    // a full restore leads to the restart.
                    var isOldData = false
                    lifecycleScope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            // This uses the same date format as the export, so dates written by
                            // exportBackup parse back.
                            val gson: Gson =
                                GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a")
                                    .setPrettyPrinting().create()
                            // Parses the whole file into CombineRoom. Malformed JSON throws and
                            // lands in the catch below.
                            val combineRoom = gson.fromJson(content, CombineRoom::class.java)
                            var previousVersion = 0
                            // Minimum backup version: 56 when the learned locale is en_US or
                            // en_GB, otherwise 0. A backup with versionCode 50 is rejected for
                            // en_US but accepted for other locales if its name matches.
                            if (TinyDB.localeLearn == "en_US" || TinyDB.localeLearn == "en_GB") previousVersion =
                                56
                            // Both checks must pass. A failure on either leaves Room and TinyDB
                            // untouched and marks the data as old.
                            if ((combineRoom.versionCode > previousVersion) && (combineRoom.appBackupName == TinyDB.appBackupName)) {
                                isBackupRestored = true
                                val repository = DataRepository(MyApplication.instance)
                                // The restore replaces the learned words instead of merging: the
                                // existing rows are deleted before the backup rows are inserted.
                                // If an insert throws partway through, the catch marks the restore
                                // as failed with only some rows written.
                                repository.deleteAllLearned()
                                for (learned in combineRoom.learnedList) {
                                    repository.insertLearned(learned)
                                }
                                TinyDB.lastLessonWords = combineRoom.lastLessonWords
                                TinyDB.favWords = combineRoom.favWords
                                TinyDB.hiddenWords = combineRoom.hidedWords
                                TinyDB.setCreatedDate(combineRoom.createdDateLong)
                                TinyDB.level = combineRoom.level
                                TinyDB.wordLimit = combineRoom.wordLimit
                                TinyDB.setCategories(combineRoom.categories)
                                TinyDB.today = combineRoom.today
                                TinyDB.courseNumber = combineRoom.courseNumber
                                TinyDB.systematicRepeatDone = combineRoom.systematicRepeatDone
                                TinyDB.isWordChose = combineRoom.isWordChose
                                TinyDB.takenWordCount = combineRoom.takenWordCount
                                // Rated can only be turned on by a restore, never cleared.
                                if (combineRoom.rated)
                                    TinyDB.rated = true
                            }else{
                                Log.e(TAG,"Old Data")
                                isOldData = true
                            }

                        }

                    } catch (ex: Exception) {
                        // Any parse or database error counts as old data, so the finally block
                        // shows the generic failure toast after this one.
                        isOldData = true
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Toast.makeText(
                            context,
                            ex.message, Toast.LENGTH_LONG
                        ).show()
                    } finally {
                        // Touch is re-enabled on every outcome. On success the app restarts at
                        // DownloadAllActivity and the host activity finishes, so screens holding
                        // pre-restore data are discarded.
                        enableTouch()
                        if (!isOldData) {
                            Toast.makeText(
                                context,
                                getString(R.string.restore_completed),
                                Toast.LENGTH_LONG
                            ).show()
                            val intent = Intent(context, DownloadAllActivity::class.java)
                            // CLEAR_TASK with NEW_TASK clears the whole task, so
                            // DownloadAllActivity becomes its only activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            (context as Activity).finish()
                        }
                        else
                            Toast.makeText(
                                context,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_LONG
                            ).show()
                    }
                    }
                }
                .addOnFailureListener { exception ->
                    Log.e(TAG,"Unable to open file from picker.", exception)
                    // An unreadable file re-enables touch and shows the generic failure toast;
                    // Room and TinyDB are left unchanged.
                    enableTouch()
                    Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                }
        }
    }

}
