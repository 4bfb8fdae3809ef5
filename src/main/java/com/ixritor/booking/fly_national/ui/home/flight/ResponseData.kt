/*
 * Holds a nullable Response value, which stays null until it is assigned.
 */
package com.ixritor.booking.fly_national.ui.home.flight

class ResponseData {
    var response: Response? = null
}
