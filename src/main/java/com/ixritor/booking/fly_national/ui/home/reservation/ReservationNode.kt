/*
 * Wraps one Reservation as the node of an edge.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class ReservationNode(val node: Reservation)
