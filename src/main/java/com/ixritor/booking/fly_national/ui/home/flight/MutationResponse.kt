/*
 * Holds a nullable Data value, which stays null until it is assigned.
 */
package com.ixritor.booking.fly_national.ui.home.flight

class MutationResponse {
    var data: Data? = null
}
