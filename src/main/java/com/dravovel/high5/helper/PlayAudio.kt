/*
 * Plays one audio clip kept in an audio folder under the app's files directory, downloading it
 * first when it is missing. Construction sets the local path and either marks the file present or
 * starts a download from Firebase Storage, falling back to an HTTP fetch with Volley; either path
 * sets fileExist once the bytes are written. play runs on the shared background thread from
 * ioThread and does nothing until fileExist is true, so a call made while a download is still
 * pending plays nothing.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PlayAudio(context: Context, private val fileNameForFirebase: String) {
    private var player: MediaPlayer? = null
    private val filePath: String
    private var mContext: Context? = null
    private var fileExist: Boolean = false

    init {
        mContext = context

        //file name in media folder
        val folderPath = context.filesDir.absolutePath + File.separator + "audio/"
        // The local name is the Firebase name with ".mp3" removed, e.g. hello.mp3 becomes
        // audio/hello.
        filePath = folderPath + fileNameForFirebase.replace(".mp3", "")
        val folder = File(folderPath)
        if (!folder.exists()) folder.mkdirs()

        if (!File(filePath).exists()) {
            audioDownload()
        } else {
            fileExist = true
        }
    }

    fun play() {
        ioThread{
            if (fileExist) {
                try {
                    // Each call builds a new MediaPlayer, so an earlier player keeps running until
                    // its own completion handler releases it.
                    player = MediaPlayer()
                    player?.setVolume(1f, 1f)

                    player!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )

                    player!!.setDataSource(filePath)
                    player!!.setOnPreparedListener { it.start() }
                    // Playback starts from the prepared listener once asynchronous preparation
                    // finishes, not on this thread.
                    player!!.prepareAsync()

                    player!!.setOnCompletionListener {
                        it.stop()
                        it.reset()
                        it.release()
                        // Clears the field only if no later play call has replaced it with another
                        // player.
                        if (player === it) player = null
                    }
                } catch (e: Exception) {
                    player?.release()
                    player = null
                    Log.e("Exception of type : ", e.toString())
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    private fun audioDownload() {
        //file name in firebase
        val storage = FirebaseStorage.getInstance()
        // Sets the retry limit on the shared FirebaseStorage instance before the file reference is
        // used.
        storage.maxDownloadRetryTimeMillis = TinyDB.maxDownloadRetryTimeMillis
        val storageRef = storage.reference
        val fileRef =
            storageRef.child("dravovel/voice/").child(TinyDB.localeLearn)
                .child(fileNameForFirebase)
        val mUrl =
            "https://media.example/voice/" + TinyDB.localeLearn + "/" + fileNameForFirebase

        if (!File(filePath).exists()) {
            // Long.MAX_VALUE lifts the size limit, so the whole file is read into memory before it
            // is written.
            fileRef.getBytes(Long.MAX_VALUE).addOnSuccessListener { data ->
                try {
                    writeToFile(data, filePath)
                } catch (e: IOException) {
                    // A failed write deletes the partial file, so the next PlayAudio for this name
                    // finds it missing and downloads again.
                    File(filePath).delete()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }.addOnFailureListener { exception ->
                //use volley to download audio over HTTP if firebase fails
                audioDownloadVolley(mUrl, filePath)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    @Throws(IOException::class)
    private fun writeToFile(data: ByteArray, filePath: String) {
        FileOutputStream(filePath).use { it.write(data) }
        Log.e("File saved", filePath)
        fileExist = true
    }

    private fun audioDownloadVolley(mUrl: String, filePath: String) {
        val mRequest: InputStreamVolleyRequest = InputStreamVolleyRequest(
            Request.Method.GET, mUrl,
            { response ->
                if (response != null) {
                    try {
                        // A null response writes nothing and leaves fileExist false.
                        FileOutputStream(filePath).use { it.write(response) }

                        Log.e("File saved via volley", filePath)
                        fileExist = true
                    } catch (e: IOException) {
                        File(filePath).delete()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }, { error ->
                error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        )
        // Each fallback download builds its own request queue, stopped once its request ends.
        val mRequestQueue: RequestQueue =
            Volley.newRequestQueue(mContext,
                HurlStack()
            )
        mRequestQueue.addRequestFinishedListener<ByteArray> { mRequestQueue.stop() }
        mRequestQueue.add(mRequest)
    }

    fun isPlaying(): Boolean {
        // Returns false while no player exists, e.g. before play or after the completion handler
        // cleared it.
        return player?.isPlaying ?: false
    }
}
