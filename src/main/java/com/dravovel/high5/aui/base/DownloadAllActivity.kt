/*
 * Makes sure the audio for every learned word is stored on the device, then opens the main screen.
 * A coroutine reads the learned words from the repository, and for each word the activity asks for
 * two audio files, one per locale. A file that is already on disk is counted at once. Otherwise it
 * is fetched from Firebase Storage, with an HTTP request through Volley when that fails. The
 * progress bar is the shared counter: each outcome raises it by one, and the main screen opens
 * when the bar reaches its maximum.
 */
package com.dravovel.high5.aui.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.InputStreamVolleyRequest
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

class DownloadAllActivity : AppCompatActivity() {

    /**
     * Counts finished files. Its max is set before any download starts, and it decides when to
     * leave.
     */
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_all)

        this.progressBar = findViewById(R.id.progressBar)

        // Launch a coroutine to get learned words
        lifecycleScope.launch {
            // The repository is read inside the lifecycle coroutine, while the bar and the
            // downloads are handled on the UI thread below.
            val learnedPlusWords = DataRepository(MyApplication.instance)
                .getLearnedPlusWordsSync(TinyDB.localeLearn, TinyDB.localeMain)

            runOnUiThread {
                // With no learned words (null or empty), nothing would ever raise the bar, so the
                // main screen is opened straight away.
                if (!learnedPlusWords.isNullOrEmpty()) {
                    progressBar.progress = 0
                    // Two audio files per word, so the main screen opens only once both files of
                    // every word have been counted, saved or failed.
                    progressBar.max = learnedPlusWords.size * 2 // 2 audios per word
                    for (learnedWordPlus in learnedPlusWords) {
                        audioDownload(learnedWordPlus.speechMain, TinyDB.localeMain)
                        audioDownload(learnedWordPlus.speechLearn, TinyDB.localeLearn)
                    }
                } else {
                    launchMainActivity()
                }
            }
        }
    }

    private fun audioDownload(fileNameForFirebase: String, locale: String) {
        val localFolder = filesDir.absolutePath + File.separator + "audio/"
        // The local name drops ".mp3". For example, "hello.mp3" is stored as filesDir/audio/hello,
        // and that name is also used for the existence check.
        val localFile = localFolder + fileNameForFirebase.replace(".mp3", "")
        val storage = FirebaseStorage.getInstance()
        // 10 seconds of retry time on the shared storage instance.
        storage.maxDownloadRetryTimeMillis = TinyDB.maxDownloadRetryTimeMillis
        val storageRef = storage.reference
        val firebaseUrl = "https://audio-storage.example/voice/" + locale + "/" + fileNameForFirebase
        val pathReference = storageRef.child("dravovel/voice/").child(locale).child(fileNameForFirebase)

        val audioFolder = File(localFolder)
        if (!audioFolder.exists()) {
            audioFolder.mkdirs()
        }
        val audioFile = File(localFile)
        // An existing file ends that call: it only advances the counter and is not downloaded
        // again.
        if (!audioFile.exists()) {
            if (CheckNetwork.isNetworkAvailable(this)) {
                // Long.MAX_VALUE sets no size cap, so the whole file is read into memory before it
                // is written.
                pathReference.getBytes(Long.MAX_VALUE).addOnSuccessListener { it ->
                    try {
                        FileOutputStream(localFile).use { stream -> stream.write(it) }

                        Log.e("File saved", localFile)
                        increaseProgress()
                    } catch (e: IOException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // A partly written file would pass the existence check next time.
                        File(localFile).delete()
                        increaseProgress()
                    }
                }.addOnFailureListener {
                    // Fall back to a plain HTTP download
                    audioDownloadVolley(firebaseUrl, localFile)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

            } else {
                // With no network, the file is still counted, so the screen can move on without
                // it.
                Toast.makeText(this, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
                increaseProgress()
            }
        } else {
            increaseProgress()
            Log.e("File exist", fileNameForFirebase)
        }
    }

    private fun increaseProgress() {
        // The success and failure callbacks that call this run on the main thread, so the counter
        // is only changed from there.
        this.progressBar.progress++
        if (this.progressBar.progress == this.progressBar.max) {
            launchMainActivity()
        }
    }

    private fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task means Back from the main screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun audioDownloadVolley(mUrl: String, filePath: String) {
        // The bytes are written to the same local path that the Firebase branch would have used.
        val  request = InputStreamVolleyRequest(Request.Method.GET, mUrl, Response.Listener {
            if (it != null) {
                try {
                    FileOutputStream(filePath).use { stream -> stream.write(it) }
                    Log.e("File saved via volley", filePath)
                    increaseProgress()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    File(filePath).delete()
                    increaseProgress()
                }
            }
        }, Response.ErrorListener { e ->
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
            // A file that can't be had is counted too, so the main screen still opens.
            increaseProgress()
        })

        // Each fallback call creates its own request queue, stopped once its request ends.
        val requestQueue = Volley.newRequestQueue(applicationContext, HurlStack())
        // Stopping the queue after its one request releases that queue's worker threads.
        requestQueue.addRequestFinishedListener<ByteArray> { requestQueue.stop() }
        requestQueue.add(request)
    }

}
