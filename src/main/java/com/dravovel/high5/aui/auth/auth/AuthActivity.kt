/*
 * Runs a first-launch setup wizard as a sequence of fragment pages, then signs the user in
 * anonymously with Firebase and opens UpdateCheckActivity. onCreate wires the views, lets the view
 * model's next-button flag show or hide Next, and builds the page list. A page-change callback
 * keeps the progress bar, the Back button's visibility and the Next label in step with the current
 * position. On the last page, Next checks connectivity, schedules the daily notification at the
 * model's chosen hour, disables both buttons and starts sign-in. A successful sign-in records
 * account dates in TinyDB and clears the task; a failed one re-enables the buttons.
 */
package com.dravovel.high5.aui.auth.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravovel.high5.R
import com.dravovel.high5.aui.start.UpdateCheckActivity
import com.dravovel.high5.helper.App
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.appInfoList
import com.dravovel.high5.notification.daily.NotificationUtils
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import java.util.ArrayList
import java.util.Calendar

class AuthActivity : AppCompatActivity() {

    /**
     * Activity-scoped view model: its next-button LiveData controls btnNext, and getHour supplies
     * the notification hour.
     */
    private val model: AuthViewModel by viewModels()
    private lateinit var progressBar: LinearProgressIndicator
    private lateinit var frameProgressBar: FrameLayout
    private lateinit var authViewPager: ViewPager2
    private lateinit var btnNext: AppCompatButton
    private lateinit var btnBack: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity)

        progressBar = findViewById(R.id.progressBar)

        frameProgressBar = findViewById(R.id.frameProgressBar)

        authViewPager = findViewById(R.id.authViewPager)
        // Swiping is off, so pages change only through the Next and Back handlers below.
        authViewPager.isUserInputEnabled = false
        authViewPager.registerOnPageChangeCallback(mPageChangeCallback)

        btnNext = findViewById(R.id.btnNext)
        btnBack = findViewById(R.id.btnBack)

        // Next starts hidden until the observer below receives true; each later emission shows or
        // hides it again.
        btnNext.visibility = View.GONE

        model.isNextButtonActive().observe(this) { isActive ->
            btnNext.visibility = if (isActive) View.VISIBLE else View.GONE
        }

        setupViewPager(authViewPager)

        btnNext.setOnClickListener {
            // The last index is itemCount - 1. For example, with six pages, currentItem 5 matches,
            // so Next starts sign-in instead of paging.
            val isLastPage = authViewPager.currentItem == authViewPager.adapter?.itemCount?.minus(1)
            if (isLastPage) {
                redirectToSignAnonymously()
            } else {
                authViewPager.setCurrentItem(authViewPager.currentItem + 1, true)
            }

        }

        btnBack.setOnClickListener {
            // Back is invisible on page 0, and ViewPager2 clamps a negative index to 0, so this
            // step never goes before the first page.
            authViewPager.setCurrentItem(authViewPager.currentItem - 1)
        }

    }

    /**
     * Adds five pages, or six when an accent page applies, in a fixed order: language, optional
     * accent, level, category, word limit, notification time.
     */
    private fun setupViewPager(viewPager: ViewPager2?) {
        val adapter = MyPagerAdapter(this)
        adapter.addFragment(MainLanguageFragment.newInstance(), "")
        // appIndex is compared with positions in appInfoList. indexOfFirst returns -1 when no
        // entry matches, so a valid index then selects neither accent page.
        val appIndex = TinyDB.appIndex
        // Only English and Portuguese courses get an accent selection page
        val indexOfEnglish = appInfoList.indexOfFirst { it.app == App.ENGLISH }
        if (appIndex == indexOfEnglish) {
            adapter.addFragment(AccentFragment.newInstance(), "")
        } else {
            val indexOfPortuguese =
                appInfoList.indexOfFirst { it.app == App.PORTUGUESE }
            if (appIndex == indexOfPortuguese) {
                adapter.addFragment(PortugueseAccentFragment.newInstance(), "")
            }
        }

        adapter.addFragment(LevelFragment.newInstance(), "")
        adapter.addFragment(CategoryFragment.newInstance(), "")
        adapter.addFragment(WordLimitFragment.newInstance(), "")
        adapter.addFragment(NotificationTimeFragment.newInstance(), "")
        viewPager?.adapter = adapter
        // The bar's maximum equals the page count, so the 1-based progress set in onPageSelected
        // fills the bar on the last page.
        progressBar.max = adapter.itemCount
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering releases the callback, which holds references to this activity's views.
        authViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    private val mPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Progress is 1-based. Page 0 shows 1, and the last of six pages shows 6 out of a
                // max of 6.
                progressBar.progress = position + 1
                if (position == 0) {
                    btnBack.visibility = View.INVISIBLE
                } else {
                    btnBack.visibility = View.VISIBLE
                }
                // This uses the same last-page test as the Next click handler, so the ready label
                // appears exactly when Next will start sign-in.
                val isLastPage = position == authViewPager.adapter?.itemCount?.minus(1)
                if (isLastPage) {
                    btnNext.text = getString(R.string.i_am_ready)
                } else {
                    btnNext.text = getString(R.string.next)
                }
            }
        }

    /**
     * createFragment hands back the instance that was added at that position. All pages must be
     * added before the adapter is attached, because itemCount is the size of the list.
     */
    class MyPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * Replaces any existing reminder with the next occurrence of the chosen hour, at minute and
     * second 0. The time is saved to TinyDB and the reminder is flagged as active.
     */
    private fun setDailyNotification() {
        NotificationUtils().cancelNotification(this)

        val currentTime = Calendar.getInstance()
        val notificationCalendar = Calendar.getInstance()
        notificationCalendar[Calendar.HOUR_OF_DAY] = model.getHour()
        notificationCalendar[Calendar.MINUTE] = 0
        notificationCalendar[Calendar.SECOND] = 0
        // This rolls an hour that has already passed to tomorrow. For example, with hour 9 and a
        // current time of 10:30, today's 9:00:00 is earlier, so tomorrow 9:00:00 is scheduled.
        if (notificationCalendar.before(currentTime)) {
            notificationCalendar.add(Calendar.DATE, 1)
        }
        TinyDB.notificationTime = notificationCalendar
        NotificationUtils().setNotification(
            notificationCalendar.timeInMillis,
            this
        )
        TinyDB.notificationActive = true
    }

    private fun redirectToSignAnonymously() {
        // Offline, the user stays on the last page with both buttons enabled, so Next can be
        // tapped again once a connection returns.
        val isNetworkAvailable = CheckNetwork.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            setDailyNotification()
            // Both buttons are disabled while sign-in is pending, which stops repeat taps from
            // starting more sign-in attempts.
            btnNext.isEnabled = false
            btnBack.isEnabled = false
            createAnonymousAccount()
        } else {
            Toast.makeText(
                this,
                getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            btnNext.isEnabled = true
            btnBack.isEnabled = true
            frameProgressBar.visibility = View.GONE
        }
    }

    private fun createAnonymousAccount() {
        // The listener is tied to this activity, so the Tasks API removes it when the activity
        // stops.
        Firebase.auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    TinyDB.setCreatedDate(Calendar.getInstance().time)
                    TinyDB.today = Calendar.getInstance().time
                    TinyDB.setCourseNumber()
                    val intent = Intent(this, UpdateCheckActivity::class.java)
                    // Clearing the task removes the wizard, so Back from UpdateCheckActivity
                    // cannot return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show()
                    btnNext.isEnabled = true
                    btnBack.isEnabled = true
                }
            }
    }

    /**
     * Follows the same sign-in flow, but on success it also bumps the referrer's invite counter
     * before navigating.
     */
    private fun createAnonymousAccountWithReferrerInfo(referrerUid: String?) {
        Firebase.auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val db = FirebaseFirestore.getInstance()
                    val ref = db.collection("invites").document(referrerUid!!)
                    val data = hashMapOf(
                        "invited" to FieldValue.increment(1)
                    )
                    // With a merge, set creates the document if it is missing and otherwise only
                    // changes "invited". FieldValue.increment adds 1 on the server. The write is
                    // not awaited, and navigation continues at once.
                    ref.set(data, SetOptions.merge())
                    TinyDB.setCreatedDate(Calendar.getInstance().time)
                    TinyDB.today = Calendar.getInstance().time
                    TinyDB.setCourseNumber()
                    val intent = Intent(this, UpdateCheckActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show()
                    btnNext.isEnabled = true
                    btnBack.isEnabled = true
                }
            }
    }
}
