package com.ixritor.booking.fly_national.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * onDateSet defaults to doing nothing so that the fragment manager can make the picker again from
 * its class, after a rotation or a restored process.
 */
class DatePickerFragment(private val onDateSet: (String) -> Unit = {}) : DialogFragment(),
    DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens on today's date; Calendar.MONTH is zero-based, which DatePickerDialog also
        // expects.
        val c: Calendar = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        return DatePickerDialog(requireActivity(), this, year, month, day)

    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Month shifted to one-based but nothing padded: month 2, day 7 gives "year-3-7".
        onDateSet("$year-${month.inc()}-$dayOfMonth")
    }
}
