/*
 * Keeps the app's saved settings and learning progress in the default SharedPreferences behind one
 * singleton, next to fixed constants and per-app values copied from one appInfoList entry.
 * with(context) must run before any stored property is touched, because every accessor reads or
 * writes the preferences handle directly and keeps no cached copy. Numbers, flags and strings go
 * through small typed get and put helpers. String lists are joined into one string with a fixed
 * separator, and object lists are first turned into one Gson JSON string per element before that
 * same join. Writes use apply, so each write shows up in memory at once and reaches disk later.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.fragment.exercise.ExerciseType
import com.dravovel.high5.room.entity.LearnedPlus
import com.dravovel.high5.room.entity.LessonWords
import com.dravovel.high5.room.entity.Test
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.Objects

object TinyDB {
    const val androidMinimumVersion = 84
    const val iosMinimumVersion = "1.9"

    const val premiumFactor = 10
    /**
     * Only used here as the default for trialPeriod when no value has been stored.
     */
    private const val trialDay = 3
    const val earnedDayByInvite = 3
    const val maxInvite = 5
    const val handsOffInterval = 3
    const val maxDownloadRetryTimeMillis = 10000L

    const val MAX_SCORE = 3

    private const val FIREBASE_MAIN_PATH = "dravovel"
    const val FIREBASE_VIDEO_PATH = "$FIREBASE_MAIN_PATH/video/"
    const val FIREBASE_IMAGE_PATH = "$FIREBASE_MAIN_PATH/image/"
    const val FIREBASE_AUDIO_PATH = "$FIREBASE_MAIN_PATH/voice/"
    const val FIREBASE_JSON_PATH = "$FIREBASE_MAIN_PATH/json/"
    private const val FIREBASE_STORAGE_URL =
        "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/"
    /**
     * The object path is FIREBASE_VIDEO_PATH with each slash percent-encoded as %2F, and it holds
     * the literal token [fileName] where a file name belongs.
     */
    const val FIREBASE_MP4_URL =
        FIREBASE_STORAGE_URL + "dravovel%2Fvideo%2F" + "[fileName]?alt=media"

    private const val AMAZON_MAIN_URL = "https://media-bucket.example"
    const val AMAZON_JSON_PATH = "$AMAZON_MAIN_URL/json"
    const val AMAZON_IMAGE_PATH = "$AMAZON_MAIN_URL/image"
    const val AMAZON_AUDIO_PATH = "$AMAZON_MAIN_URL/voice"

    const val LEARN_MAIN = "lm"
    const val MAIN_LEARN = "ml"
    const val PICTURE_TYPE = "pt"
    const val PICTURE_VOICE = "pv"
    const val SOUND_PICTURE = "sp"
    const val PICTURE_OPTIONS = "po"

    private const val ALL_CATEGORIES = "all_categories"

    /**
     * The string values of these keys are what identify saved data on the device, so changing one
     * leaves earlier saved values unread under the old text.
     */
    private const val LEARN_LOCALE = "learn_locale"
    private const val MAIN_LOCALE = "main_locale"
    private const val LEVEL = "level"
    private const val TEST_LIST = "TEST_LIST"
    private const val LEARNED_PLUS = "LEARNED_PLUS"
    private const val SYSTEMATIC_REPEAT_WORDS = "SYSTEMATIC_REPEAT_WORDS"
    private const val QUICK_REPETITION = "QuickRepetition"
    private const val LAST_TEST_WORDS = "LAST_TEST_WORDS"
    private const val STUDY_WORDS = "STUDY_WORDS"

    // data updating fields
    private const val TODAY = "TODAY"
    private const val NOTIFICATION_TODAY = "NOTIFICATION_TODAY"
    private const val NOT_REPEATED_WORDS_COUNT = "NOT_REPEATED_WORDS_COUNT"

    private const val SOUND_PROGRESS = "SOUND_PROGRESS"
    private const val BACKGROUND_SOUND = "BACKGROUND_SOUND"

    /**
     * The stored key text differs from the constant name, and the key text is what selects the
     * saved value.
     */
    private const val COURSE_NUMBER = "COURSE_NUMBER_NEW"

    private const val NUMBER_OF_QUESTIONS = "NUMBER_OF_QUESTIONS"
    private const val QUIZ_TIME_ACTIVE = "QUIZ_TIME_ACTIVE"
    private const val QUIZ_REMAIN_TIME = "QUIZ_REMAIN_TIME"
    private const val SYSTEMATIC_REPEAT_DONE = "SR_DONE"

    private const val EXERCISE_TYPE = "EXERCISE_TYPE"

    private const val NOTIFICATION_BACKUP = "NOTIFICATION_BACKUP"
    private const val NOTIFICATION_DAILY = "NOTIFICATION_DAILY"

    private const val NOTIFICATION_TIME = "NOTIFICATION_TIME"

    private const val NOTIFICATION_SHOWCASE_SHOWED = "NOT_SHOWCASE_SHOWED"

    private const val IS_FROM_COURSE = "IsFromCourse"

    private const val UPDATED = "UPDATED_31"

    private const val LISTEN_LEARN_FIRST = "LISTEN_LEARN_FIRST"

    private const val HIDED_WORDS = "hided_words"

    private const val FAV_WORDS = "fav_words"

    private const val PROMO_CODE_USED = "PROMO_CODE_USED"

    private const val CREATED_DATE = "CREATED_DATE"

    // SETTINGS
    private const val TAKEN_WORD_COUNT = "TakenWordCount"
    private const val LAST_LESSON_WORDS = "LastLessonWords"
    private const val IS_WORD_CHOSE = "IsWordChose"
    private const val USER_RATED = "USER_RATED"
    private const val USER_STAR = "USER_STAR"

    private const val WORD_LIMIT = "word_limit"
    private const val TRIAL_PERIOD = "TRIAL_PERIOD"

    private const val DARK_MODE = "DARK_MODE"

    /**
     * Stays unset until with(context) runs, and any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Calling this again only swaps in the default preferences of the given context; it stores
     * nothing.
     */
    fun with(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Serializes each element on its own instead of the list as one JSON array, so the saved form
     * is element JSON strings joined by the list separator. An empty list saves an empty string.
     */
    private fun <T> putListObject(items: List<T>, key: String) {
        val gson = Gson()
        val json = ArrayList<String>()
        for (item in items) {
            json.add(gson.toJson(item))
        }

        putListString(key, json)
    }

    /**
     * Must be reified because T::class.java is the class Gson decodes each element into. An empty
     * saved string gives an empty element array and so an empty list.
     */
    private inline fun <reified T> getListObject(key: String): List<T> {
        val gson = Gson()
        val json = getListString(key)
        val objects = ArrayList<T>()
        for (jsonObjects in json) {
            objects.add(gson.fromJson(jsonObjects, T::class.java))
        }
        return objects
    }

    /**
     * Saves whatever string the setter receives, without checking it against ExerciseType; the
     * default is the name of VISUAL_TEST.
     */
    var exerciseType: String
        get() = getString(EXERCISE_TYPE, ExerciseType.VISUAL_TEST.name)
        set(value) {
            putString(EXERCISE_TYPE, value)
        }

    /**
     * Saved as epoch milliseconds. When nothing is saved, the default of 0 gives a Date at epoch
     * time 0, not the current day.
     */
    var today: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = preferences.getLong(TODAY, 0)
            return calendar.time
        }

        set(value) {
            putLong(TODAY, value.time)
        }

    var notificationToday: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = preferences.getLong(NOTIFICATION_TODAY, 0)
            return calendar.time
        }

        set(value) {
            putLong(NOTIFICATION_TODAY, value.time)
        }

    var notRepeatedWordsCount: Int
        get() = getInt(NOT_REPEATED_WORDS_COUNT, 0)
        set(value) {
            putInt(NOT_REPEATED_WORDS_COUNT, value)
        }

    /**
     * Defaults to 50 when never set.
     */
    var backgroundSoundProgress: Int
        get() = getInt(SOUND_PROGRESS, 50)
        set(value) {
            putInt(SOUND_PROGRESS, value)
        }

    var backgroundSound: String
        get() = getString(BACKGROUND_SOUND, BackgroundSound.PIANO.name)
        set(value) {
            putString(BACKGROUND_SOUND, value)
        }

    var courseNumber: Int
        get() = getInt(COURSE_NUMBER, 0)
        set(value) {
            putInt(COURSE_NUMBER, value)
        }

    /**
     * Reads and writes the same key as courseNumber. Because apply updates the in-memory values at
     * once, two calls in a row step the value from 0 to 1 to 2.
     */
    fun setCourseNumber() {
        putInt(COURSE_NUMBER, getInt(COURSE_NUMBER, 0) + 1)
    }

    var numberOfQuestions: Int
        get() = getInt(NUMBER_OF_QUESTIONS, 5)
        set(value) {
            putInt(NUMBER_OF_QUESTIONS, value)
        }

    /**
     * Always derived from the saved question count and never stored, so assigning it has no
     * effect. With the default of 5 questions it gives 15.
     */
    var quizTime: Int
        get() = 3 * getInt(NUMBER_OF_QUESTIONS, 5)
        set(value) {
        }

    var quizTimeActive: Boolean
        get() = getBoolean(QUIZ_TIME_ACTIVE)
        set(value) {
            putBoolean(QUIZ_TIME_ACTIVE, value)
        }

    /**
     * Until a value is saved, this falls back to the current quizTime, so with 8 questions saved
     * it reads 24.
     */
    var quizRemainTime: Int
        get() = getInt(QUIZ_REMAIN_TIME, quizTime)
        set(value) {
            putInt(QUIZ_REMAIN_TIME, value)
        }

    var systematicRepeatDone: Boolean
        get() = getBoolean(SYSTEMATIC_REPEAT_DONE)
        set(value) {
            putBoolean(SYSTEMATIC_REPEAT_DONE, value)
        }

    var backupNotificationActive: Boolean
        get() = getBoolean(NOTIFICATION_BACKUP)
        set(value) {
            putBoolean(NOTIFICATION_BACKUP, value)
        }

    var notificationActive: Boolean
        get() = getBoolean(NOTIFICATION_DAILY)
        set(value) {
            putBoolean(NOTIFICATION_DAILY, value)
        }

    var darkModeActive: Boolean
        get() = getBoolean(DARK_MODE)
        set(value) {
            putBoolean(DARK_MODE, value)
        }

    var notificationShowCaseShowed: Boolean
        get() = getBoolean(NOTIFICATION_SHOWCASE_SHOWED)
        set(value) {
            putBoolean(NOTIFICATION_SHOWCASE_SHOWED, value)
        }

    /**
     * Only the milliseconds are saved, so the time zone of the Calendar that is passed in is not
     * kept. The getter builds a fresh Calendar.
     */
    var notificationTime: Calendar
        get() = getCalendar(NOTIFICATION_TIME)
        set(value) {
            putLong(NOTIFICATION_TIME, value.timeInMillis)
        }

    var fromCourse: Boolean
        get() = getBoolean(IS_FROM_COURSE)
        set(value) {
            putBoolean(IS_FROM_COURSE, value)
        }

    var updated: Boolean
        get() = getBoolean(UPDATED)
        set(value) {
            putBoolean(UPDATED, value)
        }

    /**
     * Unlike the other flags, which default to false through getBoolean, this one defaults to
     * true.
     */
    var listenLearnFirst: Boolean
        get() {
            return preferences.getBoolean(LISTEN_LEARN_FIRST, true)
        }
        set(value) {
            putBoolean(LISTEN_LEARN_FIRST, value)
        }

    /**
     * Each read returns a new list built from the saved string, so changes to it only persist once
     * the list is assigned back, as addFavWord does.
     */
    var hiddenWords: ArrayList<String>
        get() = getListString(HIDED_WORDS)
        set(value) {
            putListString(HIDED_WORDS, value)
        }

    var favWords: ArrayList<String>
        get() = getListString(FAV_WORDS)
        set(value) {
            putListString(FAV_WORDS, value)
        }

    var promoCodeUsed: Boolean
        get() = getBoolean(PROMO_CODE_USED)
        set(value) {
            putBoolean(PROMO_CODE_USED, value)
        }

    /**
     * Scans the freshly loaded list in order and returns as soon as an entry equals wordId.
     */
    fun isFavWord(wordId: String): Boolean {
        val favWords = favWords
        for (favWord in favWords) {
            if (favWord == wordId) {
                return true
            }
        }

        return false
    }

    /**
     * Loads the list, appends only when the id is absent so no duplicates are saved, and rewrites
     * the key only in that case.
     */
    fun addFavWord(wordId: String) {
        val favWords = favWords
        if (!favWords.contains(wordId)) {
            favWords.add(wordId)
            this.favWords = favWords
        }
    }

    /**
     * remove drops the first matching entry, and because addFavWord never adds a duplicate, that
     * clears the id completely.
     */
    fun deleteFavWord(wordId: String) {
        val favWords = favWords
        if (favWords.contains(wordId)) {
            favWords.remove(wordId)
            this.favWords = favWords
        }
    }

    fun setCreatedDate(date: Date) {
        putLong(CREATED_DATE, date.time)
    }

    fun setCreatedDate(time: Long) {
        putLong(CREATED_DATE, time)
    }

    /**
     * Returns 0 when neither setCreatedDate overload has stored a value.
     */
    fun getCreatedDate(): Long {
        return preferences.getLong(CREATED_DATE, 0)
    }

    /**
     * Defaults to the countryCode of the selected appInfo entry.
     */
    var localeLearn: String
        get() = getString(LEARN_LOCALE, appInfo.countryCode)
        set(localeLearn) {
            putString(LEARN_LOCALE, localeLearn)
        }

    var localeMain: String
        get() = getString(MAIN_LOCALE, "")
        set(localeMain) {
            putString(MAIN_LOCALE, localeMain)
        }

    /**
     * Built from studyWords, not lastLessonWords: it maps each saved entry to its wordId and keeps
     * the saved order.
     */
    val lastLessonIds: List<String>
        get() {
            val ids = ArrayList<String>()
            for (lessonWords in studyWords) {
                ids.add(lessonWords.wordId)
            }
            return ids
        }

    /**
     * Saved as a string, and the default is "1".
     */
    var level: String
        get() = getString(LEVEL, "1")
        set(level) {
            putString(LEVEL, level)
        }

    var wordLimit: Int
        get() {
            return getInt(WORD_LIMIT, 1)
        }
        set(limit) {
            putInt(WORD_LIMIT, limit)
        }

    var trialPeriod: Int
        get() {
            return getInt(TRIAL_PERIOD, trialDay)
        }
        set(tryPeriod) {
            putInt(TRIAL_PERIOD, tryPeriod)
        }

    var takenWordCount: Int
        get() {
            return getInt(TAKEN_WORD_COUNT, 0)
        }
        set(wordCount) {
            putInt(TAKEN_WORD_COUNT, wordCount)
        }

    var isWordChose: Boolean
        get() = getBoolean(IS_WORD_CHOSE)
        set(isChose) {
            putBoolean(IS_WORD_CHOSE, isChose)
        }

    var rated: Boolean
        get() = getBoolean(USER_RATED)
        set(isRated) {
            putBoolean(USER_RATED, isRated)
        }

    var userStar: Int
        get() = getInt(USER_STAR, 0)
        set(star) {
            putInt(USER_STAR, star)
        }

    /**
     * Falls back to the categories_default string array only when the key was never written. A set
     * saved as empty returns an empty list.
     */
    fun getCategories(context: Context): List<String> {
        val set = preferences.getStringSet(ALL_CATEGORIES, null)
        var categories: List<String>? = if (set != null) ArrayList(set) else null
        if (categories == null) {
            categories = listOf(*context.resources.getStringArray(R.array.categories_default))
        }

        return categories
    }

    /**
     * Saving as a HashSet drops duplicates and does not keep order, so getCategories may return
     * the entries in a different order.
     */
    fun setCategories(categories: List<String>) {
        val set = HashSet(categories)
        preferences.edit().putStringSet(ALL_CATEGORIES, set).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    private fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    /**
     * Returns an empty string rather than null when the key is missing.
     */
    fun getString(key: String?): String? {
        return preferences.getString(key, "")
    }

    /**
     * The default is non-null and putString rejects null values, so the !! only fails if a null
     * string reached this key some other way.
     */
    fun getString(key: String, defaultValue: String): String {
        return preferences.getString(key, defaultValue)!!
    }

    /**
     * TextUtils.split returns an empty array for an empty string, so a missing key gives an empty
     * list rather than a list holding one empty string. Any saved entry that contained the
     * separator comes back as several entries.
     */
    private fun getListString(key: String): ArrayList<String> {
        return ArrayList(
            listOf(*TextUtils.split(preferences.getString(key, ""), "‚‗‚"))
        )
    }

    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    /**
     * Each put helper opens its own editor and applies it, so a group of puts is not saved as one
     * atomic change.
     */
    private fun putInt(key: String, value: Int) {
        checkForNullKey(key)
        preferences.edit().putInt(key, value).apply()
    }

    private fun putLong(key: String, value: Long) {
        checkForNullKey(key)
        preferences.edit().putLong(key, value).apply()
    }

    private fun putString(key: String, value: String) {
        checkForNullKey(key)
        checkForNullValue(value)
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Elements are joined in list order, and an empty list saves an empty string, which
     * getListString reads back as an empty list.
     */
    private fun putListString(key: String, stringList: ArrayList<String>) {
        checkForNullKey(key)
        preferences.edit().putString(key, TextUtils.join("‚‗‚", stringList.toTypedArray())).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        checkForNullKey(key)
        preferences.edit().putBoolean(key, value).apply()
    }


    /**
     * When the key is missing, the default is the current time, so notificationTime reads as now
     * until it is first set.
     */
    private fun getCalendar(key: String): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getLong(key, calendar.timeInMillis)
        return calendar
    }


    fun remove(key: String?) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Objects.requireNonNull throws NullPointerException for a null argument, so a bad key or
     * value stops the write before any editor is opened.
     */
    private fun checkForNullKey(key: String?) {
        Objects.requireNonNull(key)
    }

    private fun checkForNullValue(value: String?) {
        Objects.requireNonNull(value)
    }

    /**
     * The setter replaces the whole saved list, so callers change one entry by reading the list,
     * editing it and assigning it back.
     */
    var testList: List<Test>
        get() {
            return getListObject<Test>(TEST_LIST)
        }
        set(testList) {
            putListObject<Test>(testList, TEST_LIST)
        }

    var systematicRepeatWords: List<LearnedPlus>
        get() {
            return getListObject<LearnedPlus>(SYSTEMATIC_REPEAT_WORDS)
        }
        set(learningWords) {
            putListObject<LearnedPlus>(learningWords, SYSTEMATIC_REPEAT_WORDS)
        }

    var quickRepetitionWords: List<LearnedPlus>
        get() {
            return getListObject<LearnedPlus>(QUICK_REPETITION)
        }
        set(learningWords) {
            putListObject<LearnedPlus>(learningWords, QUICK_REPETITION)
        }

    var lastTestWords: List<LearnedPlus>
        get() {
            return getListObject<LearnedPlus>(LAST_TEST_WORDS)
        }
        set(lastTestLessonWords) {
            putListObject<LearnedPlus>(lastTestLessonWords, LAST_TEST_WORDS)
        }

    var plusWords: List<LearnedPlus>
        get() {
            return getListObject<LearnedPlus>(LEARNED_PLUS)
        }
        set(learningPlusWords) {
            putListObject<LearnedPlus>(learningPlusWords, LEARNED_PLUS)
        }

    var lastLessonWords: List<LessonWords>
        get() {
            return getListObject<LessonWords>(LAST_LESSON_WORDS)
        }
        set(lastLessonWords) {
            putListObject<LessonWords>(lastLessonWords, LAST_LESSON_WORDS)
        }

    /**
     * The setter parameter name aside, this reads and writes only STUDY_WORDS, a key separate from
     * lastLessonWords.
     */
    var studyWords: List<LessonWords>
        get() {
            return getListObject<LessonWords>(STUDY_WORDS)
        }
        set(lastLessonWords) {
            putListObject<LessonWords>(lastLessonWords, STUDY_WORDS)
        }

    // index of the Arabic app entry, -1 if none
    val appIndex: Int = appInfoList.indexOfFirst { it.app == App.ARABIC }

    /**
     * Object initializers run top to bottom, so appIndex must be computed before this lookup, and
     * this value must exist before the init block and localeLearn read it.
     */
    private val appInfo: AppInfo = appInfoList[appIndex]

    val playStoreUrl: String
    val firebaseDirectLink: String
    val appBackupName: String
    val HIDDEN_WORDS_LIMIT: Int
    val inviteImageUrl: String
    val androidPackageName: String
    val iosBundleId: String
    val iosAppStoreId: String

    /**
     * Copies the fields of the selected entry into public values once, when the object is first
     * initialized, and they do not change afterward.
     */
    init {
        playStoreUrl = appInfo.googleStoreUrl
        firebaseDirectLink = appInfo.inviteLink
        appBackupName = appInfo.dictionary
        HIDDEN_WORDS_LIMIT = appInfo.vocabulary
        inviteImageUrl = appInfo.imageUrl
        androidPackageName = appInfo.appId
        iosBundleId = appInfo.firebaseNamespace
        iosAppStoreId = appInfo.appleStoreId
    }
}
