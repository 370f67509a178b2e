/*
 * Picks one of six panels on the learn screen from the subscription state and the day's stored
 * progress, and starts the matching activity when a button is tapped. onCreateView binds the views
 * and calls checkUser, whose RevenueCat callback goes to configureContent. That either shows the
 * premium panel or goes to setLayouts, which reads the TinyDB flags in order: systematic repeat,
 * chosen words, then word limit. When the repeat step is pending, checkForSystematicRepeat loads
 * the learned words from DataRepository. It then shows the repeat panel, or marks the step done
 * and goes back through checkUser. State is shared through TinyDB, isPremium and the ordered
 * layouts list.
 */
package com.dravovel.high5.aui.base.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dravovel.high5.R
import com.dravovel.high5.aui.ChooseNewWordsActivity
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.QuickRepetitionActivity
import com.dravovel.high5.aui.base.SystematicRepeatActivity
import com.dravovel.high5.aui.lesson.utils.LessonHelper
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.revenuecat.PremiumPlansActivity
import com.dravovel.high5.room.DataRepository
import com.google.android.material.card.MaterialCardView
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

/**
 * One onClick handles all eight clickable views and tells them apart by view id.
 */
class LearnFragment : Fragment(), View.OnClickListener {

    /**
     * Set to true only when configureContent finds an active entitlement, and nothing here sets it
     * back to false. On a new day it decides between counting down the trial and checking the
     * purchaser info again.
     */
    private var isPremium: Boolean = false
    /**
     * Written by isNewLessonActive: 0 when the stored date is another day, otherwise the
     * milliseconds left until midnight.
     */
    private var remainTime: Long = 0

    private lateinit var layoutSystematicRepeat: LinearLayout
    private lateinit var layoutChooseWords: LinearLayout
    private lateinit var layoutLearnWords: LinearLayout
    private lateinit var layoutDayFinished: LinearLayout
    private lateinit var layoutPremium: LinearLayout
    private lateinit var layoutPremiumInfo: LinearLayout
    private lateinit var buttonSystematicRepeat: Button
    private lateinit var buttonChooseWords: Button
    private lateinit var buttonLearnWords: Button
    private lateinit var buttonDayFinished: Button
    private lateinit var buttonNewDay: Button
    private lateinit var buttonSeePlans: MaterialCardView
    private lateinit var premiumLayout: MaterialCardView
    private lateinit var buttonContinueTrial: Button
    private lateinit var txtSystematicRepeat: TextView
    private lateinit var txtChooseWords: TextView
    private lateinit var txtDescriptionPI: TextView
    /**
     * Filled by checkForSystematicRepeat with the wid of every learned word it gets, repeated or
     * not. A tap on buttonSystematicRepeat passes these ids on.
     */
    private val wordIdsForSystematicRepeat = mutableListOf<String>()
    private val layouts = mutableListOf<LinearLayout>()


