package com.dravovel.high5.room

import android.app.Application

/** The database is only opened on the first call; later ones reuse it and don't touch application. */
class DataRepository(application: Application) : WordsDao by AppDatabase.get(application).wordsDao()
