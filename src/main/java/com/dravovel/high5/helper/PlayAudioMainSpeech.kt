/*
 * Keeps a locally cached speech clip for one file name and plays it through MediaPlayer.
 * Construction makes sure the app's private audio folder exists and, when the clip is absent,
 * starts an asynchronous download from Firebase Storage, falling back to an HTTP fetch through
 * Volley if that fails. Both download paths write the bytes to the same filePath and then set
 * fileExist, the flag play() checks, so a play() call made before a download finishes does
 * nothing. A failed write deletes the partial file, so the next instance sees no file and
 * downloads again.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PlayAudioMainSpeech(private val mContext: Context, private val fileNameForFirebase: String) {
    private var player: MediaPlayer? = null
    private var fileExist = false
    /**
     * The cache name drops every ".mp3" substring, so "hello.mp3" is stored as audio/hello with no
     * extension.
     */
    private val filePath = mContext.filesDir.absolutePath + File.separator + "audio/" + fileNameForFirebase.replace(".mp3", "")

    init {
        val workingDir = File(mContext.filesDir.absolutePath + File.separator + "audio/")
        if (!workingDir.exists()) {
            workingDir.mkdirs()
        }
        // fileExist starts false and is set only here or after a successful write, so a missing
        // clip stays unplayable until its download callback has run.
        if(!File(filePath).exists())
            audioDownload()
        else
            fileExist = true

    }

    fun play() {
        if (fileExist) {
            try {
                player = MediaPlayer()
                player!!.setVolume(1f, 1f)
                player!!.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                player!!.setDataSource(filePath)
                // Playback starts from the prepared callback because prepareAsync returns before
                // the data source is ready.
                player!!.setOnPreparedListener { it.start() }
                player!!.prepareAsync()
                player!!.setOnCompletionListener {
                    it.stop()
                    it.reset()
                    it.release()
                    // Clears the field only if it still holds this player, so a newer player
                    // created by a later play() call is not dropped.
                    if (player === it) player = null
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception of type : ", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    private fun audioDownload() {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val voiceFile = storageRef.child("dravovel/voice/").child(TinyDB.localeMain).child(fileNameForFirebase)
        val mUrl =
            "https://voice-storage.example/voice/" + TinyDB.localeMain + "/" + fileNameForFirebase
        if(!File(filePath).exists()){
            // Long.MAX_VALUE removes the size cap, so the whole clip is read into memory before it
            // is written to disk.
            voiceFile.getBytes(Long.MAX_VALUE).addOnSuccessListener {
                try {
                    writeToFile(it,filePath)
                } catch (e: IOException) {
                    File(filePath).delete()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }.addOnFailureListener {
                // Fall back to the mirror when Firebase Storage fails
                audioDownloadVolley(mUrl, filePath)
        FirebaseCrashlytics.getInstance().recordException(it)
    }
        } else Log.e("File exist", fileNameForFirebase)
    }

    private fun writeToFile(data: ByteArray, filePath: String) {
        FileOutputStream(filePath).use { it.write(data) }
        Log.e("File saved", filePath)
        fileExist = true
    }

    private fun audioDownloadVolley(mUrl: String, filePath: String) {
        val request =
            InputStreamVolleyRequest(
                Request.Method.GET,
                mUrl,
                Response.Listener { response ->
                    if (response != null) {
                        try {
                            FileOutputStream(filePath).use { it.write(response) }
                            Log.e("File saved via volley", filePath)
                            fileExist = true
                        } catch (e: IOException) {
                            File(filePath).delete()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                },
                Response.ErrorListener { error: VolleyError? ->
                error?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            })
        // A new queue is built for each download and stopped once its single request finishes, so
        // its worker threads do not outlive the fetch.
        val requestQueue = Volley.newRequestQueue(mContext, HurlStack())
        requestQueue.addRequestFinishedListener<ByteArray> { requestQueue.stop() }
        requestQueue.add(request)
    }
}
