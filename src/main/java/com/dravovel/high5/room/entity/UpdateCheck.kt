/*
 * One row per locale pair; inserting again replaces its time.
 */
package com.dravovel.high5.room.entity

import androidx.room.Entity

@Entity(primaryKeys = ["localeLearn", "localeMain"])
data class UpdateCheck(
    val localeLearn: String,
    val localeMain: String,
    val time: String
)
