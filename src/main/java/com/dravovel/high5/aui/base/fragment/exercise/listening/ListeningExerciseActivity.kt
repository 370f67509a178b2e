/*
 * Runs a hands-free listening drill over the word pairs in TinyDB.plusWords. It shows each pair
 * and plays its two speech clips one after the other, with an optional background sound and a
 * sleep timer. The activity is its own Runnable: onTrackPlay posts it on the main handler, each
 * run shows the next word, starts its clips and reposts itself after a delay built from the clip
 * lengths, and onTrackPause removes it. The screen button, the notification broadcast, audio focus
 * changes and the timer dialog all go through onTrackPlay and onTrackPause, which keep isPlaying,
 * both play/pause icons, the background player and the countdown in step. onCreate loads the word
 * list and creates the notification channel before the first onTrackPlay.
 */
package com.dravovel.high5.aui.base.fragment.exercise.listening

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.CreateNotification
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.Playable
import com.dravovel.high5.aui.base.fragment.exercise.listening.notification.services.OnClearFromRecentService
import com.dravovel.high5.databinding.ActivityListeningExerciseBinding
import com.dravovel.high5.helper.BackgroundSound
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.PlayAudioMainSpeech
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.volume
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Because the activity is the word-loop Runnable, handler.removeCallbacks(this) cancels exactly
 * the pending step. Each onTrackPlay posts one more step, and callers here invoke it only from a
 * paused state or once in onCreate, so a single chain of steps stays pending.
 */
