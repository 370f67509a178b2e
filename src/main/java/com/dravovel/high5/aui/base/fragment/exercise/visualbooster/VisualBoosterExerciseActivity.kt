/*
 * Runs a slideshow of the words in TinyDB.plusWords, showing each word's text, its place as "n /
 * total", its picture and its spoken audio. The activity is itself the Runnable posted to a
 * main-looper Handler. Each run advances page, wrapping to zero at the end, shows that word and
 * reposts itself 3000 ms later. The play/pause button and the onResume/onPause pair start and stop
 * this loop by posting or removing the same callback, gated on isPlaying.
 */
package com.dravovel.high5.aui.base.fragment.exercise.visualbooster

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.storage.FirebaseStorage

class VisualBoosterExerciseActivity : AppCompatActivity(), Runnable, View.OnClickListener {

    private lateinit var btnPlayPause: ImageButton
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var txtCount: TextView
    private lateinit var txtLearn: TextView
    private lateinit var imgPicture: ImageView
    private var myDialog: Dialog? = null

    /**
     * Starts true, so the first onResume after onCreate begins advancing without a tap; onClick
     * flips it.
     */
    private var isPlaying = true

    private lateinit var plusWords: List<LearnedPlus>

    /**
     * Index into plusWords of the word on screen; run keeps it between 0 and size - 1.
     */
    private var page = 0

    private var playAudio: PlayAudio? = null

    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visual_booster_exercise)

        findViewById<View>(R.id.btnExit).setOnClickListener {
            this.finish()
        }

        btnPlayPause = findViewById(R.id.btnPlayPause)
        btnPlayPause.setOnClickListener(this)

        txtLearn = findViewById(R.id.txtLearn)

        imgPicture = findViewById(R.id.imgPicture)
        myDialog = Dialog(this)
        handler = Handler(Looper.getMainLooper())
        txtCount = findViewById(R.id.txtCount)

        mainLayout = findViewById(R.id.mainLayout)

        // The list must not be empty, because showWord(0) reads the first word straight away.
        plusWords = TinyDB.plusWords

        showWord(page)
    }

    private fun showWord(position: Int) {
        txtLearn.text = plusWords[position].wordLearn
        val mediaName = plusWords[position].mediaName

        // The count is one-based, so position 0 of 5 words reads "1 / 5".
        val count = (position + 1).toString() + " / " + plusWords.size
        txtCount.text = count

        // Load from Firebase Storage, falling back to the mirrored copy on error
        val mStorageRef = FirebaseStorage.getInstance().reference
        val imageRef = mStorageRef.child("dravovel/image/${mediaName}")
        val s3Url = "https://cdn.example/image/${mediaName}"
        GlideApp.with(this).load(imageRef).error(GlideApp.with(this).load(s3Url)).into(imgPicture)

        playAudio = null

        playAudio = PlayAudio(this, plusWords[page].speechLearn)
        playAudio!!.play()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnPlayPause) {
            if (isPlaying) {
                btnPlayPause.setImageResource(R.drawable.ic_play_circle_48dp)
                isPlaying = !isPlaying
                // Removing the pending callback stops the loop, and the current word stays on
                // screen.
                handler!!.removeCallbacks(this)
            } else {
                btnPlayPause.setImageResource(R.drawable.ic_pause_circle_48dp)
                isPlaying = !isPlaying
                handler!!.postDelayed(this, 3000)
            }
        }
    }

    override fun run() {
        page++
        if (plusWords.size == page) {
            page = 0
        }
        showWord(page)
        handler!!.postDelayed(this, 3000)
    }

    override fun onResume() {
        super.onResume()
        if (isPlaying) {
            handler!!.postDelayed(this, 3000)
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback is removed only when playing, because pausing by the button already removed
        // it. onResume reposts it, so the words do not advance while the activity is in the
        // background.
        if (isPlaying) {
            handler!!.removeCallbacks(this)
        }
    }
}
