/*
 * Row shape of WordsDao's LESSON_WORDS queries, mapped by column name; Room leaves media empty.
 */
package com.dravovel.high5.room.entity

import androidx.room.Ignore

data class LessonWords(
    val wordId: String,
    val wordLearn: String,
    val wordMain: String,
    val speechLearn: String,
    val speechMain: String,
    val type: String
) {
    @Ignore
    var media: MutableList<String> = mutableListOf()
}
