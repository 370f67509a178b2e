/*
 * Loops one audio source without a gap by chaining two MediaPlayer instances: a current player and
 * a prepared successor linked through setNextMediaPlayer. The source is a URI, a raw resource id
 * or a file path, chosen through the create overloads. The Source field records which one, so the
 * completion listener can build each new successor the same way. When the current player finishes,
 * the listener releases it, promotes the successor, reapplies the stored volume and prepares the
 * next successor. The URI source prepares synchronously and waits for start(), while the raw and
 * path sources prepare asynchronously and start themselves once ready.
 */
package com.dravovel.high5.aui.base.fragment.exercise.listening

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

class LoopMediaPlayer {
    /**
     * The player producing sound now; it is replaced by mNextPlayer on each completion.
     */
    private var mCurrentPlayer: MediaPlayer? = null
    /**
     * The successor that takes over when the current player ends.
     */
    private var mNextPlayer: MediaPlayer? = null
    private val mContext: Context
    private var mResId: Int = 0
    private var mMediaUri: Uri? = null
    private var mPath: String? = null
    /**
     * Set first in each constructor; onCompletionListener uses it to pick the matching successor
     * builder.
     */
    private var source: Source? = null
    /**
     * Last volume from setVolume, full as a new MediaPlayer's until then. It is reapplied to every
     * successor, because each successor is a new MediaPlayer.
     */
    private var volume = 1f

    /**
     * Errors from setDataSource or prepare propagate here; create(context, uri) wraps them in a
     * RuntimeException.
     */
    @Throws(IOException::class)
    private constructor(context: Context, mediaUri: Uri) {
        source = Source.URI
        mContext = context
        mMediaUri = mediaUri

        // Prepare the first player synchronously.
        mCurrentPlayer = MediaPlayer()
        mCurrentPlayer!!.setDataSource(mContext, mMediaUri!!)
        mCurrentPlayer!!.prepare()

        // A failure here is only logged, so no successor or completion listener is attached and
        // the clip plays once without looping.
        createNextMediaPlayerUri()
    }

    private fun createNextMediaPlayerUri() {
        try {
            val player = MediaPlayer()
            player.setDataSource(mContext, mMediaUri!!)
            player.prepare()
            mNextPlayer = player
            // Chaining happens after prepare() returns, since setNextMediaPlayer takes a prepared
            // player.
            mCurrentPlayer!!.setNextMediaPlayer(player)
            mCurrentPlayer!!.setOnCompletionListener(onCompletionListener)
        } catch (e: Exception) {
            Log.e(TAG, "Problem creating next media player", e)
        }
    }

