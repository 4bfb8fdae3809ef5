/*
 * Holds one passenger's personal details along with flight and contact data for a booking.
 * getPassenger writes nine of these fields into a single object string with unquoted keys and
 * quoted values, passing each text value through trim and then quote.
 */
package com.ixritor.booking.fly_national.ui.home.booking

data class Passenger(
    var countryId: String,
    var firstName: String,
    var lastName: String,
    var passengerMobile: String,
    var passport: String,
    var passengerTitle: String,
    var passengerType: String,
    var birthDate: String,
    var fare: Double,
    var titleList: Array<String> = emptyArray(), var expanded: Boolean,
    var timetableId: Int,
    var flightNumber: String,
    var flightDay: String,
    var origin: String,
    var destination: String,
    var departure: String,
    var arrival: String,
    var reservationType: String,
    val isGroupBooking: Boolean,
    var contactEmail: String,
    var contactNumber: String,
) {
    /**
     * Flight, contact, titleList and expanded are left out of the string. fare is appended as
     * Kotlin formats a Double, so 120.5 becomes fare:"120.5".
     */
    fun getPassenger() : String {
        return "{passengerTitle:\"" + quote(passengerTitle.trim()) + "\", firstName: \"" + quote(firstName.trim()) + "\", lastName:\"" + quote(lastName.trim()) +
                "\",passengerMobile:\"" + quote(passengerMobile.trim()) + "\",birthDate:\"" + quote(birthDate.trim()) + "\",countryId:\"" + quote(countryId.trim()) +
                "\",passport:\"" + quote(passport.trim()) + "\", passengerType:\"" + quote(passengerType.trim()) + "\",fare:\"" + fare + "\"}"
    }

    /**
     * Escapes quotes, backslashes and control characters so that a value cannot close its quoted
     * field early; for example, a"b becomes a\"b.
     */
    private fun quote(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when {
                c == '"' -> sb.append("\\\"")
                c == '\\' -> sb.append("\\\\")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '\t' -> sb.append("\\t")
                c < ' ' -> sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
