/*
 * Room queries for the word catalogue, media, learned words and update markers. Lesson and learned
 * queries are built from shared SQL pieces: each joins a MainWords or Learned row aliased m to its
 * AllWords text in the learn locale (l) and the main locale (n). Room maps the aliased columns by
 * name onto LessonWords or LearnedPlus. Sync methods run on the calling thread, and Room re-runs
 * the LiveData ones when their tables change.
 */
package com.dravovel.high5.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.MainWords
import com.dravovel.high5.room.entity.Media
import com.dravovel.high5.room.entity.UpdateCheck

/**
 * Inner joins: a word lacking an AllWords row in either locale drops out of every query that uses
 * this, getTotalWordsCount included.
 */
private const val BOTH_LOCALES =
    "JOIN AllWords l ON l.wid = m.wid AND l.locale = :localeLearn " +
        "JOIN AllWords n ON n.wid = m.wid AND n.locale = :localeMain "

private const val LESSON_WORDS =
    "SELECT m.wid AS wordId, l.word AS wordLearn, n.word AS wordMain, l.speech AS speechLearn, " +
        "n.speech AS speechMain, m.type FROM MainWords m $BOTH_LOCALES"

/**
 * mediaName is the word's Media row with the lowest rowid, or an empty string when it has none.
 * score is recomputed from the six columns rather than read from the stored score column, so lm 2
 * and ml 1 with the rest 0 gives 3.
 */
private const val LEARNED_PLUS =
    "SELECT m.wid, l.word AS wordLearn, n.word AS wordMain, l.speech AS speechLearn, " +
        "n.speech AS speechMain, l.ms AS msLearn, n.ms AS msMain, COALESCE((SELECT name FROM Media " +
        "WHERE Media.wid = m.wid ORDER BY Media.rowid LIMIT 1), '') AS mediaName, " +
        "m.lm, m.ml, m.po, m.pv, m.sp, m.pt, m.lm + m.ml + m.po + m.pv + m.sp + m.pt AS score, m.date " +
        "FROM Learned m $BOTH_LOCALES"

/**
 * Oldest date first; rowid breaks ties between equal dates.
 */
private const val IN_ORDER = "ORDER BY m.date, m.rowid"

@Dao
interface WordsDao {
    /**
     * Replaces on the (localeLearn, localeMain) key, so each pair keeps only its latest time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpdateCheck(updateCheck: UpdateCheck)

    /**
     * Emits an empty list until a row with exactly this pair and time exists.
     */
    @Query("SELECT * FROM UpdateCheck WHERE localeLearn = :localeLearn AND localeMain = :localeMain AND time = :time")
    fun isUpdated(localeLearn: String, localeMain: String, time: String): LiveData<List<UpdateCheck>>

    @Query("DELETE FROM MainWords")
    fun deleteAllMainWords()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllMainWords(words: List<MainWords>)

    @Query("DELETE FROM Media")
    fun deleteAllMedia()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllMediaTogether(media: List<Media>)

    @Query("DELETE FROM AllWords WHERE locale = :locale")
    fun deleteAllWordsByLocale(locale: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllTogether(words: List<AllWords>)

    @Query("SELECT wid FROM Learned")
    fun getLearnedWordIdsSync(): List<String>

    /**
     * Lesson candidates of one level in any of the given categories, in MainWords insertion order.
     */
    @Query("$LESSON_WORDS WHERE m.category IN (:categories) AND m.level = :level ORDER BY m.rowid")
    fun getWordsToPickSync(categories: List<String>, localeLearn: String, localeMain: String, level: String): List<LessonWords>

    @Query("$LESSON_WORDS WHERE m.wid IN (:wordIds) ORDER BY m.rowid")
    fun getWordsForLesson(wordIds: List<String>, localeLearn: String, localeMain: String): List<LessonWords>

    @Query("$LESSON_WORDS WHERE m.wid = :wordId")
    fun getHidedWordById(wordId: String, localeLearn: String, localeMain: String): LessonWords

    @Query("SELECT name FROM Media WHERE wid = :wordId ORDER BY rowid")
    fun getMediaByWordIdSync(wordId: String): List<String>

    @Query("SELECT type FROM MainWords WHERE wid = :wordId")
    fun getType(wordId: String): String

    @Query("SELECT COUNT(*) FROM MainWords m $BOTH_LOCALES")
    fun getTotalWordsCount(localeLearn: String, localeMain: String): Int

    /**
     * REPLACE on wid: inserting a word that is already learned overwrites its whole row, scores
     * included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLearned(learned: Learned)

    @Query("DELETE FROM Learned")
    fun deleteAllLearned()

    /** Newest first: ProgressFragment takes the last row as the first day of learning. */
    @Query("SELECT * FROM Learned ORDER BY date DESC, rowid DESC")
    fun getLearnedWordsSync(): List<Learned>

    @get:Query("SELECT COUNT(*) FROM Learned")
    val learnedWordsCount: Int

    @get:Query("SELECT * FROM Learned m $IN_ORDER")
    val learnedWordsForRepeat: List<Learned>

    @Query("$LEARNED_PLUS $IN_ORDER")
    fun getLearnedPlusWords(localeLearn: String, localeMain: String): LiveData<List<LearnedPlus>>

    @Query("$LEARNED_PLUS $IN_ORDER")
    fun getLearnedPlusWordsSync(localeLearn: String, localeMain: String): List<LearnedPlus>

    @Query("$LEARNED_PLUS WHERE m.wid IN (:ids) $IN_ORDER")
    fun getLearnedPlusWordsByIdsSync(localeLearn: String, localeMain: String, ids: List<String>): List<LearnedPlus>

    /** The last words learned, newest first. */
    @Query("$LEARNED_PLUS ORDER BY m.date DESC, m.rowid DESC LIMIT :size")
    fun getLearnedPlusWordsBySizeSync(localeLearn: String, localeMain: String, size: Int): List<LearnedPlus>

    /**
     * Gives a new random sample on each call, returned as a MutableList the caller can reorder.
     */
    @Query("$LEARNED_PLUS ORDER BY RANDOM() LIMIT :size")
    fun getLearnedPlusWordsForQuiz(localeLearn: String, localeMain: String, size: Int): MutableList<LearnedPlus>

    /**
     * Each of these update methods sets one mode's score column for one word and leaves the stored
     * score column as it is.
     */
    @Query("UPDATE Learned SET lm = :score WHERE wid = :wordId")
    fun updateLM(wordId: String, score: Int)

    @Query("UPDATE Learned SET ml = :score WHERE wid = :wordId")
    fun updateML(wordId: String, score: Int)

    @Query("UPDATE Learned SET po = :score WHERE wid = :wordId")
    fun updatePO(wordId: String, score: Int)

    @Query("UPDATE Learned SET pt = :score WHERE wid = :wordId")
    fun updatePT(wordId: String, score: Int)

    @Query("UPDATE Learned SET pv = :score WHERE wid = :wordId")
    fun updatePV(wordId: String, score: Int)

    @Query("UPDATE Learned SET sp = :score WHERE wid = :wordId")
    fun updateSP(wordId: String, score: Int)

    @Query("UPDATE Learned SET isRepeated = 1 WHERE wid = :wid")
    fun updateIsRepeated(wid: String)

    /**
     * Clears the flag on every row, so all learned words count as not yet repeated.
     */
    @Query("UPDATE Learned SET isRepeated = 0")
    fun updateAllForRepeat()
}
