/*
 * One schedule entry, all strings: times, origin and destination place and id, day and date.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

data class Schedule(
    val arrival: String,
    val departure: String,
    val fromCity: String,
    val fromCountry: String,
    val toCountry: String,
    val toCity: String,
    val fromCityId: String,
    val toCityId: String,
    val day: String,
    val flightDate: String
)
