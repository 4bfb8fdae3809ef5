/*
 * Models a country by id, name and code; prints as its name.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class Country(
    val id: String,
    val name: String,
    val code: String
) {
    override fun toString(): String {
        return name
    }
}
