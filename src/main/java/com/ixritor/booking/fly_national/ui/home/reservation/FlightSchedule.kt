/*
 * Holds one flag saying whether a flight schedule is active.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

data class FlightSchedule(val active: Boolean)