    companion object {
        val TAG: String = LearnFragment::class.java.simpleName

        fun newInstance(): LearnFragment {
            return LearnFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_learn, container, false)

        layoutSystematicRepeat = view.findViewById(R.id.layoutSystematicRepeat)
        layoutChooseWords = view.findViewById(R.id.layoutChooseWords)
        layoutLearnWords = view.findViewById(R.id.layoutLearnWords)
        layoutDayFinished = view.findViewById(R.id.layoutDayFinished)
        layoutPremium = view.findViewById(R.id.layoutPremium)
        layoutPremiumInfo = view.findViewById(R.id.layoutPremiumInfo)
        buttonSystematicRepeat = view.findViewById(R.id.buttonSystematicRepeat)
        buttonChooseWords = view.findViewById(R.id.buttonChooseWords)
        buttonLearnWords = view.findViewById(R.id.buttonLearnWords)
        buttonDayFinished = view.findViewById(R.id.buttonDayFinished)
        buttonNewDay = view.findViewById(R.id.buttonNewDay)
        buttonSeePlans = view.findViewById(R.id.buttonSeePlans)
        premiumLayout = view.findViewById(R.id.premiumLayout)
        buttonContinueTrial = view.findViewById(R.id.buttonContinueTrial)
        txtSystematicRepeat = view.findViewById(R.id.txtSystematicRepeat)
        txtChooseWords = view.findViewById(R.id.txtChooseWords)
        txtDescriptionPI = view.findViewById(R.id.txtDescriptionPI)

        buttonSystematicRepeat.setOnClickListener(this)
        buttonChooseWords.setOnClickListener(this)
        buttonLearnWords.setOnClickListener(this)
        buttonDayFinished.setOnClickListener(this)
        buttonNewDay.setOnClickListener(this)
        buttonSeePlans.setOnClickListener(this)
        premiumLayout.setOnClickListener(this)
        buttonContinueTrial.setOnClickListener(this)

        // Order matters: setLayoutVisible() selects a layout by its index in this list. A view
        // made again on the same fragment replaces the old view's layouts.
        layouts.clear()
        layouts.add(layoutSystematicRepeat)
        layouts.add(layoutChooseWords)
        layouts.add(layoutLearnWords)
        layouts.add(layoutDayFinished)
        layouts.add(layoutPremium)
        layouts.add(layoutPremiumInfo)

        // Runs after layouts is filled, because every result path ends in setLayoutVisible, which
        // walks that list.
        checkUser()

        return view
    }

    private fun checkUser() {
        // The first lambda gets the PurchasesError and only logs it, so the panels keep their
        // layout-file visibility. The second lambda gets the PurchaserInfo when the call succeeds.
        Purchases.sharedInstance.getPurchaserInfoWith(
            {
                showError(it)
            },
            {
                configureContent(it)
            })
    }

    private fun showError(message: String) {
        Log.e("Purchases Sample", message)
    }

    private fun showError(error: PurchasesError) {
        showError(error.message)
    }

    /**
     * With an active entitlement the day's progress decides the panel. Without one, a trialPeriod
     * of exactly 0 locks the screen on the premium panel (index 4). Any other value follows the
     * same progress path as premium.
     */
    fun configureContent(purchaserInfo: PurchaserInfo) {
        val activeEntitlements = purchaserInfo.entitlements.active
        if (activeEntitlements.isNotEmpty()) {
            isPremium = true
            setLayouts()
        } else {
            if (TinyDB.trialPeriod == 0) {
                setLayoutVisible(4) //layoutPremium
            } else {
                setLayouts()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.buttonSeePlans -> {
                    val intent = Intent(context, PremiumPlansActivity::class.java)
                    startActivity(intent)
                }
                R.id.premiumLayout -> {
                    val intent = Intent(context, PremiumPlansActivity::class.java)
                    startActivity(intent)
                }
                R.id.buttonSystematicRepeat -> {
                    getLearnedPlusForSystematicRepeat(wordIdsForSystematicRepeat)
                }
                R.id.buttonChooseWords -> {
                    TinyDB.fromCourse = true
                    chooseNewWords()
                }
                R.id.buttonLearnWords -> {
                    TinyDB.fromCourse = true
                    // fromCourse is set before the lesson starts from TinyDB.lastLessonWords, the
                    // same as for choosing words.
                    LessonHelper(requireContext()).initializeLesson(TinyDB.lastLessonWords)
                }
                R.id.buttonDayFinished -> {
                    getLearnedPlusForQuickRepetition()
                }
                R.id.buttonNewDay -> {
                    // Turning clickability off keeps a repeated tap from running this reset again,
                    // which would decrement trialPeriod a second time. Nothing in this class turns
                    // it back on.
                    buttonNewDay.isClickable = false
                    // Clearing systematicRepeatDone sends the next setLayouts call back through
                    // checkForSystematicRepeat. The new course number, date and zero word count
                    // start the day over.
                    TinyDB.systematicRepeatDone = false
                    TinyDB.setCourseNumber()
                    TinyDB.today = Calendar.getInstance().time
                    TinyDB.takenWordCount = 0

                    if (!isPremium) {
                        // Example: trialPeriod 3 becomes 2, and the info panel shows 2 in place of
                        // "#trialNumber". A value of 1 becomes 0 and shows the premium panel. A
                        // value already at 0 stays 0.
                        if (TinyDB.trialPeriod > 0) {
                            TinyDB.trialPeriod = TinyDB.trialPeriod - 1
                        }
                        if (TinyDB.trialPeriod == 0) {
                            setLayoutVisible(4) //layoutPremium
                        } else {
                            txtDescriptionPI.text = txtDescriptionPI.text.toString().replace("#trialNumber", TinyDB.trialPeriod.toString())
                            setLayoutVisible(5) //layoutPremiumInfo
                        }
                    } else {
                        // Premium users skip the trial count and get the panels worked out again
                        // from the reset flags.
                        checkUser()
                    }
                }
                R.id.buttonContinueTrial -> {
                    // Tapped on the trial info panel, this re-runs the whole check, so the usual
                    // progress panel follows.
                    checkUser()
                }
            }
        }
    }

