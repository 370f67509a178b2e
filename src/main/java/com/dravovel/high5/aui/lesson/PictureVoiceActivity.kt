/*
 * Runs a picture-and-voice lesson stage. The activity copies the word list from TinyDB into
 * companion-object state, shuffles it, sets every word's score to TinyDB.MAX_SCORE, and hosts one
 * pager page per word. Each page fragment reads that shared state by its position, shows the word
 * and its picture, plays its audio, and listens through SpeechRecognizer while its toggle is on. A
 * recognized match advances the progress bar and, after one second, stores the word's remaining
 * score through DataRepository.updatePV before moving on; a miss lowers that score by one, and
 * skipping stores zero. On the last page LessonHelper takes over navigation, and the companion
 * lists must be filled in onCreate before any page is created, since fragments read them with
 * non-null assertions.
 */
package com.dravovel.high5.aui.lesson

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.helper.App
import com.dravovel.high5.helper.DialogBoxService
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.appInfoList
import com.dravovel.high5.helper.checkSimilarity
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.skyfishjy.library.RippleBackground

import java.util.Arrays
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Hosts the pager plus the exit and feedback buttons; swiping is turned off, so pages change only
 * through the fragments' own setCurrentItem calls.
 */
class PictureVoiceActivity : AppCompatActivity() {
    private lateinit var mPager: ViewPager2
    private lateinit var mAdapter: MyAdapter
    private lateinit var dialogBoxService: DialogBoxService

    /**
     * Shared by the activity and every ArrayFragment. After onCreate's shuffle, wordIds and
     * wordScores are index-aligned with studyWords, so position i in the pager, in studyWords and
     * in both lists refers to the same word.
     */
    companion object {
        /**
         * Page count read by MyAdapter and used as the progress bar maximum; with 5 words the last
         * page index is 4, which is where the fragments hand off to LessonHelper.
         */
        internal var NUM_ITEMS = 0

        internal var studyWords: MutableList<LessonWords>? = null
        internal var wordIds: MutableList<String> = ArrayList()
        /**
         * Remaining score per word, starting at TinyDB.MAX_SCORE and lowered by one on each wrong
         * answer, never below zero.
         */
        internal var wordScores: MutableList<Int> = ArrayList()
        private lateinit var resultWords: MutableList<Result>
    }


    /**
     * Drops the shared word list; onCreate builds a fresh one for each launch.
     */
    override fun onDestroy() {
        super.onDestroy()
        studyWords = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_main)
        // The words are copied into a new list, so the shuffle below leaves the order of
        // TinyDB.studyWords untouched.
        studyWords = mutableListOf()
        studyWords!!.addAll(TinyDB.studyWords)
        // Result records are built before the shuffle, so they follow TinyDB's order rather than
        // page order.
        assignResultWords(studyWords!!)
        studyWords!!.shuffle()
        // These lists live in the companion object and outlive the activity, so they are emptied
        // before refilling; otherwise indexOf lookups would find entries from an earlier session
        // first.
        wordIds.clear()
        wordScores.clear()
        for (i in 0 until studyWords!!.size) {
            wordScores.add(TinyDB.MAX_SCORE)
            wordIds.add(studyWords!![i].wordId)
        }

        // Must be set before the adapter is attached, because getItemCount reads it.
        NUM_ITEMS = studyWords!!.size
        mAdapter = MyAdapter(this@PictureVoiceActivity)
        mPager = findViewById(R.id.view_pager)
        mPager.adapter = mAdapter
        mPager.isUserInputEnabled = false
        dialogBoxService = DialogBoxService(this@PictureVoiceActivity)
        val exitBtn = findViewById<View>(R.id.btn_exit)
        exitBtn.setOnClickListener { dialogBoxService.showExit() }
        val feedbackBtn = findViewById<ImageButton>(R.id.btnInfo)
        // Indexes studyWords by the pager's current item, which works because each page's position
        // is also its word index.
        feedbackBtn.setOnClickListener { dialogBoxService.showFeedBackMenu(studyWords!![mPager.currentItem].wordId) }

