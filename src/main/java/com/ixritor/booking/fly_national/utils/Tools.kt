/*
 * Provides static UI helpers and parsers that turn a Retrofit string response into typed lists.
 * Each parser reads the body into a JSONObject, walks to an array under "data", turns every
 * element back into a JSON string and lets Gson map it onto the model class, logging one or two
 * fields per item. The UI helpers rotate an arrow, scroll a NestedScrollView once layout has run
 * and copy text to the clipboard with a toast.
 */
package com.ixritor.booking.fly_national.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.ixritor.booking.fly_national.ui.home.dashboard.Dashboard
import com.ixritor.booking.fly_national.ui.home.dashboard.Schedule
import com.ixritor.booking.fly_national.ui.home.reservation.Reservation
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Response

class Tools {
    companion object {

        /**
         * Returns true when it starts turning to 180 degrees; a view caught mid-animation is at
         * neither angle, so it turns back to 0 and returns false.
         */
        fun toggleArrow(view: View): Boolean {
            return if (view.rotation == 0f) {
                view.animate().setDuration(200).rotation(180f)
                true
            } else {
                view.animate().setDuration(200).rotation(0f)
                false
            }
        }

        fun nestedScrollTo(nested: NestedScrollView, targetView: View) {
            // Posting runs the scroll after pending layout, so targetView.bottom holds a measured
            // value; x is fixed at 500.
            nested.post { nested.scrollTo(500, targetView.bottom) }
        }

        fun copyToClipboard(context: Context, data: String?) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("clipboard", data)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
        }

        fun getReservationList(response: Response<String>): List<Reservation> {
            val gson = Gson()
            val list = ArrayList<Reservation>()
            // A null body becomes the text "null", which JSONObject rejects with a JSONException,
            // as do missing keys below.
            val json = JSONObject(response.body().toString())

            val edges = json.getJSONObject("data")
                .getJSONObject("allReservation")
                .getJSONArray("edges")


            for (i in 0 until edges.length()) {
                // Each edge wraps its reservation in "node", which is serialized again so Gson can
                // bind it.
                val one = edges.getJSONObject(i).getJSONObject("node").toString()
                val reservation: Reservation = gson.fromJson(one, Reservation::class.java)
                Log.d("TAG", reservation.originCity.cityName + " " + reservation.destinationCity.cityCode)
                list.add(reservation)
            }
            return list
        }

        fun getDashboardList(response: Response<String>): List<Dashboard> {
            val gson = Gson()
            val list = ArrayList<Dashboard>()
            val json = JSONObject(response.body().toString())

            // Dashboard items sit directly in the array, with no node wrapper.
            val items = json.getJSONObject("data")
                .getJSONArray("dashboard")

            for (i in 0 until items.length()) {
                val one = items.getJSONObject(i).toString()
                val dashboard: Dashboard = gson.fromJson(one, Dashboard::class.java)
                Log.d("TAG", dashboard.key + " " + dashboard.value)
                list.add(dashboard)

            }
            return list
        }

        fun getScheduleList(response: Response<String>): List<Schedule> {
            val gson = Gson()
            val list = ArrayList<Schedule>()
            val json = JSONObject(response.body().toString())

            val items = json.getJSONObject("data")
                .getJSONArray("schedule")

            for (i in 0 until items.length()) {
                val one = items.getJSONObject(i).toString()
                val schedule: Schedule = gson.fromJson(one, Schedule::class.java)
                Log.d("TAG", schedule.fromCity + " " + schedule.toCity)
                list.add(schedule)
            }
            return list
        }

    }
}