    /**
     * An IOException is recorded rather than thrown, which can leave mCurrentPlayer null; the
     * public methods then only log.
     */
    private constructor(context: Context, resId: Int) {
        source = Source.RAW
        mContext = context
        mResId = resId
        try {
            // Each player opens its own descriptor for the same raw resource and closes it once
            // set, as the player keeps its own. Offset and length locate the resource within the
            // package.
            val afd = context.resources.openRawResourceFd(mResId)
            mCurrentPlayer = MediaPlayer()
            afd.use { mCurrentPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            // Playback begins as soon as async preparation finishes, without a call to start().
            mCurrentPlayer!!.setOnPreparedListener { mCurrentPlayer!!.start() }
            mCurrentPlayer!!.prepareAsync()
            createNextMediaPlayerRaw()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun createNextMediaPlayerRaw() {
        val afd = mContext.resources.openRawResourceFd(mResId)
        mNextPlayer = MediaPlayer()
        try {
            afd.use { mNextPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            // Chaining waits until the successor has prepared, because setNextMediaPlayer takes a
            // prepared player.
            mNextPlayer!!.setOnPreparedListener {
                mCurrentPlayer!!.setNextMediaPlayer(mNextPlayer)
                mCurrentPlayer!!.setOnCompletionListener(onCompletionListener)
            }
            mNextPlayer!!.prepareAsync()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private constructor(context: Context, path: String) {
        source = Source.PATH
        mContext = context
        mPath = path
        try {
            val player = MediaPlayer()
            player.setDataSource(path)
            // Reads the field, not the local, and the field is assigned just after prepareAsync
            // returns.
            player.setOnPreparedListener { mCurrentPlayer!!.start() }
            player.prepareAsync()
            mCurrentPlayer = player
            createNextMediaPlayerPath()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun createNextMediaPlayerPath() {
        try {
            val player = MediaPlayer()
            player.setDataSource(mPath)
            player.setOnPreparedListener {
                // mNextPlayer refers to this new player, because it is assigned right after
                // prepareAsync returns.
                mCurrentPlayer?.setNextMediaPlayer(mNextPlayer)
                mCurrentPlayer?.setOnCompletionListener(onCompletionListener)
            }
            player.prepareAsync()
            mNextPlayer = player
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Fires on the player that just finished, which is released. Playback has already moved to the
     * chained successor, which becomes current.
     */
    private val onCompletionListener =
        MediaPlayer.OnCompletionListener {
            // it is the player that just finished, not the successor.
            it.release()
            mCurrentPlayer = mNextPlayer
            // For example, after setVolume(0.3f, 0.8f) each successor plays at 0.3 on both
            // channels, since only the left value is stored.
            mCurrentPlayer!!.setVolume(volume, volume)
            when (source) {
                Source.PATH -> createNextMediaPlayerPath()
                Source.RAW -> createNextMediaPlayerRaw()
                Source.URI -> createNextMediaPlayerUri()
                // Not reached once a constructor has run, but it keeps the when exhaustive.
                null -> {}
            }
        }

    /**
     * Reports false when no player exists.
     */
    val isPlaying: Boolean
        get() = mCurrentPlayer?.isPlaying ?: false

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (mCurrentPlayer != null) {
            // Only the left value is kept for successors, and the right value applies to the
            // current player alone.
            volume = leftVolume
            mCurrentPlayer!!.setVolume(leftVolume, rightVolume)
        } else {
            Log.d(TAG, "setVolume()")
        }
    }

    fun start() {
        if (mCurrentPlayer != null) {
            Log.d(TAG, "start()")
            mCurrentPlayer!!.start()
        } else {
            Log.d(TAG, "start() | mCurrentPlayer is NULL")
        }
    }

    fun stop() {
        // Calls stop() only while the current player is playing; otherwise it just logs.
        if (mCurrentPlayer != null && mCurrentPlayer!!.isPlaying) {
            Log.d(TAG, "stop()")
            mCurrentPlayer!!.stop()
        } else {
            Log.d(TAG, "stop() | mCurrentPlayer is NULL or not playing")
        }
    }

    /**
     * Applies only to the current player; successors are new MediaPlayer objects and are not given
     * these attributes.
     */
    fun setAudioStreamType() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        } else {
            Log.d(TAG, "setAudioStreamType() | mCurrentPlayer is NULL")
        }
    }

    /**
     * Frees both the current player and its pending successor; each one is reset before it is
     * released.
     */
    fun release() {
        Log.d(TAG, "release()")
        if (mCurrentPlayer != null) {
            mCurrentPlayer!!.reset()
            mCurrentPlayer!!.release()
        }
        if (mNextPlayer != null) {
            mNextPlayer!!.reset()
            mNextPlayer!!.release()
        }
    }

    private enum class Source {
        URI, RAW, PATH
    }

    companion object {
        private val TAG: String = LoopMediaPlayer::class.java.getName()

        /**
         * Only this overload can throw, because the raw and path constructors catch their own
         * IOExceptions.
         */
        fun create(context: Context, mediaUri: Uri): LoopMediaPlayer {
            try {
                return LoopMediaPlayer(context, mediaUri)
            } catch (e: Exception) {
                throw RuntimeException("Unable to create media player", e)
            }
        }

        fun create(context: Context, resId: Int): LoopMediaPlayer {
            return LoopMediaPlayer(context, resId)
        }

        fun create(context: Context, path: String): LoopMediaPlayer {
            return LoopMediaPlayer(context, path)
        }
    }
}
