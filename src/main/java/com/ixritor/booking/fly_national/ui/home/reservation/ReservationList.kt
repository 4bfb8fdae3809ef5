/*
 * Holds edge wrappers and flattens them, in order, into a plain list of Reservation items.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class ReservationList(
    val edges: ArrayList<ReservationNode>
) {
    fun reservations(): ArrayList<Reservation> {
        return ArrayList<Reservation>().apply {
            edges.forEach {
                add(it.node)
            }
        }
    }
}
