/*
 * Runs a lesson as a fixed series of exercise screens and tracks progress as one boolean flag per
 * screen in TinyDB, keyed by the screen class's simple name. assignWords or assignWordsFirstTime
 * fetches the words and attaches each word's media, and the first-time path also inserts a zeroed
 * Learned record per word. Both then call initializeLesson, which clears every flag and opens the
 * first screen. A screen marks itself done with setActivityStatus, then calls
 * redirectToActivities, which opens the first unfinished screen or, once all are done, the result
 * screen.
 */
package com.dravovel.high5.aui.lesson.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.lesson.LearnMainActivity
import com.dravovel.high5.aui.lesson.MainLearnActivity
import com.dravovel.high5.aui.lesson.PictureOptionsActivity
import com.dravovel.high5.aui.lesson.PictureTypeActivity
import com.dravovel.high5.aui.lesson.PictureVoiceActivity
import com.dravovel.high5.aui.lesson.ShowWordsActivity
import com.dravovel.high5.aui.lesson.SoundPictureActivity
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.ioThread
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.LessonWords

class LessonHelper(val context: Context) {

    companion object {
        /**
         * The order of this array is the order of the lesson, because redirectToActivities always
         * picks the earliest entry whose flag is not true, so reordering it changes the sequence.
         */
        private val CLASSES = arrayOf(
            ShowWordsActivity::class.java,
            PictureOptionsActivity::class.java,
            MainLearnActivity::class.java,
            LearnMainActivity::class.java,
            PictureTypeActivity::class.java,
            SoundPictureActivity::class.java,
            PictureVoiceActivity::class.java
        )
    }

    /**
     * Replaced by each assignWords or assignWordsFirstTime call once its query returns.
     */
    private var lessonWords: MutableList<LessonWords> = mutableListOf()

    /**
     * Stores the words for the screens to read, resets progress and opens the first screen;
     * context must be an Activity, since it is cast to one and finished.
     */
    fun initializeLesson(studyWords: List<LessonWords>) {
        TinyDB.studyWords = studyWords
        // Set each activity's status to false
        for (activityClass in CLASSES) {
            // Resetting every flag is what lets redirectToActivities start over; a flag still true
            // from an earlier lesson would make its screen be skipped.
            TinyDB.putBoolean(activityClass.simpleName, false)
        }
        // Redirect to the first activity
        context.startActivity(Intent(context, CLASSES[0]))
        (context as Activity).finish()
    }

    // Updates an activity's status to completed
    fun setActivityStatus(className: String) {
        // Only a name equal to some CLASSES entry's simpleName affects redirectToActivities.
        TinyDB.putBoolean(className, true)
    }

    fun redirectToActivities() {
        var isLastActivity = true
        for (activityClass in CLASSES) {
            // A flag that is false and one that was never stored both count as not completed.
            if (TinyDB.getBoolean(activityClass.simpleName) != true) {
                isLastActivity = false
                // Redirect to the activity that is not completed
                context.startActivity(Intent(context, activityClass))
                (context as Activity).finish()
                context.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                break
            }
        }
        // Reached only when every flag was true, e.g. after all seven screens have marked
        // themselves done.
        if (isLastActivity) {
            // For course lessons the word choice is cleared and one more taken word is counted
            // before the results are shown.
            if (TinyDB.fromCourse == true) {
                TinyDB.isWordChose = false
                TinyDB.takenWordCount++
            }
            context.startActivity(Intent(context, ResultActivity::class.java))
            (context as Activity).finish()
        }
    }

    fun assignWordsFirstTime(wordIds: List<String>, localeLearn: String, localeMain: String) {
        ioThread {
            val repository = DataRepository(MyApplication.instance)
            lessonWords =
                repository.getWordsForLesson(wordIds, localeLearn, localeMain).toMutableList()
            assignFirstTime(lessonWords)
        }
    }

    private fun assignFirstTime(lessonWords: MutableList<LessonWords>) {
        val lastLessonIds = mutableListOf<String>()
        ioThread {
            for (i in 0 until lessonWords.size) {
                val word = lessonWords[i]
                lastLessonIds.add(word.wordId)

                val repository = DataRepository(MyApplication.instance)
                val media = repository.getMediaByWordIdSync(word.wordId)
                word.media = media.toMutableList()
                lessonWords[i] = word

                val today = TinyDB.today
                // Each word gets a new Learned row with every score and wordCount at zero, dated
                // TinyDB.today, in the learning locale.
                repository.insertLearned(
                    Learned(
                        wordId = word.wordId,
                        scoreLm = 0,
                        scoreMl = 0,
                        scorePo = 0,
                        scorePv = 0,
                        scoreSp = 0,
                        scorePt = 0,
                        wordScore = 0,
                        locale = TinyDB.localeLearn,
                        startDate = today,
                        wordCount = 0,
                        userMastered = false
                    )
                )
            }
            // Runs after every word has its media and Learned row, so the lesson starts with all
            // words filled in.
            TinyDB.lastLessonWords = lessonWords
            TinyDB.isWordChose = true
            initializeLesson(lessonWords)
        }
    }

    fun assignWords(wordIds: List<String>, localeLearn: String, localeMain: String) {
        ioThread {
            val repository = DataRepository(MyApplication.instance)
            lessonWords =
                repository.getWordsForLesson(wordIds, localeLearn, localeMain).toMutableList()
            assign(lessonWords)
        }
    }

    private fun assign(lessonWords: MutableList<LessonWords>) {
        for (i in 0 until lessonWords.size) {
            val word = lessonWords[i]
            // One task is started per word; the task whose index is the last one starts the
            // lesson.
            ioThread {
                val repository = DataRepository(MyApplication.instance)
                val media = repository.getMediaByWordIdSync(word.wordId)
                word.media = media.toMutableList()
                lessonWords[i] = word
                if (i == lessonWords.size - 1) initializeLesson(lessonWords)
            }
        }

    }


}
