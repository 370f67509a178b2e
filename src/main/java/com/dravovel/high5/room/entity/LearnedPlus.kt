package com.dravovel.high5.room.entity

import androidx.room.Ignore
import java.io.Serializable
import java.util.Date

/** A Learned row with its word in the learn and main locales and the word's first media file. */
class LearnedPlus(
    val wid: String,
    val wordLearn: String,
    val wordMain: String,
    val speechLearn: String,
    val speechMain: String,
    val msLearn: Long,
    val msMain: Long,
    val mediaName: String,
    val lm: Int,
    val ml: Int,
    val po: Int,
    val pv: Int,
    val sp: Int,
    val pt: Int,
    val score: Int,
    val date: Date
) : Serializable {
    @Ignore
    var checked = false

    val lastSeen get() = date
}
