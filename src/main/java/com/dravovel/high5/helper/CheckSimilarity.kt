/*
 * Fuzzy-matches a word against candidate strings by edit distance, accepting any candidate within
 * two edits.
 */
package com.dravovel.high5.helper

import kotlin.math.min

fun checkSimilarity(matches:ArrayList<String>, word:String): Boolean {
    for (i in matches) {
        // Returns on the first candidate within two edits, for example "helo" against "hello" is
        // distance 1. An empty list gives false, and characters are compared case-sensitively.
        if (levenshtein(i, word) <= 2) {
            return true
        }
    }
    return false
}

// Edit distance computed with two rolling rows over lhs
fun levenshtein(lhs : CharSequence, rhs : CharSequence) : Int {
    val lhsLength = lhs.length
    val rhsLength = rhs.length
    var cost : Int
    var distance = IntArray(lhsLength + 1) { it }
    var newDistance = IntArray(lhsLength + 1) { 0 }

    for(j in 1..rhsLength) {
        newDistance[0] = j

        for(i in 1..lhsLength) {
            cost = if (lhs[i - 1] == rhs[j - 1]) 0 else 1
            newDistance[i] = min(
                distance[i] + 1,
                min(
                    newDistance[i - 1] + 1,
                    distance[i - 1] + cost))
        }
        // The rows are swapped so the finished row becomes distance for the next pass. If rhs is
        // empty the loop never runs and the result is lhs's length.
        distance = newDistance.also { newDistance = distance }
    }

    return distance[lhsLength]
}
