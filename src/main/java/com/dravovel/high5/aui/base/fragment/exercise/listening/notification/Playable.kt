package com.dravovel.high5.aui.base.fragment.exercise.listening.notification

/**
 * A screen whose playback the listening notification toggles.
 */
interface Playable {
    fun onTrackPlay()
    fun onTrackPause()
}
