/*
 * Plain holder, not a Room entity; both answers can be reassigned.
 */
package com.dravovel.high5.room.entity

class Test(
    val id: Int,
    val mediaName: String,
    val mainWord: String,
    var user_answer: String,
    var right_answer: String
)
