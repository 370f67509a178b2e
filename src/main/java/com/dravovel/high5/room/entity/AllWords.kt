/*
 * Room table of words, one row for each pair of word id and locale.
 */
package com.dravovel.high5.room.entity

import androidx.room.Entity

@Entity(primaryKeys = ["wid", "locale"])
data class AllWords(
    val wid: String,
    val locale: String,
    val word: String,
    val speech: String,
    val ms: Long
)
