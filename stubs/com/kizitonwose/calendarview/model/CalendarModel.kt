// Stand-in for the old kizitonwose CalendarView's model classes.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

data class CalendarMonth(val yearMonth: YearMonth)

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
