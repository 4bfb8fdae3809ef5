/*
 * Holds the booking service base address and a helper that turns a zero-based month, a day and a
 * year into a zero-padded year-month-day string.
 */
package com.ixritor.booking.fly_national.utils

object Constants {
    /** The booking service address; the system property "fly_national.base_url" points it elsewhere. */
    val BASE_URL: String
        get() = System.getProperty("fly_national.base_url") ?: "https://api.booking-service.example/"

    fun getStringDate(month: Int, dayOfMonth: Int, year: Int): String {
        val inMonth: String
        val inDay: String
        // The month is taken as zero-based and shifted up by one, so month 8 and day 3 become 09
        // and 03.
        val newMonth = month.inc()
        inMonth = if (newMonth<10){
            "0$newMonth"
        }else{
            "$newMonth"
        }

       inDay = if (dayOfMonth<10){
            "0$dayOfMonth"
        }else{
            "$dayOfMonth"
        }
    return "$year-$inMonth-$inDay"
    }
}