        val txtStage = findViewById<TextView>(R.id.txtStage)
        txtStage.text = getString(R.string.stagePictureVoiceType)

    }

    /**
     * Builds one Result per word for the signed-in user, tagged "pv" and starting at
     * TinyDB.MAX_SCORE; the non-null assertion on currentUser throws if nobody is signed in.
     */
    private fun assignResultWords(studyWords: List<LessonWords>) {
        val userUid = FirebaseAuth.getInstance().currentUser!!.uid
        resultWords = ArrayList()
        for (words in studyWords) {
            val result = Result(
                userUid,
                TinyDB.localeLearn,
                words.wordId,
                words.wordLearn,
                "pv",
                TinyDB.MAX_SCORE
            )
            resultWords.add(result)
        }
    }


    /**
     * Back goes through the same exit dialog as the exit button instead of closing the screen
     * directly.
     */
    override fun onBackPressed() {
        dialogBoxService.showExit()
    }

    /**
     * Creates one ArrayFragment per position and passes it that position, so the page can find its
     * word in the shared lists.
     */
    class MyAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return NUM_ITEMS
        }

        override fun createFragment(position: Int): Fragment {
            return ArrayFragment.newInstance(position)
        }
    }

    /**
     * One lesson page. It is also the RecognitionListener for its own recognizer, so results,
     * errors and end-of-speech events arrive here and update this page's toggle and skip button.
     */
    class ArrayFragment : Fragment(), RecognitionListener {
        private val logTag = "VoiceRecognition"

        private var mNum = 0
        private var speech: SpeechRecognizer? = null
        private var recognizerIntent: Intent? = null
        /**
         * Set when onResults handles a session and cleared each time the toggle starts listening,
         * so at most one result set is scored per listening session.
         */
        private var onResultCalled: Boolean = false
        private var returnedText: TextView? = null
        private lateinit var toggleButton: ToggleButton
        private lateinit var progressBar: ProgressBar
        private lateinit var viewPager: ViewPager2
        private lateinit var localeLearn: String
        private var txtVoice: TextView? = null
        private lateinit var skipButton: Button

        // newInstance constructor for creating fragment with arguments
        companion object {
            private const val MY_PERMISSIONS_RECORD_AUDIO = 1
            private const val TAG = "PictureVoice"
            /**
             * Stores the page position under "num", which onCreate reads back into mNum.
             */
            internal fun newInstance(num: Int): ArrayFragment {
                val f = ArrayFragment()

                // Supply page position
                val args = Bundle()
                args.putInt("num", num)
                f.arguments = args
                return f
            }

            /**
             * Maps a SpeechRecognizer error code to a string resource; any code not listed here
             * gets the default recognizer message.
             */
            internal fun getErrorText(res: Resources, errorCode: Int): String {
                return when (errorCode) {
                    SpeechRecognizer.ERROR_AUDIO -> res.getString(R.string.ERROR_AUDIO)
                    SpeechRecognizer.ERROR_CLIENT -> res.getString(R.string.ERROR_CLIENT)
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> res.getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS)
                    SpeechRecognizer.ERROR_NETWORK -> res.getString(R.string.ERROR_NETWORK)
                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> res.getString(R.string.ERROR_NETWORK_TIMEOUT)
                    SpeechRecognizer.ERROR_NO_MATCH -> res.getString(R.string.ERROR_NO_MATCH)
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> res.getString(R.string.ERROR_RECOGNIZER_BUSY)
                    SpeechRecognizer.ERROR_SERVER -> res.getString(R.string.ERROR_SERVER)
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> res.getString(R.string.ERROR_SPEECH_TIMEOUT)
                    else -> res.getString(R.string.default_recognizer_error)
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mNum = if (arguments != null) requireArguments().getInt("num") else 1
        }

        /**
         * Reports whether the package named in the call is installed and enabled; a
         * NameNotFoundException means it is absent and yields false.
         */
        private fun isGoogleInstalled(): Boolean {
            val packageManager: PackageManager = requireContext().packageManager
            return try {
                val appInfo =
                    packageManager.getApplicationInfo("com.google.android.googlequicksearchbox", 0)
                appInfo.enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Offers to open the store page for that package; the cancel button only closes the
         * dialog.
         */
        private fun downloadGoogleDialogBox() {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.google_warning_title))
            builder.setMessage(getString(R.string.google_warning_description))
            builder.setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, which -> }
            builder.setPositiveButton(
                getString(R.string.install)
            ) { dialog, which ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                    )
                )
            }
            val dialog = builder.create()
            dialog.show()
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment
            val rootView = inflater.inflate(R.layout.lesson_picture_voice, container, false)
            skipButton = rootView.findViewById(R.id.btnSkipVoice)
            toggleButton = rootView.findViewById(R.id.toggleButton)
            // The pager and progress bar belong to the activity's layout, so every page updates
            // the same bar, whose maximum is the word count.
            viewPager = requireActivity().findViewById(R.id.view_pager)
            progressBar = requireActivity().findViewById(R.id.progressBar)
            progressBar.max = NUM_ITEMS
            checkPermissions()
            returnedText = rootView.findViewById(R.id.textView1)
            // Prepared once per page; the speaker button plays it only while the toggle is off, so
            // playback never starts during listening.
            val audio = PlayAudio(requireContext(), studyWords!![mNum].speechLearn)
            val floatingButton = rootView.findViewById<View>(R.id.floatingActionButton)
            floatingButton.setOnClickListener { v ->
                if (!toggleButton.isChecked) {
                    audio.play()
                }
            }

            // Turns an underscore locale into a hyphenated language tag, for example en_US into
            // en-US, the form passed to the recognizer extras and to Locale.forLanguageTag.
            localeLearn = TinyDB.localeLearn.replace("_", "-")


            val rippleBackground: RippleBackground = rootView.findViewById(R.id.content)
            toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
                val isRecognitionAvailable = SpeechRecognizer.isRecognitionAvailable(
                    requireActivity().applicationContext
                )
                // When recognition is unavailable, the toggle is forced back off and, if the
                // package checked by isGoogleInstalled is absent, the install dialog is offered.
                if (isRecognitionAvailable) {
                    // A new recognizer is created each time the toggle is turned on. Turning it
                    // off stops the one listening, if any.
                    if (isChecked) initSpeech()
                    if (isChecked && speech != null) {
                        // Skip is locked while listening; onEndOfSpeech, onError and onPause
                        // unlock it.
                        skipButton.isClickable = false
                        onResultCalled = false
                        rippleBackground.visibility = View.VISIBLE
                        rippleBackground.startRippleAnimation()
                        rippleBackground.visibility = View.VISIBLE
                        speech!!.startListening(recognizerIntent)
                        returnedText!!.text = ""

                    } else {
                        rippleBackground.stopRippleAnimation()
                        rippleBackground.visibility = View.INVISIBLE
                        speech?.stopListening()
                    }
                } else {
                    returnedText!!.text = getText(R.string.speech_recognition_warning)
                    toggleButton.isChecked = false
                    if (!isGoogleInstalled()) {
                        downloadGoogleDialogBox()
                    }
                }
            }
            // Skipping counts the word as done on the progress bar and stores a score of 0; the
            // write runs in a coroutine, and navigation does not wait for it.
            skipButton.setOnClickListener {
                progressBar.progress = progressBar.progress + 1
                skipButton.isClickable = false
                lifecycleScope.launch {
                    val dataRepository = DataRepository(MyApplication.instance)
                    dataRepository.updatePV(studyWords!![mNum].wordId, 0)
                }

                // On the last index, for example 4 of 5 pages, LessonHelper records this
                // activity's simple class name and redirects; otherwise the pager scrolls one page
                // forward.
                if (viewPager.currentItem == NUM_ITEMS - 1) {
                    val lessonHelper = LessonHelper(requireContext())
                    lessonHelper.setActivityStatus(requireActivity().javaClass.simpleName)
                    lessonHelper.redirectToActivities()
                } else viewPager.setCurrentItem(viewPager.currentItem + 1, true)

            }
            val imageView = rootView.findViewById<ImageView>(R.id.imageViewSoundType)
            val storage = FirebaseStorage.getInstance()
            val storageReference = storage.reference
            // Only the first media entry is used, and only when its name contains ".jpg"; other
            // names show no picture, and an empty list shows a toast.
            if (studyWords!![mNum].media.isNotEmpty()) {
                if (studyWords!![mNum].media[0].contains(".jpg")) {
                    val storageRef =
                        storageReference.child("dravovel/image/" + studyWords!![mNum].media[0])
                    val picURL =
                        "https://high5.s3.eu-central-1.amazonaws.com/image/" + studyWords!![mNum].media[0]
                    val requestManager = GlideApp.with(requireContext())
                    val fallbackRequest = requestManager.load(picURL)
                    // Glide loads the Firebase Storage file first; if that fails, the error
                    // request loads the same file name from a fixed HTTP base address.
                    GlideApp.with(requireContext())
                        .load(storageRef)
                        .error(fallbackRequest)
                        .into(imageView)
                }
            } else {
                Toast.makeText(context, "No Media", Toast.LENGTH_SHORT).show()
            }

            txtVoice = rootView.findViewById(R.id.txtVoice)
            txtVoice!!.text = studyWords!![mNum].wordLearn

            return rootView
        }


        /**
         * Asks for the microphone permission whenever it is not yet granted, which happens each
         * time a page's view is created.
         */
        private fun checkPermissions() {
            val permission: Int = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)

            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), MY_PERMISSIONS_RECORD_AUDIO)
                } else {
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), MY_PERMISSIONS_RECORD_AUDIO)
                }
            }
        }


        /**
         * Replaces any earlier recognizer with a new one that reports to this fragment. It builds
         * a free-form recognition intent for the learning locale that asks for up to five
         * candidates.
         */
        private fun initSpeech() {
            Log.e(TAG, "initSpeech: ")
            destroySpeech()
            speech = SpeechRecognizer.createSpeechRecognizer(requireActivity().applicationContext)
            speech!!.setRecognitionListener(this)
            recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            recognizerIntent!!.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeLearn)
            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, localeLearn)
            recognizerIntent!!.putExtra(
                RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE,
                localeLearn
            )
            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
        }

        /**
         * Lowercases each candidate with the learning locale's rules, so locale-specific case
         * mappings apply before comparison.
         */
        private fun convertToLowerCase(inList: ArrayList<String>): ArrayList<String> {
            val outList: ArrayList<String> = ArrayList()
            for (str in inList) {
                outList.add(str.lowercase(Locale.forLanguageTag(localeLearn)))
            }
            return outList
        }

        /**
         * Releases the recognizer when the page is destroyed.
         */
        override fun onDestroy() {
            destroySpeech()
            super.onDestroy()
        }

        /**
         * Destroys the current recognizer, if any; callers that need the reference cleared do so
         * themselves, as onPause does.
         */
        private fun destroySpeech() {
            if (speech != null) {
                speech!!.destroy()
                Log.i(logTag, "destroy")
            }
        }

        /**
         * The recognizer is destroyed and nulled before the toggle is reset, so unchecking it
         * finds no recognizer to stop.
         */
        override fun onPause() {
            if (speech != null) {
                speech!!.stopListening()
                speech!!.cancel()
                speech!!.destroy()
                Log.i(logTag, "destroy")
            }
            speech = null
            toggleButton.isChecked = false
            skipButton.isClickable = true
            super.onPause()
        }

        /**
         * Advances the bar at once. After one second, if the fragment is still attached, it stores
         * the word's remaining score and either moves to the next page or, on the last page, hands
         * off to LessonHelper. During that second the check icon stays on the toggle.
         */
        private fun nextPage() {
            progressBar.progress = progressBar.progress + 1

            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    lifecycleScope.launch {
                        val dataRepository = DataRepository(MyApplication.instance)
                        dataRepository.updatePV(
                            studyWords!![mNum].wordId,
                            wordScores[wordIds.indexOf(studyWords!![mNum].wordId)]
                        )
                    }

                    if (viewPager.currentItem == NUM_ITEMS - 1) {
                        if (activity != null) {
                            val lessonHelper = LessonHelper(requireActivity())
                            lessonHelper.setActivityStatus(
                                requireActivity().javaClass.simpleName
                            )
                            lessonHelper.redirectToActivities()
                        }
                    } else viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }, 1000)

        }


        override fun onReadyForSpeech(params: Bundle) {

            Log.i(logTag, "onReadyForSpeech")
        }

        override fun onBeginningOfSpeech() {
            Log.i(logTag, "onBeginningOfSpeech")

        }

        /**
         * Called repeatedly while listening, so every level change writes a log line.
         */
        override fun onRmsChanged(rmsdB: Float) {
            Log.i(logTag, "onRmsChanged: $rmsdB")
        }

        override fun onBufferReceived(buffer: ByteArray) {
            // Logs the full contents of each audio buffer.
            Log.i(logTag, "onBufferReceived: " + Arrays.toString(buffer))
        }

        override fun onEndOfSpeech() {
            Log.i(logTag, "onEndOfSpeech")
            // If the toggle was on, unchecking it runs the listener, which stops the recognizer.
            // It is kept for its results, and destroyed when the next one is made, on pause or
            // on destroy.
            toggleButton.isChecked = false
            skipButton.isClickable = true

        }

        /**
         * Shows the mapped error text, and any exception while doing so goes to Crashlytics. The
         * finally block still resets the toggle, re-enables skip and destroys the recognizer.
         */
        override fun onError(error: Int) {
            try {
                try {
                    val errorMessage = getErrorText(requireContext().resources, error)
                    returnedText!!.text = errorMessage
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            finally {
                toggleButton.isChecked = false
                skipButton.isClickable = true
                destroySpeech()
            }


        }

        override fun onResults(results: Bundle) {
            // Only the first onResults of a listening session is scored; later deliveries before
            // the next start are ignored.
            if (onResultCalled) return
            else onResultCalled = true

            try {
                Log.i(logTag, "onResults")
                // A missing candidate list makes this assertion throw. The catch below then shows
                // the cross without lowering the score.
                val matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!

                var targetWord = studyWords!![mNum].wordLearn
                // Arabic diacritics are stripped before comparing
                if (TinyDB.appIndex == appInfoList.indexOf(appInfoList.find { it.app == App.ARABIC })) {
                    targetWord = targetWord
                        .replace("\u064b", "")
                        .replace("\u064f", "")
                        .replace("\u064c", "")
                        .replace("\u0652", "")
                        .replace("\u064d", "")
                        .replace("\u0650", "")
                        .replace("\u0651", "")
                        .replace("\u064e", "")
                }
                // Candidates are lowercased before the comparison, while the target word is passed
                // as stored, after any stripping.
                if (checkSimilarity(convertToLowerCase(matches), targetWord)) {
                    skipButton.isClickable = false
                    toggleButton.setBackgroundResource(R.drawable.ic_check_256)
                    nextPage()
                } else {
                    val index = wordIds.indexOf(studyWords!![mNum].wordId)
                    // Each miss lowers the score by one, down to a floor of zero; a score of 2
                    // becomes 1, then 0, then stays 0.
                    if (wordScores[index] != 0) wordScores[index] = wordScores[index] - 1
                    toggleButton.setBackgroundResource(R.drawable.ic_cross_256)
                    // The cross icon shows for one second, then the normal toggle image returns so
                    // the learner can try again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        toggleButton.setBackgroundResource(
                            R.drawable.ic_toggle
                        )
                    }, 1000)
                }

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                toggleButton.setBackgroundResource(R.drawable.ic_cross_256)
                Handler(Looper.getMainLooper()).postDelayed({
                    toggleButton.setBackgroundResource(
                        R.drawable.ic_toggle
                    )
                }, 1000)
            }
        }

        override fun onPartialResults(partialResults: Bundle) {
            Log.i(logTag, "onPartialResults")
        }

        override fun onEvent(eventType: Int, params: Bundle) {
            Log.i(logTag, "onEvent")

        }
    }
}
