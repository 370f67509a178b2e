/*
 * Plays one video on a TextureView through MediaPlayer, and the player is opened only once both a
 * source path and the view's SurfaceTexture exist, whichever comes last. setDataSource and
 * onSurfaceTextureAvailable both call open, which returns early until the other half is there.
 * release drops the player when the source changes or the surface goes. play may be called before
 * preparation ends: playWhenReady is kept, and the prepared listener starts the player then.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView

/**
 * A TextureView that plays one video from a path or URL with MediaPlayer, scaled to the view.
 * The player opens once both the source and the surface are there.
 */
class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {

    enum class ScaleType { CENTER_CROP }

    var scaleType = ScaleType.CENTER_CROP
        set(value) {
            field = value
            // Recomputes the transform for the current video size; until MediaPlayer knows the
            // size it reports zero, and the zero checks in scaleVideo make this a no-op.
            player?.let { scaleVideo(it.videoWidth, it.videoHeight) }
        }

    var isLooping = false
        set(value) {
            field = value
            player?.isLooping = value
        }

    private var player: MediaPlayer? = null
    private var source: String? = null
    private var prepared = false
    private var playWhenReady = false

    init {
        surfaceTextureListener = this
    }

    fun setDataSource(path: String) {
        release()
        source = path
        open()
    }

    fun play() {
        playWhenReady = true
        if (prepared) player?.start()
    }

    private fun open() {
        val texture = surfaceTexture ?: return
        val path = source ?: return
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setSurface(Surface(texture))
        mediaPlayer.isLooping = isLooping
        mediaPlayer.setOnVideoSizeChangedListener { _, w, h -> scaleVideo(w, h) }
        mediaPlayer.setOnPreparedListener {
            prepared = true
            if (playWhenReady) it.start()
        }
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.e("TextureVideoView", "cannot open $path", e)
            // Clears player and prepared, so a later setDataSource or surface callback can try
            // again.
            release()
        }
    }

    private fun release() {
        player?.release()
        player = null
        prepared = false
    }

    /** CENTER_CROP: the video keeps its aspect ratio, covers the view and is cut evenly at the sides. */
    private fun scaleVideo(videoWidth: Int, videoHeight: Int) {
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) return
        // TextureView stretches the frame to the view, and this undoes the stretch with one common
        // scale. For a 1000x500 view and a 640x480 video, scale = max(1.5625, 1.04) = 1.5625, so
        // the x factor is 640*1.5625/1000 = 1.0 and the y factor is 480*1.5625/500 = 1.5, both
        // about the centre.
        val scale = maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        val matrix = Matrix()
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f)
        setTransform(matrix)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        open()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        player?.let { scaleVideo(it.videoWidth, it.videoHeight) }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        // Returning true lets the TextureView release the SurfaceTexture itself; the player was
        // released just before.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
