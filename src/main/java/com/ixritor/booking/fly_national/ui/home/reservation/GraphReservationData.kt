/*
 * Wraps a ReservationData under a single field named data.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class GraphReservationData(
    val data: ReservationData
)
