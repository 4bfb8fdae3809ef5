/*
 * Wraps each GraphQL edge's node, here a reservation Timetable.
 */
package com.ixritor.booking.fly_national.ui.home.flight

import com.ixritor.booking.fly_national.ui.home.reservation.Timetable

data class TimetableNode(val node: Timetable)
