/*
 * One learned word, keyed on wid, with six per-mode scores, a stored total, its start Date (saved
 * as milliseconds by AppDatabase's converter), a count, a mastered flag and isRepeated, which
 * WordsDao sets and clears.
 */
package com.dravovel.high5.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class Learned(
    @PrimaryKey @ColumnInfo(name = "wid") val wordId: String,
    @ColumnInfo(name = "lm") val scoreLm: Int,
    @ColumnInfo(name = "ml") val scoreMl: Int,
    @ColumnInfo(name = "po") val scorePo: Int,
    @ColumnInfo(name = "pv") val scorePv: Int,
    @ColumnInfo(name = "sp") val scoreSp: Int,
    @ColumnInfo(name = "pt") val scorePt: Int,
    @ColumnInfo(name = "score") val wordScore: Int,
    val locale: String,
    @ColumnInfo(name = "date") val startDate: Date,
    @ColumnInfo(name = "count") val wordCount: Int,
    @ColumnInfo(name = "mastered") val userMastered: Boolean,
    val isRepeated: Boolean = false
) {
    /**
     * Getter-only aliases with no backing field, so Room adds no columns for them.
     */
    val wid get() = wordId
    val lm get() = scoreLm
    val ml get() = scoreMl
    val po get() = scorePo
    val pv get() = scorePv
    val sp get() = scoreSp
    val pt get() = scorePt
    val date get() = startDate
}
