/*
 * Shows the outcome of the quiz run stored in TinyDB. It tints the header and buttons by exercise
 * type, counts correct answers in the stored test list, shows score, wrong count, percentage and
 * time taken, and lists the wrong questions. All of this is read once in onCreate, so TinyDB must
 * already hold the finished run when the activity starts. Both the repeat and the new-test buttons
 * open VisualTestActivity and close this screen; only repeat marks the launch with isRepeat.
 */
package com.dravovel.high5.aui.base.fragment.exercise.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.exercise.ExerciseType
import com.dravovel.high5.databinding.ActivityQuizResultBinding
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.entity.Test

class QuizResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuizResultBinding

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuizResultBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The type is compared with enum names as strings. Any other value keeps the tints from
        // the layout.
        val exerciseType = TinyDB.exerciseType
        // The three branches differ only in the colour resource applied to the same four views.
        if (exerciseType == ExerciseType.VISUAL_TEST.name) {
            binding.apply {
                topLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_visual_test
                    )
                )
                insideLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_visual_test
                    )
                )
                btnRepeat.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_visual_test
                    )
                )
                btnNewTest.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_visual_test
                    )
                )
            }
        } else if (exerciseType == ExerciseType.TRANSLATION_TEST.name) {
            binding.apply {
                topLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_translation_test
                    )
                )
                insideLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_translation_test
                    )
                )
                btnRepeat.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_translation_test
                    )
                )
                btnNewTest.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_translation_test
                    )
                )
            }
        } else if (exerciseType == ExerciseType.REVERSE_TRANSLATION_TEST.name) {
            binding.apply {
                topLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_reverse_translation_test
                    )
                )
                insideLayout.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_reverse_translation_test
                    )
                )
                btnRepeat.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_reverse_translation_test
                    )
                )
                btnNewTest.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@QuizResultActivity, R.color.exercise_reverse_translation_test
                    )
                )
            }
        }

        mRecyclerView = binding.recyclerView

        val listOfTests = TinyDB.testList
        val wrongAnswers: MutableList<Test> = ArrayList()
        var score = 0
        // A question counts as wrong whenever right_answer differs from user_answer, so an
        // unanswered question is wrong unless its stored answer equals the right one.
        for (question in listOfTests) {
            if (question.right_answer != question.user_answer) {
                wrongAnswers.add(question)
            } else {
                score++
            }
        }

        binding.apply {
            // The denominator is TinyDB.numberOfQuestions, not the size of the stored list, so the
            // two shown figures come from separate values.
            txtCorrectRate.text = score.toString() +
                    "/" + TinyDB.numberOfQuestions.toString()
            txtWrongCount.text = wrongAnswers.size.toString()
            // Integer arithmetic truncates the percentage. For example, 7 correct of 9 gives 700 /
            // 9 = 77.
            txtTotalScore.text = (score * 100 / TinyDB.numberOfQuestions).toString()

            btnExit.setOnClickListener {
                finish()
            }
            btnRepeat.setOnClickListener {
                // The isRepeat extra tells VisualTestActivity this is a repeat. finish() removes
                // the result screen, so Back does not return to it.
                val intent = Intent(this@QuizResultActivity, VisualTestActivity::class.java)
                intent.putExtra("isRepeat", true)
                startActivity(intent)
                finish()
            }
            btnNewTest.setOnClickListener {
                // Launched without isRepeat, unlike the repeat button.
                val backToStartIntent = Intent(this@QuizResultActivity, VisualTestActivity::class.java)
                startActivity(backToStartIntent)
                finish()
            }

            // When the timer was used, time taken is total minus remaining. For example, 60 - 18
            // gives 42 followed by the seconds abbreviation.
            if (TinyDB.quizTimeActive) {
                val timeTaken = TinyDB.quizTime - TinyDB.quizRemainTime
                txtTimeTaken.text =
                    timeTaken.toString() + " " + getString(R.string.abbreviation_second)
            } else {
                txtTimeTaken.text = "-"
            }
        }


        // With no wrong answers the list is hidden entirely, and no adapter is set.
        if (wrongAnswers.size == 0) {
            mRecyclerView.visibility = View.GONE
        } else {
            val testAdapter = TestAdapter(this@QuizResultActivity, wrongAnswers)
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(this@QuizResultActivity)
            mRecyclerView.layoutManager = layoutManager
            // The list's size is fixed once built, so the RecyclerView can skip re-measuring
            // itself when its items change.
            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.adapter = testAdapter
        }
    }
}
