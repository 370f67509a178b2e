/*
 * Runs a spoken-word drill: it shows one saved word at a time with a picture, listens through the
 * platform speech recognizer, and moves on when a recognized phrase matches the word. Toggling the
 * button starts listening. End of speech, an error, a pause or the next word unchecks the toggle,
 * which stops listening. onResults compares the candidates with the current word and advances page
 * through setItems(), which wraps to the first word and redraws through showWord(). The page,
 * isSkipped and onResultCalled fields are shared by these callbacks, and all of them run on the
 * main thread.
 */
package com.dravovel.high5.aui.base.fragment.exercise.pronunciation

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.helper.App
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.appInfoList
import com.dravovel.high5.helper.checkSimilarity
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.skyfishjy.library.RippleBackground
import java.util.Locale

/**
 * The activity is its own RecognitionListener, so every recognizer built in initSpeech() reports
 * back into the overrides below.
 */
class PronunciationExerciseActivity : AppCompatActivity(), RecognitionListener {

    /**
     * Null until the toggle is first checked, so the stop and destroy calls elsewhere go through
     * safe calls.
     */
    private var speech: SpeechRecognizer? = null
    private lateinit var recognizerIntent: Intent
    /**
     * Holds the last playback started by the floating button; each tap replaces it with a new
     * instance for the current word.
     */
    private var playAudio: PlayAudio? = null

    /**
     * A language tag used for the recognizer's language extras and for lowercasing the candidates.
     */
    private lateinit var localeLearn: String

    private lateinit var skipButton: Button
    private lateinit var plusWords: List<LearnedPlus>

    /**
     * Index into plusWords of the word on screen; setItems() resets it to 0 once it passes the
     * last entry.
     */
    private var page = 0

    private lateinit var txtCount: TextView
    private lateinit var txtLearn: TextView
    private lateinit var imgPicture: ImageView
    private lateinit var toggleButton: ToggleButton
    private lateinit var returnedText: TextView

