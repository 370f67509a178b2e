/*
 * Sets up app-wide services when the process starts and refreshes the word and media tables from
 * remote JSON files. The onCreate method stores the singleton, builds the storage reference and
 * repository, and configures purchases and analytics; checkUpdates relies on these being set
 * first. For each of four files, checkUpdates resolves a storage download URL and passes it, or a
 * fixed mirror URL, to a loader that queues a Volley request. Each loader parses the response with
 * Gson and replaces Room rows on a background thread. It then calls allChecked, whose shared
 * counter writes an UpdateCheck row on the fourth call.
 */
package com.dravovel.high5.aui.app

import android.app.Application
import android.os.AsyncTask
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.dravovel.high5.room.entity.AllWords
import com.dravovel.high5.room.entity.MainWords
import com.dravovel.high5.room.entity.Media
import com.dravovel.high5.room.entity.UpdateCheck
import com.facebook.FacebookSdk
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.threetenabp.AndroidThreeTen
import com.revenuecat.purchases.Purchases
import java.util.HashMap

class MyApplication : Application() {

    /**
     * Created on first use by getRequestQueue, then shared by every loader request.
     */
    private var mRequestQueue: RequestQueue? = null
    private var mAuth: FirebaseAuth? = null
    lateinit var dataRepository: DataRepository
    /**
     * Counts loaders that finished their Room work in the current check; a failed download never
     * increments it, so that round writes no UpdateCheck.
     */
    private var allCheckedCount: Int = 0
    /**
     * Kept from the latest checkUpdates call because the UpdateCheck row is written later, from an
     * asynchronous callback.
     */
    private lateinit var currentTime: String
    /**
     * Root storage reference set in onCreate; checkUpdates builds its child paths from it, so it
     * must not run earlier.
     */
    lateinit var storageRef: StorageReference

    override fun onCreate() {
        super.onCreate()

        // TinyDB is initialised first because the night-mode flag and the retry limit below are
        // read from it.
        TinyDB.with(
            applicationContext)
        // Setting the default mode here, before any activity is created, makes the first screen
        // open in the stored theme.
        if (TinyDB.darkModeActive) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        instance = this

        dataRepository =
            DataRepository(this)

        mAuth = FirebaseAuth.getInstance()

        val storage = FirebaseStorage.getInstance()
        // Caps storage download retries at 10 seconds.
        storage.maxDownloadRetryTimeMillis = TinyDB.maxDownloadRetryTimeMillis
        storageRef = storage.reference

        Purchases.debugLogsEnabled = false
        // Purchases must be configured before sharedInstance is used further down.
        Purchases.configure(this, "REVENUECAT_API_KEY")

        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        Purchases.sharedInstance.collectDeviceIdentifiers()

        // Loads the time-zone data that ThreeTen date types need before any of them is used.
        AndroidThreeTen.init(this)
    }

    companion object {
        val TAG = MyApplication::class.java.simpleName
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
            private set
    }

