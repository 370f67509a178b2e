/*
 * Shows learning progress: it loads learned words from the repository and sums their scores and
 * learning days into total, 30-day and 7-day figures. It also marks each learning date on a
 * scrolling calendar. onCreateView builds the tabs, weekday legend and calendar, then calls
 * setSelectedDates, which fetches data in a coroutine and fills the shared counter fields and
 * selectedDates on the UI thread. The tab listener and the day binder read those fields later, so
 * a tab switch or calendar redraw shows whatever the last load left there. getDaysDiff, with
 * isDiffDays, turns a word's timestamp into a count of calendar days before now, which the week
 * and month checks compare to 7 and 30.
 */
package com.dravovel.high5.aui.base.fragment.stats

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.fragment.exercise.mywords.MyWordsListActivity
import com.dravovel.high5.databinding.Example1CalendarDayBinding
import com.dravovel.high5.databinding.FragmentProfileBinding
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.animateTextView
import com.dravovel.high5.helper.animateTextViewWithSign
import com.dravovel.high5.helper.daysOfWeekFromLocale
import com.dravovel.high5.helper.setTextColorRes
import com.dravovel.high5.room.DataRepository
import com.google.android.material.tabs.TabLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

class ProgressFragment : Fragment() {
    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws a NullPointerException if
     * it is read outside that span.
     */
    private val binding get() = _binding!!
    private var totalWords: Int = 0
    /**
     * Weekly and monthly totals cover words whose day difference from now is under 7 and under 30.
     */
    private var totalWordsWeekly: Int = 0
    private var totalWordsMonthly: Int = 0
    private var totalScore: Int = 0
    private var totalScoreWeekly: Int = 0
    private var totalScoreMonthly: Int = 0
    /**
     * Calendar days from the last listed word's date through today, inclusive. It is zero until a
     * non-empty load and is the divisor for attendance.
     */
    private var totalDayPassed: Int = 0
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Calendar days with at least one learned word; it is a set, so several words on one day count
     * once toward attendance.
     */
    private val selectedDates = mutableSetOf<LocalDate>()
    private val today = LocalDate.now()
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")
    /**
     * -1 means no day seen yet; afterwards it holds the day difference of the last word counted,
     * so countMonth and countWeek grow only when that difference changes.
     */
    private var tempDayDiffMonth: Int = -1
    private var tempDayDiffWeek: Int = -1
    /**
     * Counts runs of equal day differences inside each window, so words from one day are counted
     * once only when they come one after another in the list.
     */
    private var countWeek: Int = 0
    private var countMonth: Int = 0
    /**
     * Start value for every number animation.
     */
    private var initialValue = 0

