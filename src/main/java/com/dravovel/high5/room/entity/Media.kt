/*
 * Links a file name to a word; a word can have several.
 */
package com.dravovel.high5.room.entity

import androidx.room.Entity

@Entity(primaryKeys = ["wid", "name"])
data class Media(
    val wid: String,
    val name: String
)
