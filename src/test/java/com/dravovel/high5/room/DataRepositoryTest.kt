/*
 * Runs DataRepository against Room under a plain Application. Before each test it replaces five
 * main words, three media rows and the ar_EG and en_US word sets. The tests check that replacing
 * one locale leaves the other intact, and how learned words are ordered, scored and joined with
 * words and media.
 */
package com.dravovel.high5.room

import android.app.Application
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.MainWords
import com.dravovel.high5.room.entity.Media
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repo = DataRepository(app)

    /**
     * Each word's text is "locale-id", its file is "id.mp3", and its number is the id as a Long.
     */
    private fun words(locale: String, vararg ids: String) =
        ids.map { AllWords(it, locale, "$locale-$it", "$it.mp3", it.toLong()) }

    /**
     * Only the id and the day vary; the day is turned into milliseconds, e.g. day 2 becomes
     * 172,800,000 ms.
     */
    private fun learned(id: String, day: Long) =
        Learned(id, 0, 0, 0, 0, 0, 0, 0, "ar_EG", Date(day * 86_400_000), 0, false)

    @Before
    fun download() {
        repo.deleteAllMainWords()
        repo.insertAllMainWords(
            listOf(
                MainWords("1", "1", "animals", "1"), MainWords("2", "2", "food", "1"),
                MainWords("3", "1", "animals", "2"), MainWords("4", "3", "colors", "1"),
                MainWords("5", "1", "animals", "1")
            )
        )
        repo.deleteAllMedia()
        repo.insertAllMediaTogether(listOf(Media("2", "c.jpg"), Media("1", "b.jpg"), Media("1", "a.mp4")))
        repo.deleteAllWordsByLocale("ar_EG")
        repo.insertAllTogether(words("ar_EG", "1", "2", "3", "4", "5"))
        repo.deleteAllWordsByLocale("en_US")
        repo.insertAllTogether(words("en_US", "1", "2", "3", "4"))
    }

    @Test
    fun replacingOneLocaleKeepsTheOther() {
        repo.deleteAllWordsByLocale("en_US")
        repo.insertAllTogether(listOf(AllWords("1", "en_US", "cat", "cat.mp3", 9)))
        // Only word 1 remains in en_US, so word 5, which also matches "animals" and "1", drops out
        // of the join.
        val pick = repo.getWordsToPickSync(listOf("animals"), "ar_EG", "en_US", "1")
        assertEquals(listOf("ar_EG-1" to "cat"), pick.map { it.wordLearn to it.wordMain })
        // Word 3 is left out by its fourth field "2" and word 4 by its category.
        assertEquals(listOf("1", "2", "5"), repo.getWordsToPickSync(listOf("animals", "food"), "ar_EG", "ar_EG", "1").map { it.wordId })
    }

    @Test
    fun learnedWordsOrderScoresAndMedia() {
        repo.deleteAllLearned()
        listOf(learned("3", 2), learned("1", 1), learned("2", 2), learned("5", 3)).forEach { repo.insertLearned(it) }
        // Most recent day first; word 2 comes before word 3 although both fall on day 2.
        assertEquals(listOf("5", "2", "3", "1"), repo.getLearnedWordsSync().map { it.wid })
        assertEquals(4, repo.learnedWordsCount)

        repo.updateLM("1", 1); repo.updateML("1", 2); repo.updatePO("1", 3)
        repo.updatePT("2", 1); repo.updatePV("2", 2); repo.updateSP("2", 3)
        val byIds = repo.getLearnedPlusWordsByIdsSync("ar_EG", "en_US", listOf("2", "1", "3"))
        // The order of the ids asked for is ignored in the result.
        assertEquals(listOf("1", "3", "2"), byIds.map { it.wid })
        assertEquals(listOf(1, 2, 3, 0, 0, 0), byIds[0].run { listOf(lm, ml, po, pt, pv, sp) })
        assertEquals(listOf(0, 0, 0, 1, 2, 3), byIds[2].run { listOf(lm, ml, po, pt, pv, sp) })
        // Word 3 has no media row and gets an empty name. Word 1 has two rows and b.jpg is
        // returned.
        assertEquals(listOf("b.jpg", "", "c.jpg"), byIds.map { it.mediaName })
        assertEquals(listOf("ar_EG-1", "en_US-1", 1L, 1L), byIds[0].run { listOf(wordLearn, wordMain, msLearn, msMain) })

        // Word 5 has no en_US word, so the two rows returned are words 2 and 3.
        assertEquals(listOf("2", "3"), repo.getLearnedPlusWordsBySizeSync("ar_EG", "en_US", 2).map { it.wid })
        // Asking for 9 returns only the three learned words that exist in both locales; asking for
        // 2 caps the result at two.
        assertEquals(setOf("1", "2", "3"), repo.getLearnedPlusWordsForQuiz("ar_EG", "en_US", 9).map { it.wid }.toSet())
        assertEquals(2, repo.getLearnedPlusWordsForQuiz("ar_EG", "en_US", 2).size)
    }
}
