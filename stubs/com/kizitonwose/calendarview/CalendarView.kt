// Stand-in for the old kizitonwose CalendarView (com.kizitonwose.calendarview, not served): a grid of one
// month at a time, its day cells inflated from app:cv_dayViewResource and filled by the dayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dravovel.high5.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dayViewResource: Int
    private val containers = mutableListOf<ViewContainer>()
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var month: YearMonth? = null

    /**
     * Fixed at six here; the real maxRowCount can be set from one to six.
     */
    val maxRowCount = 6

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            build()
        }

    /** Told of the month shown after each scroll, and of the current one once it is set. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
        set(value) {
            field = value
            post { notifyMonthScrolled() }
        }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        a.recycle()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        month = startMonth
        build()
    }

    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        val end = endMonth ?: return
        this.month = if (month.isBefore(start)) start else if (month.isAfter(end)) end else month
        bindDays()
        notifyMonthScrolled()
    }

    /**
     * Jumps at once with no animation, unlike the real smooth scroll.
     */
    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)

    fun findFirstVisibleMonth(): CalendarMonth? = month?.let { CalendarMonth(it) }

    fun notifyCalendarChanged() = bindDays()

    private fun notifyMonthScrolled() {
        month?.let { monthScrollListener?.invoke(CalendarMonth(it)) }
    }

    private fun build() {
        removeAllViews()
        containers.clear()
        val binder = dayBinder ?: return
        // Without a day view resource no cells are made, where the real view throws on a missing
        // cv_dayViewResource.
        if (month == null || dayViewResource == 0) return
        val inflater = LayoutInflater.from(context)
        repeat(maxRowCount) {
            val row = LinearLayout(context)
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            repeat(7) {
                val view = inflater.inflate(dayViewResource, row, false)
                row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                containers.add(binder.create(view))
            }
        }
        bindDays()
    }

    private fun bindDays() {
        @Suppress("UNCHECKED_CAST")
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        val shown = month ?: return
        val first = shown.atDay(1)
        var date = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        for (container in containers) {
            val owner = when {
                date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                YearMonth.from(date) == shown -> DayOwner.THIS_MONTH
                else -> DayOwner.NEXT_MONTH
            }
            binder.bind(container, CalendarDay(date, owner))
            date = date.plusDays(1)
        }
    }
}
