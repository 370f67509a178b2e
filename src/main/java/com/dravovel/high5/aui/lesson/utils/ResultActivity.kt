/*
 * Shows the outcome of the lesson just finished. On creation it loads the learned records for
 * TinyDB.lastLessonIds, shows an averaged score that counts up in txtTotalScore, and fills a list
 * through ResultAdapter. Tapping a list item comes back through onItemSelected and opens a
 * half-screen dialog with one star image per exercise score. The back button, the system back key
 * and an empty result all lead to redirectToMainActivity.
 */
package com.dravovel.high5.aui.lesson.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.animateTextView
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.LearnedPlus
import kotlinx.coroutines.launch

class ResultActivity : AppCompatActivity(), ResultAdapter.OnItemSelectedListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var txtTotalScore: TextView
    /**
     * Assigned only once the query returns rows, so as a lateinit it must not be read before then.
     */
    private lateinit var learnedPlusWords: List<LearnedPlus>
    private lateinit var shareLayout: LinearLayout

    override fun onItemSelected(learnedPlus: LearnedPlus) {
        showWordDetails(learnedPlus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        txtTotalScore = findViewById(R.id.txtTotalScore)
        shareLayout = findViewById(R.id.shareLayout)
        findViewById<View>(R.id.btnBack).setOnClickListener {
            redirectToMainActivity()
        }

        mRecyclerView = findViewById(R.id.recycler_view)
        // The adapter starts empty and is filled by setData once the records load.
        val adapter = ResultAdapter(applicationContext, this@ResultActivity)
        mRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter

        lifecycleScope.launch {
            val repository = DataRepository(MyApplication.instance)
            // Looks up the records for the ids saved by the lesson, in the current learning and
            // main locales.
            val list = repository.getLearnedPlusWordsByIdsSync(
                TinyDB.localeLearn,
                TinyDB.localeMain, TinyDB.lastLessonIds
            )
            // No rows means there is nothing to show, so the screen goes straight back to the main
            // screen.
            if (list.isNotEmpty()) runOnUiThread {
                learnedPlusWords = list
                var totalScore = 0
                learnedPlusWords.forEach {
                    totalScore += getTotalScore(it)
                }
                // The integer steps run first: two words with 18 points each give 36*50 = 1800,
                // then /9 = 200, then 200/2 = 100.0, so 100; one word with 5 points gives 250/9 =
                // 27 before the division by size.
                val newScore = Math.ceil((totalScore * 50 / 9).toDouble() / list.size).toInt()
                // Counts the shown number up from 0 to the new score.
                animateTextView(0, newScore, txtTotalScore)
                adapter.setData(list)
                adapter.notifyDataSetChanged()
            }
            else redirectToMainActivity()
        }

    }

    private fun getTotalScore(word: LearnedPlus): Int {
        // Sum of the six per-exercise scores, the same six fields the word dialog shows as stars.
        return word.lm + word.ml + word.po + word.pv + word.sp + word.pt
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showWordDetails(learnedPlus: LearnedPlus) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.result_words)
        // The dialog spans the full screen width and half its height, both measured from the
        // default display.
        dialog.window!!.setLayout(width, height / 2)
        val imageViewPictureOptions =
            dialog.findViewById<ImageView>(R.id.imageViewPictureOptions)
        val imageViewMainLearn = dialog.findViewById<ImageView>(R.id.imageViewMainLearn)
        val imageViewLearnMain = dialog.findViewById<ImageView>(R.id.imageViewLearnMain)
        val imageViewPictureType = dialog.findViewById<ImageView>(R.id.imageViewPictureType)
        val imageViewSoundPicture =
            dialog.findViewById<ImageView>(R.id.imageViewSoundPicture)
        val imageViewPictureVoice =
            dialog.findViewById<ImageView>(R.id.imageViewPictureVoice)

        setStarDetailed(imageViewPictureOptions, learnedPlus.po)
        setStarDetailed(imageViewMainLearn, learnedPlus.ml)
        setStarDetailed(imageViewLearnMain, learnedPlus.lm)
        setStarDetailed(imageViewPictureType, learnedPlus.pt)
        setStarDetailed(imageViewSoundPicture, learnedPlus.sp)
        setStarDetailed(imageViewPictureVoice, learnedPlus.pv)

        // Events other than key-down are consumed; a back key-down dismisses the dialog but still
        // returns false, so the event carries on.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            false
        }
        dialog.show()
    }

    private fun setStarDetailed(img: ImageView, score: Int) {
        // Only scores 0 to 3 have a star image; any other value leaves the image as the layout set
        // it.
        if (score == 0) img.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_star_0
            )
        )
        else if (score == 1) img.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_star_1
            )
        )
        else if (score == 2) img.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_star_2
            )
        )
        else if (score == 3) img.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_star_3
            )
        )
    }

    private fun redirectToMainActivity() {
        // Finishing the whole affinity before starting MainActivity means back from there does not
        // return to this screen or to others below it in the task.
        finishAffinity()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onBackPressed() {
        // System back goes the same way as the on-screen back button.
        redirectToMainActivity()
    }


}
