/*
 * Each call makes a DataRepository over the process-wide database and returns its LiveData of
 * LearnedPlus rows, oldest first.
 */
package com.dravovel.high5.room.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dravovel.high5.room.DataRepository

class LearnedViewModel(application: Application) : AndroidViewModel(application) {
    fun getLearnedPlusWords(localeLearn: String, localeMain: String) =
        DataRepository(getApplication()).getLearnedPlusWords(localeLearn, localeMain)
}
