/*
 * Holds one flight's fares, seat and infant counters and cities, and prices a passenger party
 * against them. calculate adds up the fares and checks the booking cutoff against the current
 * time. It then compares the party with the seat and waiting counters and writes the outcome into
 * reservationType, availableInfantCapacity and totalFare, which callers read after the call.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

data class Timetable(
    val id: String,
    val flightNumber: String,
    val departureTime: String,
    val arrivalTime: String,
    val bookingEndTime: String,
    val flightDate: String,
    val flightDay: String,
    val childFare: Double,
    val infantFare: Double,
    val adultFare: Double,
    val flightSchedule: FlightSchedule,
    val capacity: Float,
    var waiting: Float,
    val reserved: Float,
    val reservedWaiting: Int,
    val infantCapacity: Int,
    val reservedInfant: Int,
    val reservedChild: Int,
    val reservedAdult: Int,
    val originCity: City,
    val destinationCity: City,
    var reservationType: String,
    var availableInfantCapacity: Int,
    var totalFare: Double

    )  {

    /**
     * Anything that renders this object as text shows only the flight number.
     */
    override fun toString(): String {
        return flightNumber
    }

    // Works out the fare and availability for the given passenger counts
    // and stores them in reservationType, availableInfantCapacity and totalFare.
    fun calculate (adult: Int, child: Int, infant: Int) {

        var result = "Not Available"
        // This local shadows the totalFare property, which is written only at the end through
        // this.
        var totalFare = 0.0

        if (adult > 0) {
            totalFare += adultFare * adult
        }
        if (child > 0) {
            totalFare += childFare * child
        }
        if (infant > 0) {
            totalFare += infantFare * infant
        }

        // Infants take no seat and count only against infantCapacity; for example, reserved 10
        // with 2 adults and 1 child gives 13.
        val reservePassenger = reserved + adult + child
        val waitingPassenger = reservedWaiting + adult + child
        val infantPassenger = reservedInfant + infant
        val availableInfantCapacity = infantCapacity - infantPassenger
        // The date part of flightDate before "T" is joined with bookingEndTime, and parse throws
        // if the result does not match the pattern.
        val bookingEnd = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("${flightDate.substringBefore("T")} $bookingEndTime")

        if(Date().before(bookingEnd)) {

            Log.d("Date().before(bookingEnd)", bookingEnd.toString())

            // While seats remain, the stored waiting value is overwritten with zero, so the
            // waiting branch passes only when waitingPassenger is zero or less.
            if (capacity > reserved) {
                waiting = 0F
            }

            result = if (capacity >= reservePassenger) {
                "Reservation"
            } else if (waiting >= waitingPassenger) {
                "Waiting"
            } else {
                "Not Available"
            }

            // The infant checks run after the seat decision and override it, and the infant-only
            // check runs last, so it takes precedence.
            if (availableInfantCapacity < 0) {
                result = "Not Available infant"
            }

            if (infant > 0 && adult <= 0) {
                result = "infant only not allowed"

            }

        } else {
            result = "Flight Departed"
        }



        this.reservationType = result
        this.availableInfantCapacity = availableInfantCapacity
        this.totalFare = totalFare
    }
}