    fun checkUpdates(
        time: String,
        localeLearn: String,
        localeMain: String
    ) {
        currentTime = time
        // Each check counts its own four inserts; a download that failed in an earlier check
        // leaves nothing behind.
        allCheckedCount = 0
        // For example, localeLearn "de" resolves to dravovel/json/de.json, and its mirror URL ends
        // in the same file name.
        val jsonRef = storageRef.child("dravovel/json/")
        val mainLocaleJsonRef = jsonRef.child("$localeMain.json")
        val localeJsonRef = jsonRef.child("$localeLearn.json")
        val mediaRef = jsonRef.child("media.json")
        val mainWordsRef = jsonRef.child("mainWords.json")
        val localeLearnUrl = "https://cdn.example/json/$localeLearn.json"
        val localeMainUrl = "https://cdn.example/json/$localeMain.json"
        // The four lookups start from a background runnable, but their listeners are registered
        // without an executor, so Firebase runs them on the main thread, where the Volley requests
        // are queued.
        AsyncTask.execute {
            // Each file falls back to the mirror URL when the storage link cannot be resolved
            mainWordsRef.downloadUrl.addOnSuccessListener { uri ->
                loadMainWords(uri.toString())
            }.addOnFailureListener { e ->
                if (e == null) {
                    return@addOnFailureListener
                } else {
                    // Only the mainWords failure path writes the Firestore marker, and it does so
                    // before the fallback request is queued.
                    firebaseTrick()
                    loadMainWords("https://cdn.example/json/mainWords.json")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // The lookups run independently and can finish in any order, so nothing may depend on
            // which file is inserted first.
            mediaRef.downloadUrl.addOnSuccessListener { uri ->
                loadMedia(uri.toString())
            }.addOnFailureListener { e ->
                if (e == null) {
                    return@addOnFailureListener
                } else {
                    loadMedia("https://cdn.example/json/media.json")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            localeJsonRef.downloadUrl.addOnSuccessListener { uri ->
                loadLocale(localeLearn, uri.toString())
            }.addOnFailureListener { e ->
                if (e == null) {
                    return@addOnFailureListener
                } else {
                    loadLocale(localeLearn, localeLearnUrl)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // If localeMain equals localeLearn, the same file is fetched and replaced twice, and
            // the counter still reaches four.
            mainLocaleJsonRef.downloadUrl.addOnSuccessListener { uri ->
                loadLocale(localeMain, uri.toString())
            }.addOnFailureListener { e ->
                if (e == null) {
                    return@addOnFailureListener
                } else {
                    loadLocale(localeMain, localeMainUrl)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    // Stores the update time once all four downloads have been inserted
    private fun allChecked() {
        // Each loader calls this once after its delete and insert, so four successful loads give
        // four increments.
        allCheckedCount++
        if (allCheckedCount == 4) {
            // The insert runs in its own runnable, and the counter is reset there only after the
            // row has been written.
            AsyncTask.execute {
                val updateCheck =
                    UpdateCheck(
                        "all",
                        "all", currentTime
                    )
                dataRepository.insertUpdateCheck(updateCheck)
                Log.e("My app allChecked", "all checked ")
                allCheckedCount = 0
            }
        }
    }

    /**
     * Volley delivers the response on the main thread, so parsing happens there and the Room work
     * is moved to a background runnable.
     */
    private fun loadMainWords(url: String) {
        println(url)
        val jsonArrayRequest = JsonArrayRequest(
            url,
            Response.Listener { response ->
                if (response == null) {
                    Log.e(
                        "MainWords parse error",
                        "Couldn't fetch the store items! Pleas try again."
                    )
                    return@Listener
                }
                // The anonymous TypeToken subclass keeps the generic List<MainWords> type at
                // runtime, so Gson builds entity objects instead of generic maps.
                val listOfJson = Gson().fromJson<List<MainWords>>(
                    response.toString(),
                    object : TypeToken<List<MainWords>>() {}.type
                )
                AsyncTask.execute {
                    // The table is emptied first so that it holds only the rows of this download.
                    dataRepository.deleteAllMainWords()
                    dataRepository.insertAllMainWords(listOfJson)
                    allChecked()
                    Log.e("MAIN_WORDS", ("inserted into ROOM"))
                }
            },
            Response.ErrorListener { error -> Log.e(TAG, "Error: " + error.message) }
        )
        addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Follows the same request, parse and replace steps as loadMainWords, but for the media table.
     */
    private fun loadMedia(url: String) {
        val jsonArrayRequest = JsonArrayRequest(
            url,
            Response.Listener { response ->
                if (response == null) {
                    Log.e("Media parse error", "Couldn't fetch the store items! Pleas try again.")
                    return@Listener
                }

                val listOfJson = Gson().fromJson<List<Media>>(
                    response.toString(),
                    object : TypeToken<List<Media>>() {}.type
                )
                AsyncTask.execute {
                    dataRepository.deleteAllMedia()
                    dataRepository.insertAllMediaTogether(listOfJson)
                    allChecked()
                    Log.e("MEDIA", "inserted into ROOM")
                }
            },
            Response.ErrorListener { error -> Log.e(TAG, "Error: " + error.message) }
        )
        addToRequestQueue(jsonArrayRequest)
    }

    private fun loadLocale(locale: String, url: String) {
        val jsonArrayRequest = JsonArrayRequest(
            url,
            Response.Listener { response ->
                if (response == null) {
                    Log.e("Locale parse error", "Couldn't fetch the store items! Pleas try again.")
                    return@Listener
                }

                val listOfJson = Gson().fromJson<List<AllWords>>(
                    response.toString(),
                    object : TypeToken<List<AllWords>>() {}.type
                )
                AsyncTask.execute {
                    // Only rows of this locale are deleted, so the other locale's words stay in
                    // place while it loads separately.
                    dataRepository.deleteAllWordsByLocale(locale)
                    dataRepository.insertAllTogether(listOfJson)
                    allChecked()
                    Log.e(locale, ("inserted into ROOM"))
                }
            },
            Response.ErrorListener { error -> Log.e(TAG, "Error: " + error.message) }
        )
        addToRequestQueue(jsonArrayRequest)
    }

    // Writes a marker document to Firestore
    private fun firebaseTrick() {
        // With SetOptions.merge, only the "trick" field is written, and the other fields of the
        // TRICK document are kept.
        val updateFs = HashMap<String, Any>()
        updateFs["trick"] = true
        val db = FirebaseFirestore.getInstance()
        db.collection("feedback").document("TRICK")
            .set(updateFs, SetOptions.merge())
            .addOnSuccessListener {

            }
            .addOnFailureListener{ e -> FirebaseCrashlytics.getInstance().recordException(e) }
    }

    private fun getRequestQueue(): RequestQueue {
        if (mRequestQueue == null) {
            // Built from the application context so the queue is not tied to any activity's
            // lifetime.
            mRequestQueue = Volley.newRequestQueue(applicationContext)
        }
        return mRequestQueue!!
    }

    private fun <T> addToRequestQueue(req: Request<T>) {
        // Tagging every request with TAG lets Volley cancel them all together with cancelAll(TAG).
        req.tag = TAG
        getRequestQueue().add(req)
    }
}
