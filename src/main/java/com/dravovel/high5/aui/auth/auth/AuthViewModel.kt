package com.dravovel.high5.aui.auth.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Onboarding state shared by AuthActivity and its pages: whether Next is shown, and the reminder
 * hour, which starts at the hour the picker shows first.
 */
class AuthViewModel : ViewModel() {
    private val nextButtonActive = MutableLiveData(false)
    private var hour = 10

    fun isNextButtonActive(): LiveData<Boolean> = nextButtonActive

    fun setNextButtonActive() {
        nextButtonActive.value = true
    }

    fun getHour(): Int = hour

    fun setHour(hour: Int) {
        this.hour = hour
    }
}
