package com.dravovel.high5.helper

import android.app.Application
import android.widget.EditText
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageAndSimilarityRulesTest {

    @Test
    fun feedbackMessageNeedsMoreThanTenCharactersAfterTrimming() {
        val context = RuntimeEnvironment.getApplication()
        val field = EditText(context)
        FrameLayout(context).addView(FrameLayout(context).apply { addView(field) })
        field.setText("   short      ")
        assertFalse(Validator.isValidMessage(field))
        assertEquals("Your message must be at least 10 characters", field.error?.toString())

        field.setText("eleven char")
        assertTrue(Validator.isValidMessage(field))
        assertNull(field.error)

        assertFalse(Validator.isValidMessage("0123456789"))
    }

    @Test
    fun pronunciationPassesWithinTwoEdits() {
        assertEquals(3, levenshtein("kitten", "sitting"))
        assertEquals(4, levenshtein("", "book"))
        assertTrue(checkSimilarity(arrayListOf("cat", "hause"), "house"))
        assertFalse(checkSimilarity(arrayListOf("HOUSE", "mice"), "houses"))
        assertFalse(checkSimilarity(arrayListOf(), "house"))
    }
}
