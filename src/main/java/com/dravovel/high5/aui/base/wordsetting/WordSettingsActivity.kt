/*
 * Hosts the word settings screen as three tabs in a ViewPager: level, categories and hidden words.
 * onCreate builds MyPagerAdapter with the three fragments and links the TabLayout to the pager.
 * The back arrow and the system back key both finish the activity with RESULT_OK and an empty
 * intent, so the caller can react to changed settings.
 */
package com.dravovel.high5.aui.base.wordsetting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.R
import com.dravovel.high5.aui.auth.auth.CategoryFragment
import com.google.android.material.tabs.TabLayout

class WordSettingsActivity : AppCompatActivity() {
    private lateinit var viewpager: ViewPager
    private lateinit var tabs: TabLayout

    override fun onBackPressed() {
        val returnIntent = Intent()
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_word_settings)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        viewpager = findViewById(R.id.viewpager)
        // With three pages, a limit of 3 keeps every page's fragment alive while the user switches
        // tabs.
        viewpager.offscreenPageLimit = 3
        tabs = findViewById(R.id.tabs)
        setupViewPager(viewpager)
        tabs.setupWithViewPager(viewpager)
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = MyPagerAdapter(supportFragmentManager)
        // The level tab uses the LevelFragment from the auth.auth package, not the one in this
        // package. Call order sets the tab order.
        adapter.addFragment(com.dravovel.high5.aui.auth.auth.LevelFragment.newInstance(), getString(R.string.level))
        adapter.addFragment(CategoryFragment.newInstance(), getString(R.string.categories))
        adapter.addFragment(HiddenWordsFragment.newInstance(), getString(R.string.hidden_words))
        viewPager?.adapter = adapter
    }

    /**
     * Keeps the fragments and their titles in two parallel lists that addFragment fills together,
     * so a position indexes both. Only the visible page's fragment is resumed.
     */
    class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            // Returns the instance added earlier rather than creating a new one.
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
