/*
 * Plain holder, not a Room entity: one word's score for a user.
 */
package com.dravovel.high5.room.entity

class Result(
    val userId: String,
    val locale: String,
    val wordId: String,
    val wordLearn: String,
    val type: String,
    val score: Int
)
