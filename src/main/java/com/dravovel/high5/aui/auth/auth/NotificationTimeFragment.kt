/*
 * Lets the user pick an hour of day with a NumberPicker whose values 0 to 23 are shown as
 * formatted clock times. Each label comes from a Calendar set to that hour, and every change is
 * passed to the shared AuthViewModel through setHour.
 */
package com.dravovel.high5.aui.auth.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dravovel.high5.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class NotificationTimeFragment : Fragment() {

    private lateinit var numberPicker: NumberPicker
    private val pickerValues = mutableListOf<String>()
    private val model: AuthViewModel by activityViewModels()

    companion object {

        fun newInstance() = NotificationTimeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notification_time, container, false)

        numberPicker = view.findViewById(R.id.numberPicker)

        numberPicker.value = 9
        numberPicker.minValue = 0
        numberPicker.maxValue = 23

        // One label per picker value, so the 24 labels match the 0..23 range that displayedValues
        // needs; for example, hour 13 becomes 01:00 PM in an English locale.
        for (i in 0..23) {
            val calendar = Calendar.getInstance(ConfigurationCompat.getLocales(resources.configuration)[0])
            calendar.set(Calendar.HOUR_OF_DAY, i)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            // The 12-hour pattern with an AM/PM marker uses the default locale and time zone,
            // while the Calendar takes the first configured locale.
            val sdf = SimpleDateFormat("hh:mm aa", Locale.getDefault())
            sdf.timeZone = TimeZone.getDefault()

            val formattedTime = sdf.format(calendar.time)
            pickerValues.add(formattedTime)
        }

        numberPicker.displayedValues = pickerValues.toTypedArray()
        numberPicker.wrapSelectorWheel = true

        numberPicker.value = 10
        // The third parameter is the new value, an hour from 0 to 23. The preset 10 is also the
        // model's starting hour.
        numberPicker.setOnValueChangedListener { _, _, newHour ->
            model.setHour(newHour)
        }

        return view
    }

}
