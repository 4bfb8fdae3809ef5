/*
 * Calls the Tools, Constants and DatePickerFragment helpers directly and checks their results.
 * Most tests run on bare AppCompatActivity instances; the parser test uses raw answers from a
 * BookingService. That test starts its own service and signs in, then passes one JSON answer to
 * two parsers. It stops the service in finally, so a failed assertion does not leave the server
 * running.
 */
package com.ixritor.booking.fly_national.utils

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.signIn
import com.ixritor.booking.fly_national.startService
import com.ixritor.booking.fly_national.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** The helpers with no caller yet. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    /**
     * setup() takes the activity through create, start and resume, so views can be set and
     * fragments shown on it.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun parsersReadTheStandInsAnswers() {
        val service = startService()
        try {
            // Signing in stores the token and identity that the next line reads back for the raw
            // queries.
            signIn("agent", "agent-pass")
            val user = runBlocking { Application.getInstance()!!.getAppPreference().userPreferencesFlow.first() }
            fun ask(query: String) = runBlocking {
                GraphQlRepository().postDynamicQuery(user.token, user.identity, JSONObject().put("query", query).toString())
            }
            // DashboardViewModel's query, which also asks for the schedule.
            val dashboard = ask("{dashboard{key,value},schedule{id,arrival,departure,fromCity,fromCityId,toCity,toCityId,day,flightDay,fromCountry,toCountry,flightDate,flightNumber,departureTime,arrivalTime,bookingEndTime,flightDate,childFare,infantFare,adultFare,capacity,waiting,reserved,reservedWaiting,infantCapacity,reservedInfant,reservedChild,reservedAdult,originCity{id,cityName,cityCode,country{name}},destinationCity{id,cityName,cityCode,country{name}}}}")
            // All starting reservations belong to agent: 1 CheckIn passenger (CHECKN) and 2
            // Confirmed (CONFRM). Balance is 170, the fares of BOOKED's Reservation-status
            // passengers: adult 150 plus infant 20.
            assertEquals(mapOf("CheckIn" to 1f, "Waiting" to 0f, "OnBoard" to 0f, "Confirmed" to 2f, "Cancel" to 0f, "Balance" to 170f),
                Tools.getDashboardList(dashboard).associate { it.key to it.value })

            val schedule = Tools.getScheduleList(dashboard)
            // The schedule lists active flights from today to a week ahead; eleven are made at
            // start and one is inactive, which leaves 10.
            assertEquals(10, schedule.size)
            val today = LocalDate.now()
            // Ordered by date and then departure, the first is today's 06:00 Dhaka to Chittagong
            // flight (city ids 1 and 2). It is listed even though its booking end of 00:00 has
            // passed.
            with(schedule.first()) {
                assertEquals(listOf("Dhaka", "Bangladesh", "1", "Chittagong", "Bangladesh", "2", "06:00", "07:00",
                    today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH), "${today}T00:00:00"),
                    listOf(fromCity, fromCountry, fromCityId, toCity, toCountry, toCityId, departure, arrival, day, flightDate))
            }

            // ReservationDetailViewModel's query for one PNR, without its "list" alias, which the parser does not read.
            val reservations = Tools.getReservationList(ask("{allReservation(filters: {passengerNameRecord: \"CONFRM\"}){edges{node {url,passengerNameRecord,reservationStatus,firstName,lastName,birthDate,passengerTitle,passengerType,fare,passport,originCity {cityName,cityCode,country{name}},destinationCity {cityName, cityCode,country{name}},timetable {flightNumber,departureTime,arrivalTime,flightDate,flightDay}}}}}"))
            // CONFRM has two passengers; the first flies FN101 tomorrow at the adult fare of 150.
            assertEquals(listOf("John", "Jane"), reservations.map { it.firstName })
            with(reservations.first()) {
                assertEquals(listOf("CONFRM", "Confirmed", "Dhaka", "Bangladesh", "CGP", "FN101", "${today.plusDays(1)}T00:00:00", 150.0),
                    listOf(passengerNameRecord, reservationStatus, originCity.cityName, originCity.country.name,
                        destinationCity.cityCode, timetable.flightNumber, timetable.flightDate, fare))
            }
        } finally {
            service.stop()
        }
    }

    @Test
    fun toggleArrowTurnsTheArrowAndTellsItsNewState() {
        // The view is set as content so that it is attached while it animates.
        val arrow = activity().let { View(it).also(it::setContentView) }
        for ((expected, rotation) in listOf(true to 180f, false to 0f)) {
            // toggleArrow answers true as it turns to 180 degrees and false as it turns back to 0.
            // The rotation is read after 500 ms of looper time lets the animation end.
            assertEquals(expected, Tools.toggleArrow(arrow))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(rotation, arrow.rotation)
        }
    }

    @Test
    fun copyToClipboardCopiesTheTextAndSaysSo() {
        val context = activity()
        Tools.copyToClipboard(context, "CONFRM")
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("CONFRM", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun getStringDatePadsMonthAndDay() {
        // The first argument is a zero-based month, so 0 gives 01. A month or day under 10 gets a
        // leading zero, and 10 stays as it is.
        assertEquals("2024-01-05", Constants.getStringDate(0, 5, 2024))
        assertEquals("2024-09-09", Constants.getStringDate(8, 9, 2024))
        assertEquals("2024-10-10", Constants.getStringDate(9, 10, 2024))
    }

    @Test
    fun datePickerHandsTheCallbackThePickedDate() {
        var picked: String? = null
        DatePickerFragment { picked = it }.show(activity().supportFragmentManager, "date")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 2 is March; the callback gets the date unpadded as
        // 2024-3-7, unlike getStringDate.
        dialog.updateDate(2024, 2, 7)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        assertEquals("2024-3-7", picked)

        val turned = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DatePickerFragment { picked = it }.show(turned.get().supportFragmentManager, "date")
        waitUntil { true }
        turned.recreate() // as on a rotation: the fragment manager makes the picker again from its class
        // AndroidX remakes a fragment through its class's no-argument constructor, so finding a
        // DatePickerFragment here shows the class offers one besides the callback constructor.
        assertTrue(turned.get().supportFragmentManager.findFragmentByTag("date") is DatePickerFragment)
    }
}
