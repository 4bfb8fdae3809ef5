/*
 * Models a city with its code and country; its text form is only the city name.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class City(
    val id: String,
    val cityName: String,
    val cityCode: String,
    val country: Country
){
    override fun toString(): String {
        return cityName
    }
}
