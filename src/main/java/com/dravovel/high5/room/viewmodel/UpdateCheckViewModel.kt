/*
 * Each call makes a DataRepository over the process-wide database; the LiveData list it returns
 * stays empty until that exact update time is recorded.
 */
package com.dravovel.high5.room.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dravovel.high5.room.DataRepository

class UpdateCheckViewModel(application: Application) : AndroidViewModel(application) {
    fun isUpdated(localeLearn: String, localeMain: String, time: String) =
        DataRepository(getApplication()).isUpdated(localeLearn, localeMain, time)
}
