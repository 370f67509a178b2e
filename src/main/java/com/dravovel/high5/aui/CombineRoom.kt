package com.dravovel.high5.aui

import com.dravovel.high5.room.entity.Learned
import com.dravovel.high5.room.entity.LessonWords
import java.util.Date

/** The backup file: the learned words and the course state kept in TinyDB. */
class CombineRoom(
    val learnedList: List<Learned>,
    val lastLessonWords: List<LessonWords>,
    val favWords: ArrayList<String>,
    val hidedWords: ArrayList<String>,
    val createdDateLong: Long,
    val level: String,
    val wordLimit: Int,
    val categories: List<String>,
    val rated: Boolean,
    val today: Date,
    val courseNumber: Int,
    val systematicRepeatDone: Boolean,
    val isWordChose: Boolean,
    val takenWordCount: Int,
    val appBackupName: String,
    val versionCode: Int
)
