/*
 * Holds only a private minimum-scale constant; nothing here reads it.
 */
package com.dravovel.high5.helper.transform

private const val MIN_SCALE = 0.75f
