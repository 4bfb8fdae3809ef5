/*
 * Models one booking: its route cities, timetable and status are fixed, while passenger details
 * and fare are var and may change later.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class Reservation(
    val id: Int,
    val url: String,
    val passengerNameRecord: String,
    val reservationStatus: String,
    val originCity: City,
    val destinationCity: City,
    val timetable: Timetable,
    var countryId: Int,
    var firstName: String,
    var lastName: String,
    var passport: String,
    var passengerTitle: String,
    var passengerType: String,
    var birthDate: String,
    var fare: Double
)