class ListeningExerciseActivity : AppCompatActivity(), Runnable, View.OnClickListener, Playable,
    AudioManager.OnAudioFocusChangeListener {
    /**
     * Index of the word last handled by run; -1 means none yet, and run pre-increments, so its
     * first call lands on 0.
     */
    private var page = -1

    lateinit var binding: ActivityListeningExerciseBinding

    private lateinit var handler : Handler
    /**
     * Read once in onCreate and expected to be non-empty, since showWord(0) and every run index
     * into it.
     */
    private lateinit var plusWords: List<LearnedPlus>

    //notification
    private var notificationManager: NotificationManager? = null

    /**
     * Starts true because onCreate begins playback at once; onTrackPlay and onTrackPause are its
     * only writers, and the clip tasks read it from their timer thread.
     */
    var isPlaying : Boolean = true

    private var mAudioManager: AudioManager? = null
    /**
     * Set only when a focus loss paused active playback, so a later gain resumes just what the
     * loss stopped and never restarts playback the user paused.
     */
    private var isIncomingCall: Boolean = false

    private var playAudio : PlayAudio?=null
    // Plays a word's second clip; cancelled by a pause, so a pending clip never outlives its word.
    private var clipTimer: Timer? = null

    /**
     * Every negative focus code is a kind of loss (permanent, transient, transient with ducking),
     * so each one pauses; ducking is treated as a full pause. Positive codes are gains.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            if (isPlaying)
            {
                onTrackPause()
                isIncomingCall = true
            }
        } else {
            // GAIN -> PLAY
            if (isIncomingCall)
            {
                onTrackPlay()
                isIncomingCall = false
            }

        }

    }

    /**
     * On API 26 and later the request accepts delayed gain, so focus granted late arrives through
     * the gain branch of onAudioFocusChange; older versions use the stream-based call. The result
     * is not checked, and playback starts either way.
     */
    private fun setAudioManager(){
        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager?.requestAudioFocus(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            )
        } else {
            mAudioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListeningExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setAudioManager()

        binding.btnExit.setOnClickListener {
            finish()
        }
        binding.btnTime.setOnClickListener(this)
        binding.backgroundSoundLayout.setOnClickListener(this)
        binding.btnPlayPause.setOnClickListener(this)
        binding.imageViewChange.setOnClickListener {
            // Flipping the stored flag also changes which clip plays first from the next word on,
            // because playAudio reads it.
            TinyDB.listenLearnFirst = !TinyDB.listenLearnFirst
            // Before the first word is shown, page is still -1: the switch shows the first word.
            val word = plusWords[maxOf(page, 0)]
            if (TinyDB.listenLearnFirst){
                binding.txtLearn.text = word.wordLearn
                binding.txtMain.text = word.wordMain
            }else{
                binding.txtLearn.text = word.wordMain
                binding.txtMain.text = word.wordLearn
            }
        }

        handler = Handler(Looper.getMainLooper())

        plusWords=TinyDB.plusWords

        // Shows the first word at once; the first run, one second after onTrackPlay, shows index 0
        // again and starts its clips.
        showWord(0)


        //creating a notification channel.
        createChannel()

        //registering the broadcast service
        registerReceiver(broadcastReceiver, IntentFilter("LISTENING_ACTION"))
        startService(Intent(baseContext, OnClearFromRecentService::class.java))


        //start exercise (music and speech)
        onTrackPlay()

        setBgSoundText()
    }

    /**
     * Maps the stored BackgroundSound name to its label; a name matching none of the seven leaves
     * the label unchanged.
     */
    private fun setBgSoundText(){
        if (TinyDB.backgroundSound == BackgroundSound.RAIN.name){
            binding.txtBackgroundSound.text = getString(R.string.rain)
        }else if (TinyDB.backgroundSound == BackgroundSound.BIRDS.name){
            binding.txtBackgroundSound.text = getString(R.string.birds)
        }else if (TinyDB.backgroundSound == BackgroundSound.PIANO.name){
            binding.txtBackgroundSound.text = getString(R.string.piano)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.WAVES.name){
            binding.txtBackgroundSound.text = getString(R.string.waves)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.RELAXING.name){
            binding.txtBackgroundSound.text = getString(R.string.relaxing)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.FIREPLACE.name){
            binding.txtBackgroundSound.text = getString(R.string.fireplace)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.SILENT.name){
            binding.txtBackgroundSound.text = getString(R.string.silent)
        }
    }

    //timer
    private lateinit var countdownTimer: CountDownTimer
    /**
     * Remaining sleep time in ms, rewritten on each tick so a pause can restart the countdown from
     * where it stopped.
     */
    var timeInMilliSeconds: Long = 0
    /**
     * True while a sleep timer is set and has not run out, including while it is paused.
     */
    var isTimerActive: Boolean = false
    /**
     * True only while a CountDownTimer is actually counting; a paused timer is active but not
     * running.
     */
    private var isRunning= false

    /**
     * Formats the remaining time as zero-padded mm:ss; 125000 ms gives 125 s, that is 2 minutes
     * and 5 seconds, shown as "02:05".
     */
    fun updateTextUI(){
        val totalSecs = timeInMilliSeconds / 1000
        val minutes = ((totalSecs / 60))
        val seconds = ((timeInMilliSeconds / 1000) % 60)

        var minutesString: String = minutes.toString()
        if (minutes < 10)
            minutesString = "0$minutesString"

        var secondsString: String = seconds.toString()
        if (seconds < 10)
            secondsString = "0$secondsString"
        binding.txtTimer.text = "$minutesString:$secondsString"
    }

    /**
     * Called only while isRunning, so countdownTimer has already been assigned by startTimer;
     * timeInMilliSeconds keeps the value of the last tick.
     */
    private fun pauseTimer(){
        countdownTimer.cancel()
        isRunning = false
    }

    /**
     * Each call replaces countdownTimer with a new one-second-tick countdown, so a running one
     * must be cancelled first, as the dialog's OK handler does.
     */
    private fun startTimer(timeInMillis: Long) {
        countdownTimer = object : CountDownTimer(timeInMillis, 1000){
            override fun onTick(millisUntilFinished: Long) {
                timeInMilliSeconds = millisUntilFinished
                updateTextUI()
            }
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // On expiry playback pauses if it was playing, and clearing isTimerActive stops
                // the next onTrackPlay from restarting a countdown.
                if (isPlaying)
                    onTrackPause()
                isTimerActive = false
                binding.txtTimer.text = ""
            }
        }.start()
        isRunning = true
    }

    /**
     * At most one background player exists; playSound replaces it and onDestroy releases it.
     */
    private var mediaPlayer: LoopMediaPlayer? = null
    /**
     * Picks the raw resource for the stored choice. SILENT only stops the current player without
     * releasing it, and an unknown name changes nothing.
     */
    private fun playBackgroundSound() {
        setBgSoundText()
        if (TinyDB.backgroundSound == BackgroundSound.RAIN.name){
            playSound(R.raw.rain)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.BIRDS.name){
            playSound(R.raw.birds)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.PIANO.name){
            playSound(R.raw.piano)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.WAVES.name){
            playSound(R.raw.waves)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.RELAXING.name){
            playSound(R.raw.relaxing)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.FIREPLACE.name){
            playSound(R.raw.fireplace)
        }
        else if (TinyDB.backgroundSound == BackgroundSound.SILENT.name){
            stopSound()
        }
    }

    /**
     * Stops and releases any existing player before creating a new one, so every resume starts the
     * sound on a fresh player. If creation throws, the exception goes to Crashlytics and
     * mediaPlayer stays null until the next call.
     */
    private fun playSound(rawResId:Int) {
        try {
            if (mediaPlayer != null){
                if (mediaPlayer?.isPlaying == true)
                    mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = LoopMediaPlayer.create(this, rawResId)
            mediaPlayer?.setVolume(volume, volume)
            mediaPlayer?.start()
        }catch (ex:Exception){
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Stops without releasing; the player stays assigned until the next playSound or onDestroy
     * releases it.
     */
    private fun stopSound(){
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true){
            mediaPlayer?.stop()
        }
    }

    //notification
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the play action toggles playback, in the direction given by isPlaying; intents
        // without extras or with other action names are ignored.
        override fun onReceive(context: Context, intent: Intent) {

            val extras = intent.extras
                val action = extras?.getString("actionName")
                if (CreateNotification.ACTION_PLAY == action) {
                    if (isPlaying) onTrackPause() else onTrackPlay()
                }
        }
    }

    /**
     * Must run before the first onTrackPlay, which posts its notification on this channel on API
     * 26 and later. Both branches set notificationManager, which onDestroy uses to clear the
     * notification.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CreateNotification.CHANNEL_ID,
                CreateNotification.CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager = getSystemService(NotificationManager::class.java)
            if (notificationManager != null) {
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        } else {

            notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    /**
     * Puts the pause icon on the notification and the screen button, then schedules the first step
     * one second later. A resume therefore moves on to the next word instead of replaying the one
     * paused on: paused on index 3, the next run shows index 4.
     */
    override fun onTrackPlay() {
        CreateNotification.createNotification(
            this, R.drawable.ic_pause,
            false
        )
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause_circle_48dp)

        isPlaying=true
        // Any play, by the user or on focus gain, leaves no focus pause to resume.
        isIncomingCall = false
        handler.postDelayed(this, 1000)

        // The background sound and its label are rebuilt from the stored choice on every play, so
        // a choice made while paused takes effect here.
        playBackgroundSound()

        // A paused timer resumes from the remaining time. When the dialog has just started the
        // countdown, isRunning is already true, so no second countdown starts.
        if (isTimerActive && !isRunning)
            startTimer(timeInMilliSeconds)
    }

    /**
     * Reverses onTrackPlay: both icons switch to play, the pending step and second clip are
     * cancelled, the background player is stopped but not released, and the countdown is cancelled
     * with its remaining time kept.
     */
    override fun onTrackPause() {
        CreateNotification.createNotification(this, R.drawable.ic_play, true)
        binding.btnPlayPause.setImageResource(R.drawable.ic_play_circle_48dp)

        isPlaying=false
        handler.removeCallbacks(this)
        clipTimer?.cancel()

        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()

        if (isTimerActive && isRunning)
            pauseTimer()
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.backgroundSoundLayout ->{
                showBackgroundSoundMenu()
            }
            R.id.btnPlayPause ->{
                if (isPlaying)
                    onTrackPause()
                else
                    onTrackPlay()
            }
            R.id.btnTime ->{
                val context = this

                val np = NumberPicker(context)
                np.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // Picker values 1 to 12 stand for 5-minute steps, and the default 6 stands for 30
                // minutes.
                np.minValue = 1
                np.maxValue = 12
                np.value = 6

                val data = mutableListOf<String>()
                // Label i*5 is stored at index i-1, so picker value v shows v*5; for example,
                // value 6 shows "30".
                for (i in 1..(np.maxValue + 1)){
                    data.add((i*5).toString())
                }

                np.displayedValues = data.toTypedArray()
                val layout = FrameLayout(context)

                layout.addView(np, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

                AlertDialog.Builder(context)
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (isRunning)
                            countdownTimer.cancel()
                        // 6 becomes 6*5*60*1000 = 1,800,000 ms, thirty minutes.
                        timeInMilliSeconds = np.value.toLong()*5*60*1000
                        startTimer(timeInMilliSeconds)
                        isTimerActive = true
                        // startTimer has already run, so onTrackPlay sees isRunning and does not
                        // start a second countdown.
                        if(!isPlaying){
                            onTrackPlay()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showWord(position: Int){
        binding.txtCount.text = "${position + 1} / ${plusWords.size}"

        if (TinyDB.listenLearnFirst){
            binding.txtLearn.text = plusWords[position].wordLearn
            binding.txtMain.text = plusWords[position].wordMain
        }else{
            binding.txtLearn.text = plusWords[position].wordMain
            binding.txtMain.text = plusWords[position].wordLearn
        }
    }

    /**
     * Plays the clip of the first-shown side at once and schedules the other on a new Timer kept
     * in clipTimer, delayed by the first clip's length plus one second. With msLearn 1500, the
     * main clip starts 2500 ms after the learn clip.
     */
    private fun playAudio(){
        if (playAudio != null)
            // Only drops the reference; an earlier clip is not stopped here.
            playAudio = null

        if (TinyDB.listenLearnFirst){
            playAudio = PlayAudio(this, plusWords[page].speechLearn)
            playAudio?.play()

            // Runs on a Timer thread, not the main looper. It fires after msLearn + 1000 ms, which
            // is always shorter than getDelay(), and a pause cancels it, so page still points at
            // the same word when it runs.
            Timer().also { clipTimer = it }.schedule(object : TimerTask() {
                override fun run() {
                    // A pause during the gap suppresses the second clip (it also cancels this
                    // task); the first clip is not stopped.
                    if (isPlaying) {
                        PlayAudioMainSpeech(this@ListeningExerciseActivity, plusWords[page].speechMain).play()
                    }
                }
            }, getDelayForMain() )

        }else{
            // In main-first order the roles swap: the main clip plays now and the learn clip
            // follows after msMain + 1000 ms.
            PlayAudioMainSpeech(this, plusWords[page].speechMain).play()

            Timer().also { clipTimer = it }.schedule(object : TimerTask() {
                override fun run() {
                    if (isPlaying) {
                        playAudio = PlayAudio(this@ListeningExerciseActivity, plusWords[page].speechLearn)
                        playAudio?.play()
                    }
                }
            }, getDelayForLearn() )
        }

    }

    /**
     * Wraps the index: with 3 words, page goes 0, 1, 2, then the increment to 3 equals the size
     * and resets it to 0. The step then shows the word, starts its clips and posts itself again.
     */
    override fun run() {
        if (plusWords.size == ++page)
            page = 0

        showWord(page)

        playAudio()

        handler.postDelayed(this, getDelay())
    }

    /**
     * Total time one word holds the screen: first clip, 1000 ms gap, second clip, then 2000 ms
     * before the next word. With msLearn 1500 and msMain 2000 this gives 1500 + 1000 + 2000 + 2000
     * = 6500 ms; abs reads a negative stored length as its magnitude.
     */
    private fun getDelay():Long{
        return abs(plusWords[page].msLearn).toLong() + 1000 + abs(plusWords[page].msMain).toLong() + 2000
    }

    /**
     * Time from the start of the learn clip to the start of the main clip; it equals the first two
     * terms of getDelay.
     */
    private fun getDelayForMain():Long{
        return abs(plusWords[page].msLearn).toLong() + 1000
    }

    /**
     * The main-first counterpart: time from the start of the main clip to the start of the learn
     * clip.
     */
    private fun getDelayForLearn():Long{
        return abs(plusWords[page].msMain).toLong() + 1000
    }


    override fun onDestroy() {
        super.onDestroy()

        // While paused, onTrackPause has already removed the step.
        if (isPlaying)
            handler.removeCallbacks(this)
        // Leaving ends the second clip still due and the sleep timer, which would pause, and so
        // post the notification, after the screen is gone.
        clipTimer?.cancel()
        if (isRunning)
            pauseTimer()

        // On API 26 and later, all of this app's notifications are cleared; below that, only the
        // one with notificationId is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager!!.cancelAll() else
            notificationManager?.cancel(CreateNotification.notificationId)

        unregisterReceiver(broadcastReceiver)

        if (mediaPlayer != null){
            mediaPlayer?.release()
            mediaPlayer = null
        }

        mAudioManager?.abandonAudioFocus(this)
        mAudioManager = null
    }

    //bg sound menu
    private fun showBackgroundSoundMenu(){
        val bottomSheetDialog = Dialog(this)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setContentView(R.layout.background_dialog_box)

        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        bottomSheetDialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        bottomSheetDialog.show()

        bottomSheetDialog.findViewById<View>(R.id.btnExitFeedback)!!
            .setOnClickListener { bottomSheetDialog.dismiss() }

        val mSeekbar = bottomSheetDialog.findViewById<SeekBar>(R.id.seekBar)
        // Seeded from the stored progress before the listener is attached, so the initial value is
        // not written back.
        mSeekbar.progress = TinyDB.backgroundSoundProgress
        mSeekbar?.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Stores the progress first, then reapplies the shared volume to the current
                // player so a change is heard at once; with no player, the value is only stored.
                TinyDB.backgroundSoundProgress = progress
                mediaPlayer?.setVolume(volume, volume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        val btnRain = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnRain)
        val btnBirds = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnBirds)
        val btnPiano = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnPiano)
        val btnWaves = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnWaves)
        val btnRelaxing = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnRelaxing)
        val btnFireplace = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnFireplace)
        val btnSilent = bottomSheetDialog.findViewById<RadioButton>(R.id.radioBtnSilent)
        // The stored choice is checked before the change listener is set, so preselecting it
        // neither stores it again nor closes the dialog.
        if (TinyDB.backgroundSound == BackgroundSound.RAIN.name){
            btnRain.isChecked = true
        }else if (TinyDB.backgroundSound == BackgroundSound.BIRDS.name){
            btnBirds.isChecked = true
        }else if (TinyDB.backgroundSound == BackgroundSound.PIANO.name){
            btnPiano.isChecked = true
        }
        else if (TinyDB.backgroundSound == BackgroundSound.WAVES.name){
            btnWaves.isChecked = true
        }
        else if (TinyDB.backgroundSound == BackgroundSound.RELAXING.name){
            btnRelaxing.isChecked = true
        }
        else if (TinyDB.backgroundSound == BackgroundSound.FIREPLACE.name){
            btnFireplace.isChecked = true
        }
        else if (TinyDB.backgroundSound == BackgroundSound.SILENT.name){
            btnSilent.isChecked = true
        }

        val radioGroup = bottomSheetDialog.findViewById<RadioGroup>(R.id.radioGroupFeedback)
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioBtnRain -> {
                    TinyDB.backgroundSound = BackgroundSound.RAIN.name
                }
                R.id.radioBtnBirds -> {
                    TinyDB.backgroundSound = BackgroundSound.BIRDS.name
                }
                R.id.radioBtnPiano -> {
                    TinyDB.backgroundSound = BackgroundSound.PIANO.name
                }
                R.id.radioBtnWaves -> {
                    TinyDB.backgroundSound = BackgroundSound.WAVES.name
                }
                R.id.radioBtnRelaxing -> {
                    TinyDB.backgroundSound = BackgroundSound.RELAXING.name
                }
                R.id.radioBtnFireplace -> {
                    TinyDB.backgroundSound = BackgroundSound.FIREPLACE.name
                }
                R.id.radioBtnSilent -> {
                    TinyDB.backgroundSound = BackgroundSound.SILENT.name
                }
            }

            // While paused, the choice is only stored; the next onTrackPlay loads the new sound
            // and label.
            if (isPlaying)
                playBackgroundSound()

            bottomSheetDialog.dismiss()
        })
    }
}
