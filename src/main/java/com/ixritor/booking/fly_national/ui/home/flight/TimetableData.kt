/*
 * Maps the query's "list" alias to its TimetableList of edges.
 */
package com.ixritor.booking.fly_national.ui.home.flight

data class TimetableData(val list: TimetableList)
