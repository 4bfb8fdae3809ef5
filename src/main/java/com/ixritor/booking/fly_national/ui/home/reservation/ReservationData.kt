/*
 * Wraps a ReservationList as the list field under GraphReservationData.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class ReservationData(
    val list: ReservationList
)