    /**
     * Order of the checks: repeat not done leads to the repeat check; words chosen shows learn
     * (2); under the limit shows choose (1); at the limit shows day finished (3). Example:
     * wordLimit 3 and takenWordCount 1 show panel 1 with the "second 5 words" text. Counts of 3 or
     * more fall to panel 3.
     */
    private fun setLayouts() {
        if (TinyDB.systematicRepeatDone) {
            if (TinyDB.isWordChose) {
                setLayoutVisible(2)
            } else {
                if (TinyDB.wordLimit > TinyDB.takenWordCount) {
                    setLayoutVisible(1)
                    // Only counts 0 to 2 have their own text; any other count leaves the text as
                    // it was.
                    when (TinyDB.takenWordCount) {
                        0 -> {
                            txtChooseWords.text = requireContext().getString(R.string.choose_your_first_5_words)
                        }
                        1 -> {
                            txtChooseWords.text = requireContext().getString(R.string.choose_your_second_5_words)
                        }
                        2 -> {
                            txtChooseWords.text = requireContext().getString(R.string.choose_your_third_5_words)
                        }
                    }
                } else {
                    setLayoutVisible(3)
                    // The new-day button appears only when the stored today falls on a different
                    // calendar date from now.
                    if (!isNewLessonActive(TinyDB.today)) {
                        buttonNewDay.visibility = View.GONE
                    } else {
                        buttonNewDay.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            checkForSystematicRepeat()
        }
    }

    /**
     * Hidden panels are set to INVISIBLE, not GONE, so they keep their space in the layout. An
     * index outside 0..5 hides every panel.
     */
    private fun setLayoutVisible(number: Int) {
        for (i in layouts.indices) {
            if (i == number) {
                layouts[i].visibility = View.VISIBLE
            } else {
                layouts[i].visibility = View.INVISIBLE
            }
        }
    }

    private fun chooseNewWords() {
        val context = requireContext()
        // Choosing new words needs a network connection; without one only a long toast is shown.
        if (CheckNetwork.isNetworkAvailable(context)) {
            val intent = Intent(context, ChooseNewWordsActivity::class.java)
            startActivity(intent)
        } else {
            Toast.makeText(context, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    private fun checkForSystematicRepeat() {
        // lifecycleScope ends this work when the fragment's lifecycle is destroyed. The activity
        // check skips all UI work if the fragment has been detached by then.
        lifecycleScope.launch {
            val repository = DataRepository(MyApplication.instance)
            val learnedWords = repository.learnedWordsForRepeat
            if (activity != null) {
                if (learnedWords.isNotEmpty()) {
                    // Counts only the words not yet repeated. Example: four learned words with one
                    // repeated give number 3, so the text shows 3 and panel 0 is shown.
                    var number = 0
                    wordIdsForSystematicRepeat.clear()
                    for (learnedWord in learnedWords) {
                        if (!learnedWord.isRepeated) number++
                        wordIdsForSystematicRepeat.add(learnedWord.wid)
                    }
                    if (number > 0) {
                        TinyDB.notRepeatedWordsCount = number
                        // The replacement changes the view's current text, which still holds
                        // "#wordNumber" only until the first replacement.
                        txtSystematicRepeat.text = txtSystematicRepeat.text.toString().replace("#wordNumber", number.toString())
                        setLayoutVisible(0)
                    } else {
                        // When every word is already repeated, or there are none, the step is
                        // marked done before checkUser runs again. setLayouts then takes the done
                        // branch, so this does not loop.
                        TinyDB.systematicRepeatDone = true
                        checkUser()
                    }
                } else {
                    TinyDB.systematicRepeatDone = true
                    checkUser()
                }
            }
        }
    }

    /**
     * Looks up the given ids in the learn and main locales and hands the words to
     * SystematicRepeatActivity through TinyDB. It starts with a slide-in-from-right transition. An
     * empty result starts nothing.
     */
    private fun getLearnedPlusForSystematicRepeat(wordIds: List<String>) {
        lifecycleScope.launch {
            val repository = DataRepository(MyApplication.instance)
            val words = repository.getLearnedPlusWordsByIdsSync(
                TinyDB.localeLearn,
                TinyDB.localeMain,
                wordIds
            )

            if (activity != null) {
                // Starting the activity and setting its transition are done on the UI thread. The
                // cast relies on the fragment's context being its host Activity.
                requireActivity().runOnUiThread {
                    if (words.isNotEmpty()) {
                        TinyDB.systematicRepeatWords = words
                        requireContext().startActivity(
                            Intent(context, SystematicRepeatActivity::class.java)
                        )
                        (context as Activity).overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                }
            }
        }
    }

    private fun getLearnedPlusForQuickRepetition() {
        lifecycleScope.launch {
            val repository = DataRepository(MyApplication.instance)
            // The batch size follows the word limit: 2 gives 10 words, 3 gives 15, and any other
            // value gives 5.
            val number = when (TinyDB.wordLimit) {
                2 -> 10
                3 -> 15
                else -> 5
            }
            // The words are stored in TinyDB for QuickRepetitionActivity, which is started the
            // same way as the systematic repeat. Nothing starts when no words come back.
            val words = repository.getLearnedPlusWordsBySizeSync(
                TinyDB.localeLearn,
                TinyDB.localeMain,
                number
            )
            if (activity != null) {
                requireActivity().runOnUiThread {
                    if (words.isNotEmpty()) {
                        TinyDB.quickRepetitionWords = words
                        requireContext().startActivity(
                            Intent(context, QuickRepetitionActivity::class.java)
                        )
                        (context as Activity).overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                }
            }
        }
    }

    /**
     * Compares only year, month and day of month, in the default calendar, so any other date
     * counts as a new day, whether past or future. On the same day it returns false and sets
     * remainTime.
     */
    private fun isNewLessonActive(date: Date): Boolean {
        remainTime = 0
        val now = Calendar.getInstance()
        val nYear = now.get(Calendar.YEAR)
        val nMonth = now.get(Calendar.MONTH)
        val nDay = now.get(Calendar.DAY_OF_MONTH)
        val nHour = now.get(Calendar.HOUR_OF_DAY)
        val nMinute = now.get(Calendar.MINUTE)
        val nSecond = now.get(Calendar.SECOND)
        val then = Calendar.getInstance()
        then.time = date
        val tYear = then.get(Calendar.YEAR)
        val tMonth = then.get(Calendar.MONTH)
        val tDay = then.get(Calendar.DAY_OF_MONTH)

        if (nYear != tYear || nMonth != tMonth || nDay != tDay) return true else {
            // Example: at 22:30:15 this gives 1·3,600,000 + 29·60,000 + 45·1,000 = 5,385,000 ms,
            // which is 1 h 29 m 45 s to midnight.
            remainTime = ((23 - nHour) * 60 * 60 * 1000 + (59 - nMinute) * 60 * 1000 + (60 - nSecond) * 1000).toLong()
        }
        return false
    }
}
