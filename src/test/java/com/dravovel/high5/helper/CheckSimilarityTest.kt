/*
 * Checks levenshtein distances and that checkSimilarity accepts a spoken word only when a
 * candidate is close enough to the expected one; an empty candidate list fails.
 */
package com.dravovel.high5.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CheckSimilarityTest {

    @Test
    fun pronunciationPassesWithinTwoEdits() {
        assertEquals(3, levenshtein("kitten", "sitting"))
        assertEquals(4, levenshtein("", "book"))
        assertTrue(checkSimilarity(arrayListOf("cat", "hause"), "house"))
        assertFalse(checkSimilarity(arrayListOf("HOUSE", "mice"), "houses"))
        assertFalse(checkSimilarity(arrayListOf(), "house"))
    }
}
