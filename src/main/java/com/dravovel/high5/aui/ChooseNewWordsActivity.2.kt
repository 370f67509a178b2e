package com.dravovel.high5.aui

/**
 * File-private request code for the word settings form; results are matched against 7.
 */
private const val REQUEST_FORM_WORD_SETTINGS: Int = 7