    /**
     * Makes sure only the first onResults of a listening session is scored; it is reset each time
     * the toggle is checked.
     */
    private var onResultCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pronunciation_exercise)
        findViewById<View>(R.id.btnExit).setOnClickListener {
            finish()
        }
        localeLearn = TinyDB.localeLearn
        // Turns a locale written with an underscore into tag form, e.g. "en_US" becomes "en-US",
        // which Locale.forLanguageTag and the recognizer extras accept.
        localeLearn = localeLearn.replace("_", "-")

        // Only asks for RECORD_AUDIO; setup goes on without waiting for the answer, since the
        // request is asynchronous.
        checkPermissions()

        txtCount = findViewById(R.id.txtCount)
        txtLearn = findViewById(R.id.txtLearn)
        imgPicture = findViewById(R.id.imgPicture)
        toggleButton = findViewById(R.id.toggleButton)
        returnedText = findViewById(R.id.returnedText)

        val content: RippleBackground = findViewById(R.id.content)
        // Programmatic changes to isChecked also reach this listener, so the code that unchecks
        // the toggle also stops the ripple and the recognizer through the else branch.
        toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
            val isRecognitionAvailable: Boolean = SpeechRecognizer.isRecognitionAvailable(this)
            if (isRecognitionAvailable) {
                if (isChecked) {
                    // A fresh recognizer is built on every check, and the one before it is
                    // destroyed; unchecking stops the one listening.
                    initSpeech()
                    Log.e("PronunciationExercise", "isChecked")
                    // Skipping is blocked while listening, and onEndOfSpeech, onError or
                    // destroySpeech make it clickable again.
                    skipButton.isClickable = false
                    onResultCalled = false
                    content.visibility = View.VISIBLE
                    content.startRippleAnimation()
                    content.visibility = View.VISIBLE
                    speech?.startListening(recognizerIntent)
                    returnedText.text = ""
                } else {
                    content.stopRippleAnimation()
                    content.visibility = View.INVISIBLE
                    speech?.stopListening()
                }
            } else {
                returnedText.text = getText(R.string.speech_recognition_warning)
                // Unchecking here re-enters this listener, takes the same unavailable branch again
                // and leaves the toggle off.
                toggleButton.isChecked = false
                if (!isGoogleInstalled()) {
                    downloadGoogleDialogBox()
                }
            }
        }

        val fab: FloatingActionButton = findViewById(R.id.floatingActionButton)
        fab.setOnClickListener {
            // Playback starts only while the toggle is off, so the spoken sample is never played
            // while the microphone is listening.
            if (!toggleButton.isChecked) {
                if (playAudio != null) {
                    playAudio = null
                }
                playAudio = PlayAudio(this, plusWords[page].speechLearn)
                playAudio!!.play()
            }
        }

        skipButton = findViewById(R.id.btnSkipVoice)
        skipButton.setOnClickListener {
            // Marks the move as a skip so setItems() shows the next word at once instead of after
            // the one-second delay used for a correct answer.
            isSkipped = true
            skipButton.isClickable = false
            page += 1

            setItems(page)
        }

        // Must be loaded before showWord() below, which indexes this list and so needs at least one
        // entry.
        plusWords = TinyDB.plusWords

        txtCount.text = "1 / ${plusWords.size}"

        showWord(page)


    }


    private var isSkipped = false

    private fun setItems(page: Int) {
        // Wraps past the end: with 5 words and page 4, a skip gives page 5, so the field and p
        // both become 0 and the first word shows again.
        val p = if (page == plusWords.size) {
            this.page = 0
            0
        } else page

        if (isSkipped) {
            showWord(p)
        } else {
            // The delayed path reads the page field when the delay ends, not the local value, and
            // runs on the main thread like every other caller of showWord().
            Handler(Looper.getMainLooper()).postDelayed({
                showWord(this@PronunciationExerciseActivity.page)
            }, 1000)
        }
    }

    private fun showWord(page: Int) {

        // Clears the skip flag, so the next move is delayed unless the skip button sets it again.
        skipButton.isClickable = true
        isSkipped = false

        // Runs at once, as showWord() is only reached on the main thread.
        runOnUiThread {
            txtCount.text = "${page + 1} / ${plusWords.size}"
            toggleButton.isChecked = false
            toggleButton.setBackgroundResource(R.drawable.ic_toggle)
            skipButton.isClickable = true
            returnedText.text = ""

            // Both the word text and the image name come from the same list entry, so page must
            // already be in range here.
            txtLearn.text = plusWords[page].wordLearn

            val name = plusWords[page].mediaName
            val storageReference: StorageReference =
                FirebaseStorage.getInstance().reference.child("dravovel/image/$name")
            // Fallback image location when the storage lookup fails
            val s3Url = "https://cdn.example/image/$name"
            // The image is requested from the storage reference first; if that load fails, the
            // error request loads the fallback URL into the same view.
            GlideApp.with(applicationContext)
                .load(storageReference)
                .error(GlideApp.with(applicationContext).load(s3Url))
                .into(imgPicture)
        }
    }

    private fun isGoogleInstalled(): Boolean {
        return try {
            // Reports whether the queried package is enabled; a missing package throws
            // NameNotFoundException, which is read as false.
            packageManager.getApplicationInfo("com.google.android.googlequicksearchbox", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun downloadGoogleDialogBox() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.google_warning_title))
        builder.setMessage(getString(R.string.google_warning_description))

        // The empty handler leaves only the default dismiss on cancel.
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->

        }

        builder.setPositiveButton(getString(R.string.install)) { dialog, which ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                )
            )
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun onPause() {
        // Releasing the recognizer here means a resumed activity starts with the toggle off and
        // builds a new recognizer on the next check.
        destroySpeech()
        super.onPause()
    }


    private fun initSpeech() {
        Log.e("PronunciationExercise", "initSpeech: ")
        // The one it replaces may have ended on a result, which does not destroy it.
        speech?.destroy()
        speech = SpeechRecognizer.createSpeechRecognizer(this)
        speech!!.setRecognitionListener(this)

        // Asks for up to 20 free-form candidates limited to the learning language; the whole list
        // is lowercased and checked, not just the best one.
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeLearn)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, localeLearn)
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 20)
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    private fun getErrorText(context: Context, errorCode: Int): String {
        // Maps each known SpeechRecognizer error code to its string resource, and any other code
        // to a generic message.
        return when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO -> context.getString(R.string.ERROR_AUDIO)
            SpeechRecognizer.ERROR_CLIENT -> context.getString(R.string.ERROR_CLIENT)
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> context.getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS)
            SpeechRecognizer.ERROR_NETWORK -> context.getString(R.string.ERROR_NETWORK)
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> context.getString(R.string.ERROR_NETWORK_TIMEOUT)
            SpeechRecognizer.ERROR_NO_MATCH -> context.getString(R.string.ERROR_NO_MATCH)
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> context.getString(R.string.ERROR_RECOGNIZER_BUSY)
            SpeechRecognizer.ERROR_SERVER -> context.getString(R.string.ERROR_SERVER)
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> context.getString(R.string.ERROR_SPEECH_TIMEOUT)
            else -> context.getString(R.string.default_recognizer_error)
        }
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
        Log.e("PronunciationExercise", "onEndOfSpeech")
        // Unchecking stops the recognizer, which is kept for its results and destroyed when the
        // next one is made, on an error or on pause.
        toggleButton.isChecked = false
        // Lets the learner skip again once listening has ended without a result being scored.
        skipButton.isClickable = true
    }

    override fun onError(error: Int) {
        // The inner try covers only the message lookup and display, so the finally block resets
        // the toggle and skip button and releases the recognizer even if that fails.
        try {
            try {
                println(error)
                returnedText.text = getErrorText(this, error)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            toggleButton.isChecked = false
            skipButton.isClickable = true
            destroySpeech()
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {

    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    private fun convertToLowerCase(inList: ArrayList<String>) : ArrayList<String> {
        val list = ArrayList<String>()
        inList.forEach {
            list.add(it.lowercase(Locale.forLanguageTag(localeLearn)))
        }
        return list
    }

    override fun onResults(results: Bundle?) {
        Log.e("PronunciationExercise", "onResults")
        // The recognizer may report results more than once; later calls in the same session are
        // ignored until the toggle is checked again.
        if (!onResultCalled) {
            onResultCalled = true
            try {
                // A null bundle or a missing result list throws here and ends in the catch block,
                // which shows the cross icon.
                val text = results!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!

                var textLearn = plusWords[page].wordLearn


                val learnIndex = TinyDB.appIndex
                // The stripping below runs only when the stored app index points at the Arabic
                // entry of appInfoList.
                val arabicIndex = appInfoList.indexOfFirst { it.app == App.ARABIC }

                if (learnIndex == arabicIndex) { //ARABIC LANGUAGE
                    // Removes eight specific code points from the target word before the
                    // comparison.
                    textLearn = textLearn.replace("\u064b", "")
                    textLearn = textLearn.replace("\u064f", "")
                    textLearn = textLearn.replace("\u064c", "")
                    textLearn = textLearn.replace("\u0652", "")
                    textLearn = textLearn.replace("\u064d", "")
                    textLearn = textLearn.replace("\u0650", "")
                    textLearn = textLearn.replace("\u0651", "")
                    textLearn = textLearn.replace("\u064e", "")
                }

                // The lowercased candidate list and the adjusted target word are both passed to
                // checkSimilarity, which decides whether the answer counts.
                if (checkSimilarity(convertToLowerCase(text), textLearn)) {

                    // Blocks skipping during the one-second wait before the next word, and shows
                    // the check icon until showWord() resets it.
                    skipButton.isClickable = false
                    toggleButton.setBackgroundResource(R.drawable.ic_check_256)

                    page += 1
                    setItems(page)

                } else {
                    // On a miss the word stays the same, and the cross icon is swapped back to the
                    // normal toggle after one second.
                    toggleButton.setBackgroundResource(R.drawable.ic_cross_256)

                    Handler(Looper.getMainLooper()).postDelayed({
                        toggleButton.setBackgroundResource(R.drawable.ic_toggle)
                    }, 1000)
                }
            } catch (e: Exception) {
                // Any failure while scoring is recorded and shown to the learner as a wrong
                // answer.
                FirebaseCrashlytics.getInstance().recordException((e))
                toggleButton.setBackgroundResource(R.drawable.ic_cross_256)

                Handler(Looper.getMainLooper()).postDelayed({
                    toggleButton.setBackgroundResource(R.drawable.ic_toggle)
                }, 1000)
            }
        }
    }

    private fun destroySpeech() {
        // Stops, cancels and destroys in that order, and only if a recognizer was ever made.
        if (speech != null) {
            speech?.stopListening()
            speech?.cancel()
            speech?.destroy()
            Log.e("PronunciationExercise", "destroy")
        }
        // Resets the controls even when no recognizer exists, so onPause and onError always leave
        // the toggle off and skipping allowed.
        toggleButton.isChecked = false
        skipButton.isClickable = true
    }

    private fun checkPermissions() {
        val permissionAudioCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        // Nothing is requested when the permission is already granted. Both branches send the same
        // request with request code 1.
        if (permissionAudioCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)

            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            }
        }
    }
}
