package com.ixritor.booking.fly_national.ui.home.flight

/**
 * Result of a mutation: status 200 means done, and data then holds the passenger name record.
 */
class Response {
    var message: String? = null
    var status: Int? = null
    var data: String? = null
}
