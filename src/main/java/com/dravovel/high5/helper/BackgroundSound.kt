/*
 * Lists the selectable background sound options, ending with SILENT.
 */
package com.dravovel.high5.helper

enum class BackgroundSound {
    RAIN,
    BIRDS,
    PIANO,
    WAVES,
    RELAXING,
    FIREPLACE,
    SILENT,
}