    private lateinit var tabLayout:TabLayout
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container,false)
        // Opens the word list only after a load has found learned words.
        binding.layoutMyWords.setOnClickListener {
            if (totalWords>0) {
                startActivity(Intent (activity, MyWordsListActivity::class.java))
            }
        }

        tabLayout = binding.tabLayout
        // Tab order fixes the positions the listener switches on: 0 is total, 1 monthly, 2 weekly.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_total)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_monthly)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_weekly)))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting a tab only recomputes the figures from the stored fields; it doesn't
            // reload data.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position){
                    0->{
                        when {
                            totalScore!=0-> {
                                // The integer division by 9 happens before the conversion, then
                                // the per-word mean is rounded up; e.g. totalScore 19 over 2 words
                                // gives 19*50/9 = 105, then 105/2 = 52.5, shown as 53.
                                val point = ceil(((totalScore * 50 / 9).toDouble())/totalWords).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtTotalSuccess)
                            }
                            else->{animateTextViewWithSign(initialValue,initialValue,binding.txtTotalSuccess)}
                        }
                        animateTextView(initialValue,totalWords,binding.txtTotalWords)

                        when{
                            totalDayPassed !=0->{
                                // Share of days in the tracked span that have any learning,
                                // rounded up; e.g. 3 dates over 10 days gives 30.
                                val point = ceil((selectedDates.size * 100).toDouble()/totalDayPassed).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtAttendanceRate)
                }
                else->{animateTextViewWithSign(initialValue,initialValue,binding.txtAttendanceRate)}
                }

                    }
                    1->{
                        when {
                            totalScoreMonthly!=0-> {
                                val point = ceil(((totalScoreMonthly * 50 / 9).toDouble())/totalWordsMonthly).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtTotalSuccess)
                            }
                            else->{animateTextViewWithSign(initialValue,initialValue,binding.txtTotalSuccess)}
                        }
                        animateTextView(initialValue,totalWordsMonthly,binding.txtTotalWords)
                        when{
                            // When the whole tracked span fits in 30 days, the overall rate is
                            // used; otherwise it is countMonth days out of a fixed 30, e.g. 12
                            // days gives 40.
                            totalDayPassed <= 30 && totalDayPassed != 0->{
                                val point = ceil((selectedDates.size * 100).toDouble()/totalDayPassed).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtAttendanceRate)
                            }
                            countMonth!=0->{
                                val point = ceil((countMonth * 100).toDouble()/30).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtAttendanceRate)
                            }
                            else->{animateTextViewWithSign(initialValue,initialValue,binding.txtAttendanceRate)}
                        }

                    }
                    2->{
                        if (totalScoreWeekly!=0){
                        val point = ceil(((totalScoreWeekly * 50 / 9).toDouble()
                                )/totalWordsWeekly).toInt()
                            animateTextViewWithSign(initialValue,point,binding.txtTotalSuccess)
                        }
                        else{
                            animateTextViewWithSign(initialValue,initialValue,binding.txtTotalSuccess)
                        }
                        animateTextView(initialValue,totalWordsWeekly,binding.txtTotalWords)
                        when{
                            // Same choice with a 7-day window; e.g. countWeek 3 gives ceil(42.86)
                            // = 43.
                            totalDayPassed <= 7 && totalDayPassed != 0->{
                                val point = ceil((selectedDates.size * 100).toDouble()/totalDayPassed).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtAttendanceRate)
                            }
                            countWeek!=0->{
                                val point = ceil((countWeek * 100).toDouble()/7).toInt()
                                animateTextViewWithSign(initialValue,point,binding.txtAttendanceRate)
                            }
                            else->{animateTextViewWithSign(initialValue,initialValue,binding.txtAttendanceRate)}
                        }
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


        val daysOfWeek = daysOfWeekFromLocale()
        val legendLayout = binding.legendLayout.root
        // Each legend child is cast to TextView and labelled by its index, so daysOfWeek needs at
        // least as many entries as the legend has children.
        legendLayout.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .uppercase(Locale.getDefault())
                setTextColorRes(R.color.light_white)
            }
        }

        // The calendar spans 24 months either side of now, starts weeks on the first entry of
        // daysOfWeek and opens on the current month.
        val currentMonth = YearMonth.now()
        val startMonth = currentMonth.minusMonths(24)
        val endMonth = currentMonth.plusMonths(24)
        binding.calendar.setup(startMonth, endMonth, daysOfWeek.first())
        binding.calendar.scrollToMonth(currentMonth)

        // Holds the day-number view of one calendar cell so bind can reuse it.
        class DayViewContainer(view: View) : ViewContainer(view) {
            val textView: TextView = Example1CalendarDayBinding.bind(view).exOneDayText
        }

        binding.calendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Every branch sets both colour and background, since cells are reused across days and
            // months.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                val textView = container.textView
                textView.text = day.date.dayOfMonth.toString()
                // Days from neighbouring months that fill the grid get a dim colour and are never
                // marked.
                if (day.owner == DayOwner.THIS_MONTH) {
                    when {
                        selectedDates.contains(day.date) -> {
                            textView.setTextColorRes(R.color.colorPrimary)
                            textView.setBackgroundResource(R.drawable.ic_calendar_circle)
                        }
                        today != day.date -> {
                            textView.setTextColorRes(R.color.white)
                            textView.background = null
                        }
                        // Today's cell, when not selected, gets the layout's colour back, since a
                        // recycled cell may carry another day's marks.
                        else -> {
                            textView.setTextColorRes(R.color.mainOrange)
                            textView.background = null
                        }
                    }
                } else {
                    textView.setTextColorRes(R.color.light_white)
                    textView.background = null
                }
            }
        }
        binding.calendar.monthScrollListener = {
            if (binding.calendar.maxRowCount == 6) {
                binding.txtMonthYear.text = "${monthTitleFormatter.format(it.yearMonth)} ${it.yearMonth.year}"
            }
        }
        binding.imageViewNextMonth.setOnClickListener {
            // Steps one month from the first visible month; nothing happens if no month is
            // visible.
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }
        binding.imageViewPreviousMonth.setOnClickListener {
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }
        // The load runs after the views are set up, since its results are written into them.
        setSelectedDates()
        return binding.root
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun setSelectedDates() {
        // lifecycleScope is cancelled when the fragment is destroyed. The repository calls run
        // before the switch to the UI thread, where the fields and views are changed.
        lifecycleScope.launch {
            val repository: DataRepository = DataRepository(MyApplication.instance)
            val allLearnedWordsList = repository.getLearnedWordsSync()
            val totalWordsCount = repository.getTotalWordsCount(TinyDB.localeLearn, TinyDB.localeMain)

            activity?.runOnUiThread {
                // The totals start from zero on each load, so a view made again on the same
                // fragment doesn't count the words twice.
                totalScore = 0; totalScoreWeekly = 0; totalScoreMonthly = 0
                totalWordsWeekly = 0; totalWordsMonthly = 0; countWeek = 0; countMonth = 0
                tempDayDiffWeek = -1; tempDayDiffMonth = -1; selectedDates.clear()
                if (allLearnedWordsList.isNotEmpty()) {
                    for (word in allLearnedWordsList){
                        // A word's score is the sum of its six fields.
                        totalScore += (word.lm + word.ml + word.po
                        + word.pt + word.pv + word.sp)
                    }
                    totalWords = allLearnedWordsList.size
                    // Learned words over all words for the current pair of TinyDB locales.
                    binding.txtLearnedWordsRate.text = "$totalWords/$totalWordsCount"
                    animateTextView(initialValue,totalWords,binding.txtTotalWords)
                    when {
                        totalScore!=0-> {
                            val point = ceil(((totalScore * 50 / 9).toDouble())/allLearnedWordsList.size).toInt()
                            animateTextViewWithSign(initialValue,point,binding.txtTotalSuccess)
                        }
                        else->{binding.txtTotalSuccess.text = "0%"}
                    }

                    for (learnedWord in allLearnedWordsList) {
                        // The stored date is read through a Calendar in the default time zone;
                        // Calendar.MONTH counts from 0, hence the +1.
                        val cal = Calendar.getInstance()
                        cal.time = learnedWord.date
                        val learnedDate = LocalDate.of(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH),
                        )
                        selectedDates.add(learnedDate)
                        // Both checks also bump the day counters as a side effect, so they must
                        // run once per word and in list order.
                        if (isInLastWeek(cal)){
                            totalScoreWeekly +=  (learnedWord.lm + learnedWord.ml + 
                                    learnedWord.po + learnedWord.pt + learnedWord.pv + learnedWord.sp)
                            totalWordsWeekly ++
                        }
                        if(isInLastMonth(cal)){
                            totalScoreMonthly +=  (learnedWord.lm + learnedWord.ml + 
                                    learnedWord.po + learnedWord.pt + learnedWord.pv + learnedWord.sp)
                            totalWordsMonthly ++
                        }
                        // Runs only for the final list element: the span from its date to today,
                        // inclusive (e.g. learned 9 days ago gives 10), then attendance over that
                        // span.
                        if (learnedWord == allLearnedWordsList[allLearnedWordsList.size-1]){
                            totalDayPassed = getDaysDiff(cal)+1
                            val point = ceil((selectedDates.size * 100).toDouble()/totalDayPassed).toInt()
                            animateTextViewWithSign(0,point,binding.txtAttendanceRate)
                        }
                    }
                    // Redraws the cells so the day binder picks up the new selectedDates.
                    binding.calendar.notifyCalendarChanged()
                }
                else{
                    // With no learned words every figure shows zero and the calendar isn't
                    // refreshed.
                    binding.txtTotalSuccess.text = "0%"
                    binding.txtAttendanceRate.text = "0%"
                    binding.txtTotalWords.text = "0"
                    binding.txtLearnedWordsRate.text = "$totalWords/$totalWordsCount"
                }

            }

        }
    }

    /**
     * Counts midnights between cal and now: whole 24-hour periods, plus one when the leftover
     * crosses another midnight. For example, 23:00 yesterday to 01:00 today is 0 whole days, but
     * 2h + 23h reaches 24h, so the result is 1.
     */
    private fun getDaysDiff(cal: Calendar): Int {
        val nowDate = Calendar.getInstance()
        val elapsedMs = nowDate.timeInMillis - cal.timeInMillis
        val daysDiff = TimeUnit.MILLISECONDS.toDays(elapsedMs)
        val toAdd = daysDiff + 1
        val diffBind =  if(isDiffDays(cal, elapsedMs)){
            toAdd
        }
        else{
            daysDiff
        }
        return diffBind.toInt()
    }

    // True when the time left over after whole days, counted from cal's time of day, passes midnight
    private fun isDiffDays(cal: Calendar, msDiff: Long): Boolean {
        // Precision is seconds, so cal's milliseconds are ignored. For example, a word at 10:00
        // with now at 15:00 gives 5h + 10h < 24h, so false.
        val timeOfDay = cal[Calendar.HOUR_OF_DAY] * 60 * 60 * 1000 + cal[Calendar.MINUTE] * 60 * 1000 + cal[Calendar.SECOND] * 1000
        val dayMs = 24L * 60 * 60 * 1000
        return msDiff % dayMs + timeOfDay >= dayMs
    }
    /**
     * True for today and the six days before (differences 0 to 6); a word from 7 days back is
     * outside.
     */
    private fun isInLastWeek(cal: Calendar): Boolean {
        val daysDiff = getDaysDiff(cal)
        if (daysDiff < 7) {
            if (tempDayDiffWeek != daysDiff) {
                tempDayDiffWeek = daysDiff
                countWeek += 1
            }
            return true
        }
        return false
    }
    /**
     * Same as isInLastWeek, with a window of differences 0 to 29.
     */
    private fun isInLastMonth(cal: Calendar): Boolean {
        val daysDiff = getDaysDiff(cal)
        if (daysDiff < 30) {
            if (tempDayDiffMonth != daysDiff) {
                tempDayDiffMonth = daysDiff
                countMonth += 1
            }
            return true
        }
        return false
    }


    companion object {
        /**
         * Class name, usable as a log tag.
         */
        val TAG: String = ProgressFragment::class.java.simpleName
        /**
         * Creates the fragment with no arguments; all data is loaded in onCreateView.
         */
        fun newInstance(): ProgressFragment {
            return ProgressFragment()
        }
    }
}
