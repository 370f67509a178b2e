/*
 * Runs a spelling drill over the words stored in TinyDB.plusWords: each word gets a picture, an
 * optional spoken prompt and a grid of its letters in shuffled order, and the user taps them in
 * the word's order. showWord rebuilds the grid through setButtons, updates the counter and loads
 * the image. Each letter button's listener compares the tap with the next expected character.
 * After the last letter it advances page, and setItems wraps it and schedules the next showWord.
 * The SoundPool is created in initialize during onCreate and released in onDestroy.
 */
package com.dravovel.high5.aui.base.fragment.exercise.writing

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.helper.DpPxConverter
import com.dravovel.high5.helper.PlayAudio
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.backgroundColor
import com.dravovel.high5.helper.backgroundRes
import com.dravovel.high5.helper.setTextColorRes
import com.dravovel.high5.room.entity.LearnedPlus
import com.google.firebase.storage.FirebaseStorage

class WritingExerciseActivity : AppCompatActivity() {
    /**
     * Index of the current word in plusWords; setItems resets it to 0 after the last word.
     */
    private var page = 0
    private var playAudio: PlayAudio? = null
    private lateinit var plusWords: List<LearnedPlus>
    private lateinit var linearLayoutButtons: LinearLayout
    private lateinit var imgPicture:ImageView
    private lateinit var txtCount:TextView
    private lateinit var txtShuffled: TextView
    private lateinit var linearTxtShuffled: LinearLayout
    private lateinit var soundPool: SoundPool
    /**
     * Sample IDs returned by SoundPool.load, passed back to soundPool.play on right or wrong taps.
     */
    private var correctSound:Int = 0
    private var incorrectSound:Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_writing_exercise)
        findViewById<View>(R.id.btnExit).setOnClickListener { finish() }
        initialize()
        txtCount = findViewById(R.id.txtCount)
        imgPicture = findViewById(R.id.imgPicture)
        linearTxtShuffled = findViewById(R.id.linearTxtShuffled)
        linearLayoutButtons = findViewById(R.id.linearLayoutButtons)
        txtShuffled = findViewById(R.id.txtShuffled)


            // Builds a new PlayAudio for the current page's speechLearn on every tap, so the
            // spoken word always matches the word on screen.
            findViewById<View>(R.id.btnPlaySound).setOnClickListener {
                if(playAudio != null)
                    playAudio = null
                val learnedPlus = plusWords[page]
                playAudio = PlayAudio(this, learnedPlus.speechLearn)
                playAudio!!.play()
            }


        // plusWords must be loaded before showWord(page); an empty list would make plusWords[0] throw
        // in setButtons.
        plusWords = TinyDB.plusWords
        txtCount.text = "1"+" / " + plusWords.size



        showWord(page)

    }

    override fun onDestroy() {
        super.onDestroy()
        // soundPool is always initialized here, because initialize runs inside onCreate.
        soundPool.release()
    }

    private fun initialize() {
        // Two streams let the correct and incorrect sounds overlap on quick taps.
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        correctSound = soundPool.load(this, R.raw.correct, 1)
        incorrectSound = soundPool.load(this, R.raw.incorrect, 1)
    }

    private fun setButtons()
    {
        txtShuffled.text=""
        // Count of letters already placed, which is also the index in str of the next expected
        // character; each listener captures it and each rebuild resets it to 0.
        var countShuffled = 0
        linearLayoutButtons.removeAllViews()
        linearTxtShuffled.backgroundRes(R.color.secondaryBackground)
        txtShuffled.setTextColorRes(R.color.colorPrimaryText)
        val str = plusWords[page].wordLearn
        val shuffledString: String = shuffleString(str)

        //Get screen size
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels.toFloat()
        // Five buttons fit per row; for example, at 1080 px width and density 3, 45 dp is 135 px,
        // so each button is (1080 - 135) / 5 = 189 px.
        val buttonSize = (screenWidth - DpPxConverter.convertDpToPixel(45f,this)) / 5

        var counter = 0

        // Adds one row per character, but counter fills rows five buttons at a time; a 7-letter
        // word gives rows of 5 and 2, followed by five empty rows.
        for (i in shuffledString.indices) {
            val linearLayout = LinearLayout(this)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            for (j in 0..4) {
                if (counter < shuffledString.length) {

                    val button = Button(this)

                    button.layoutParams = LinearLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt() + 10)

                    button.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE,
                        BlendModeCompat.SRC_ATOP
                    )
                    button.setTextColor(ContextCompat.getColor(applicationContext, R.color.typeButtonTextColor))
                    // Clearing the transformation method keeps letters in their own case instead
                    // of the button's default styling.
                    button.transformationMethod = null
                    button.text = shuffledString[counter].toString()
                    // A space would make a blank button, so it is shown as ␣; the listener maps ␣
                    // back to a space.
                    if (button.text == " ") {
                        button.text = "␣"
                    }
                    // Every button in the same row gets the same id, i + 1.
                    button.id = i + 1
                    button.textSize = DpPxConverter.dpToSp(buttonSize,this)/6f
                    button.gravity = Gravity.CENTER

                    button.setOnClickListener {
                        // The space case is checked first because a ␣ button's text never equals "
                        // ", so the general comparison below would reject it.
                        if (str[countShuffled].toString() == " " && button.text == "␣") {
                            button.visibility = View.INVISIBLE
                            txtShuffled.text = String.format("%s%s",txtShuffled.text.toString()," ")
                            countShuffled++
                            if (countShuffled == str.length)
                            {
                                linearTxtShuffled.backgroundRes(R.color.options_true_green)
                                txtShuffled.setTextColorRes(R.color.white)
                                soundPool.play(correctSound, 0.3f, 0.3f, 0, 0, 1f)
                                // page advances only once the whole word is typed; before that,
                                // taps only extend txtShuffled.
                                page++
                                setItems(page)
                            }
                        } else if (button.text == str[countShuffled].toString()) {
                            button.visibility = View.INVISIBLE
                            txtShuffled.text = String.format("%s%s",txtShuffled.text.toString(), button.text.toString())
                            countShuffled++
                            if (countShuffled == str.length)
                            {
                                linearTxtShuffled.backgroundRes(R.color.options_true_green)
                                txtShuffled.setTextColorRes(R.color.white)
                                soundPool.play(correctSound, 0.3f, 0.3f, 0, 0, 1f)
                                page++
                                setItems(page)
                            }
                        } else {
                            // A wrong tap leaves countShuffled unchanged, flashes the button red
                            // for 500 ms and plays the error sound, so the user can try again.
                            button.backgroundColor(R.color.options_false_red)
                            Handler(Looper.getMainLooper()).postDelayed({
                                button.backgroundColor(R.color.white)
                            }, 500)
                            soundPool.play(incorrectSound, 0.3f, 0.3f, 0, 0, 1f)
                        }
                    }

                    linearLayout.addView(button)
                    counter++
                }
            }

            linearLayoutButtons.addView(linearLayout)
        }
    }

    private fun shuffleString(string: String): String {
        // Splitting on an empty regex yields each character plus empty pieces; dropLastWhile
        // strips the trailing empties and any others append nothing, so the result has exactly the
        // word's characters in random order.
        val letters = string.split("".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
        letters.shuffle()
        val sb = StringBuilder()
        for (letter in letters) {
            sb.append(letter)
        }
        return sb.toString()
    }

    private fun setItems(position:Int) {
        // With three words, finishing index 2 makes page 3, which equals the size, so page goes
        // back to 0.
        if(position == plusWords.size)
            page = 0

        // The one second delay leaves the green result visible; showWord() still posts its view work
        // onto the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // page is read when the delay fires, so it already includes the wrap applied above.
            showWord(page)
        }, 1000)
    }

    @SuppressLint("SetTextI18n")
    private fun showWord(position:Int) {

        this.runOnUiThread {
            setButtons()
            // The counter is 1-based, so index 0 shows as "1 / n", matching the text set in
            // onCreate.
            txtCount.text = (page + 1).toString() + " / " + plusWords.size.toString()
            val name = plusWords[position].mediaName

            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference

            // The image is first requested from Firebase Storage under the word's mediaName; if
            // that load fails, Glide's error request loads the HTTP address built from the same
            // name.
            val pathReferenceImage = storageRef.child("dravovel/image/$name")
            val imageURL = "https://media.example/image/$name"

            // applicationContext ties the Glide requests to the application rather than to this
            // activity's lifecycle.
            GlideApp.with(applicationContext)
                    .load(pathReferenceImage)
                    .error(GlideApp.with(applicationContext)
                        .load(imageURL)).into(imgPicture)
        }
    }
}
