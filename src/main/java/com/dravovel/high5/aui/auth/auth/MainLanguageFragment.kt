/*
 * Lists the languages the user can choose as main language, built from appInfoList, with entries
 * at TinyDB.appIndex dropped and the device locale moved to the top when present. onCreateView
 * keeps three parallel lists of flags, names and codes for LanguageAdapter. Any selection, tapped
 * or automatic, stores its code in TinyDB.localeMain and later enables the next button in the
 * shared AuthViewModel.
 */
package com.dravovel.high5.aui.auth.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R
import com.dravovel.high5.adapter.LanguageAdapter
import com.dravovel.high5.helper.App
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.helper.appInfoList

class MainLanguageFragment : Fragment(), LanguageAdapter.OnItemSelectedListener {

    companion object {

        fun newInstance() = MainLanguageFragment()
    }

    private var position: Int = -1
    private lateinit var mRecyclerView: RecyclerView
    private val model: AuthViewModel by activityViewModels()
    /**
     * Country codes in the same order as the adapter's languages and flags, so one position
     * indexes all three alike.
     */
    private lateinit var localesMain: MutableList<String>
    override fun onItemSelected(position: Int) {
        this.position = position
        TinyDB.localeMain = localesMain[position]
        // The locale is stored at once, but the next button is only enabled 500 ms later, on the
        // main thread. The activity's model is taken now, while the fragment is still attached.
        val authModel = model
        Handler(Looper.getMainLooper()).postDelayed({
            authModel.setNextButtonActive()
        }, 500)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.main_language_fragment, container, false)
        val flag = appInfoList.map { it.flag }.toMutableList()
        val language = appInfoList.map { it.language }.toMutableList()
        localesMain = appInfoList.map { it.countryCode }.toMutableList()

        mRecyclerView = view.findViewById(R.id.recycler_view)

        // Each list loses the same index to stay aligned.
        flag.removeAt(TinyDB.appIndex)
        language.removeAt(TinyDB.appIndex)
        localesMain.removeAt(TinyDB.appIndex)

        // For the English and Portuguese entries a second removal at the same index also drops the
        // entry that shifted into it, the one listed next in appInfoList.
        if (TinyDB.appIndex == appInfoList.indexOfFirst { it.app == App.ENGLISH } || TinyDB.appIndex == appInfoList.indexOfFirst { it.app == App.PORTUGUESE }) {
            flag.removeAt(TinyDB.appIndex)
            language.removeAt(TinyDB.appIndex)
            localesMain.removeAt(TinyDB.appIndex)
        }
        // Compared in Locale.toString form, such as language_COUNTRY, against the stored codes.
        val systemLocal = ConfigurationCompat.getLocales(resources.configuration)[0]

        // Example: codes [a, b, c, d] with device locale c at index 2 become [c, a, b, d], and the
        // language and flag at index 2 move to the front in the same way.
        val adapter = if (localesMain.contains(systemLocal.toString())) {
            val index = localesMain.indexOf(systemLocal.toString())
            localesMain.removeAt(index)
            localesMain.add(0, systemLocal.toString())

            val selectedLanguage = language[index]
            language.removeAt(index)
            language.add(0, selectedLanguage)

            val selectedFlag = flag[index]
            flag.removeAt(index)
            flag.add(0, selectedFlag)
            LanguageAdapter(requireContext(), true, language, flag, this)
        } else {
            LanguageAdapter(requireContext(), false, language, flag, this)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter

        // Preselects the device locale at position 0 without a tap.
        if (localesMain.contains(systemLocal.toString())) {
            onItemSelected(0)
        }

        return view
    }

}
