/*
 * One row per word id; WordsDao picks lessons by its category and level.
 */
package com.dravovel.high5.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MainWords(
    @PrimaryKey val wid: String,
    val type: String,
    val category: String,
    val level: String
)
