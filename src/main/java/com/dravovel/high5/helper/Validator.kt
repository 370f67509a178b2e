/*
 * Static checks for form input that accept either an EditText or a plain String and return whether
 * the text passes. When updateUI is true, they also show or clear an error on the field. Each
 * isValid method reads the text through getText, applies its rule, then passes the outcome to
 * setError, which acts only on EditText inputs.
 */
package com.dravovel.high5.helper

import android.util.Patterns
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class Validator {
    companion object {
        /**
         * Any other type yields an empty string, which fails every check below.
         */
        private fun getText(`object`: Any): String {
            return when (`object`) {
                is EditText -> {
                    `object`.text.toString()
                }
                is String -> {
                    `object`
                }
                else -> {
                    ""
                }
            }
        }

        fun isValidMessage(`object`: Any, updateUI: Boolean = true): Boolean {
            // Needs more than ten characters after trimming, so a trimmed length of 10 fails and
            // 11 passes.
            val isValid = getText(`object`).trim().length > 10
            if (updateUI)
                setError(`object`, if (isValid) null else MESSAGE_VALIDATION_MSG)
            return isValid
        }

        fun isValidName(`object`: Any, updateUI: Boolean = true): Boolean {
            // Needs at least three characters after trimming: "Al" fails, "Ali" passes.
            val isValid = getText(`object`).trim().length > 2
            if (updateUI)
                setError(`object`, if (isValid) null else NAME_VALIDATION_MSG)
            return isValid
        }

        fun isValidEmail(`object`: Any, updateUI: Boolean = true): Boolean {
            val targetText = getText(`object`)
            // The text is not trimmed, and matches() requires the whole string to fit the pattern,
            // so a trailing space makes an otherwise valid address fail.
            val isValid = Patterns.EMAIL_ADDRESS.matcher(targetText).matches()
            if (updateUI)
                setError(`object`, if (isValid) null else EMAIL_VALIDATION_MSG)
            return isValid
        }

        fun isValidPhone(`object`: Any, updateUI: Boolean = true): Boolean {
            val isValid = Patterns.PHONE.matcher(getText(`object`)).matches()
            if (updateUI)
                setError(`object`, if (isValid) null else PHONE_VALIDATION_MSG)
            return isValid
        }

        // Shows the policy hint and reports whether the password meets the policy
        fun isValidPassword(`object`: Any, updateUI: Boolean = true): Boolean {
            val password = getText(`object`)
            // Every rule below is checked even after one fails, and each can only clear isValid.
            // The untrimmed length is used, so spaces count toward the eight characters.
            var isValid = password.length >= 8

            // Each pattern is wrapped in .* so matches() tests for at least one such character
            // anywhere. "Abcdefg1" fails only the special-character check, while "Abcdef1!" passes
            // all five rules.
            var pattern = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE)
            var matcher = pattern.matcher(password)
            if (!matcher.matches()) isValid = false

            pattern = Pattern.compile(".*[A-Z].*")
            matcher = pattern.matcher(password)
            if (!matcher.matches()) isValid = false

            pattern = Pattern.compile(".*[a-z].*")
            matcher = pattern.matcher(password)
            if (!matcher.matches()) isValid = false

            pattern = Pattern.compile(".*[~!@#\$%\\^&*()\\-_=+\\|\\[{\\]};:'\",<.>/?].*")
            matcher = pattern.matcher(password)
            if (!matcher.matches()) isValid = false

            if (updateUI)
                setError(`object`, if (isValid) null else PASSWORD_POLICY)
            return isValid
        }

        private fun setError(`object`: Any, error: String?) {
            when (`object`) {
                is EditText -> {
                    // The error goes to the TextInputLayout two levels up when there is one,
                    // otherwise to the EditText itself, and a null error clears the message.
                    // String inputs are left alone, so updateUI has no visible effect for them.
                    if (`object`.parent.parent is TextInputLayout) {
                        (`object`.parent.parent as TextInputLayout).error = error
                    } else {
                        `object`.error = error
                    }
                }
            }
        }

        private const val NAME_VALIDATION_MSG = "Enter a valid name"
        private const val EMAIL_VALIDATION_MSG = "Enter a valid email address"
        private const val PHONE_VALIDATION_MSG = "Enter a valid phone number"
        private const val PASSWORD_POLICY = "Password should be minimum 8 characters long,\nshould contain at least one capital letter,\nat least one small letter,\nat least one number and\nat least one special character among ~!@#\$%^&*()-_=+|[]{};:'\\\",<.>/?"
        private const val MESSAGE_VALIDATION_MSG = "Your message must be at least 10 characters"
    }
}
